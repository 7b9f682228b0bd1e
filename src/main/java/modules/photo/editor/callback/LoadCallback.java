/*
 * Glide target that adds the decoded bitmap to the activity's collage view. isNew chooses whether
 * the bitmap replaces everything as the new photo or is stacked on top as a sticker layer.
 */
package modules.photo.editor.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;

public class LoadCallback extends SimpleTarget<Bitmap> {

	public final MagicImgeCollageActivity activity;
	public final boolean isNew;

	public LoadCallback(MagicImgeCollageActivity activity, boolean isNew) {
		this.activity = activity;
		this.isNew = isNew;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
		activity.collageView.add(bitmap, isNew);
	}
}
