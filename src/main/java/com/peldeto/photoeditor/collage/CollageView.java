/*
 * Keeps the layers in insertion order, and photo marks which one is the current background; add,
 * undo and onDraw all read that pair. Every draw recentres each layer and scales only the photo.
 * save renders that same drawing over white into a JPEG file.
 */
package com.peldeto.photoeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The collage stage: a photo fitted inside the view, and stickers at their own size in the middle
 * over it, drawn in the order they were added.
 */
public class CollageView extends View {

	public final List<Bitmap> layers = new ArrayList<>();
	public Bitmap photo;

	public CollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void add(Bitmap bitmap, boolean isNew) {
		if (isNew) {
			// A new photo drops every earlier layer, stickers included, so the collage starts over
			// from it.
			layers.clear();
			photo = bitmap;
		}
		layers.add(bitmap);
		invalidate();
	}

	public void undo() {
		// The removed layer is compared by identity, and photo is cleared when it goes, so photo
		// never names a bitmap that is no longer a layer; on an empty list nothing is removed.
		if (!layers.isEmpty() && layers.remove(layers.size() - 1) == photo) {
			photo = null;
		}
		invalidate();
	}

	public boolean isEmpty() {
		return layers.isEmpty();
	}

	@Override
	public void onDraw(Canvas canvas) {
		float width = getWidth(), height = getHeight();
		for (Bitmap layer : layers) {
			// Example: a 40x20 photo in a 400x400 view gets min(400/40, 400/20) = min(10, 20) =
			// 10, so it is drawn 400x200, spanning the full width from y 100 to 300; stickers keep
			// scale 1.
			float scale = layer == photo ? Math.min(width / layer.getWidth(), height / layer.getHeight()) : 1;
			float w = layer.getWidth() * scale / 2, h = layer.getHeight() * scale / 2;
			canvas.drawBitmap(layer, null, new RectF(width / 2 - w, height / 2 - h, width / 2 + w, height / 2 + h), null);
		}
	}

	public void save(String path) throws Exception {
		// The bitmap takes the view's current size, and createBitmap throws on a zero size, so
		// save needs a view that has been laid out.
		Bitmap image = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawColor(Color.WHITE);
		draw(canvas);
		FileOutputStream out = new FileOutputStream(path);
		try {
			image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}
}
