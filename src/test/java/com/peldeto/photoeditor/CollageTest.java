/*
 * Robolectric tests of the collage editor: loading a starting photo, stickers, undo, the add menu,
 * and saving on exit. Layers arrive asynchronously, so waitFor polls a condition while pumping the
 * main looper. photo() writes a small real JPEG, and open() starts the editor with it under
 * Extras.KEY.
 */
package com.peldeto.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peldeto.photoeditor.activity.GCameraActivity;
import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import modules.ads.sdk.Extras;

/**
 * Native graphics mode makes bitmaps really encode and decode, which the pixel checks on the saved
 * file need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

	/**
	 * Polls up to 300 times, 10 ms apart, about three seconds in all, and idles the main looper
	 * each round so posted results are delivered; fails if the condition is still false.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String photo() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		// A new 40x20 bitmap is fully transparent, and JPEG stores those pixels as black; that 2:1
		// black image is what the saved-pixel test checks.
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(file));
		return file.getPath();
	}

	/**
	 * A null path opens the editor with no starting photo.
	 */
	static MagicImgeCollageActivity open(String path) {
		return Robolectric.buildActivity(MagicImgeCollageActivity.class, new Intent().putExtra(Extras.KEY, path)).setup().get();
	}

	@Test
	public void photoThenStickerThenUndoThenBackCloses() throws Exception {
		MagicImgeCollageActivity editor = open(photo());
		assertEquals("Ad", ((TextView) editor.findViewById(R.id.ad)).getText());
		waitFor(() -> editor.collageView.photo != null);
		// One sticker item is expected for each file in the stickers asset folder.
		assertEquals(editor.getAssets().list("stickers").length, editor.stickerAdapter.items.size());

		editor.findViewById(R.id.sticker_panel).performClick();
		assertEquals(View.VISIBLE, editor.stickerList.getVisibility());
		// Idling lets the RecyclerView lay out its rows before the first row is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		editor.stickerList.getChildAt(0).performClick();
		// The sticker goes on top of the photo as a second layer.
		waitFor(() -> editor.collageView.layers.size() == 2);
		// Advancing 300 ms lets the hide animation end, so the list is GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.GONE, editor.stickerList.getVisibility());

		// Each undo drops the newest layer: first the sticker, then the photo.
		editor.findViewById(R.id.undo).performClick();
		assertEquals(1, editor.collageView.layers.size());
		editor.findViewById(R.id.undo).performClick();
		assertTrue(editor.collageView.isEmpty());
		editor.findViewById(R.id.back).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void menuAddsAPhotoFromTheGalleryMediaOrTheCameraPath() throws Exception {
		MagicImgeCollageActivity editor = open(null);
		ShadowActivity shadow = shadowOf(editor);
		editor.findViewById(R.id.menu).performClick();
		editor.popupMenu.getContentView().findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(1001, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		String picked = photo();
		// Answers any content query with the temp file's path as the first string, which is the
		// column Utils.pathOf reads.
		shadowOf(editor.getContentResolver()).setCursor(new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public String getString(int column) {
				return picked;
			}

			public void close() {
			}
		});
		// -1 is RESULT_OK.
		shadow.receiveResult(pick.intent, -1, new Intent().setData(Uri.parse("content://gallery/1")));
		waitFor(() -> editor.collageView.photo != null);

		Bitmap first = editor.collageView.photo;
		editor.findViewById(R.id.menu).performClick();
		editor.popupMenu.getContentView().findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(GCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
		shadow.receiveResult(camera.intent, -1, new Intent().putExtra(Extras.KEY, photo()));
		// A camera result carries its path under Extras.KEY and replaces the photo with a new
		// bitmap.
		waitFor(() -> editor.collageView.photo != first);
	}

	@Test
	public void exitDialogAsksAndConfirmSavesTheFittedPhoto() throws Exception {
		MagicImgeCollageActivity editor = open(photo());
		waitFor(() -> !editor.collageView.isEmpty());
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// No only dismisses the dialog and leaves the editor open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(editor.isFinishing());

		// The confirm button opens the same dialog; its yes button saves the collage and finishes.
		editor.findViewById(R.id.confirm).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap saved = BitmapFactory.decodeFile(editor.outputPath);
		// The 40x20 black photo is fitted to the full width and centred vertically, with white
		// bands above and below. So the top-left pixel is white and the middle of the left edge is
		// black.
		assertEquals(Color.WHITE, saved.getPixel(0, 0));
		assertEquals(Color.BLACK, saved.getPixel(0, saved.getHeight() / 2));
		assertTrue(editor.isFinishing());
	}
}
