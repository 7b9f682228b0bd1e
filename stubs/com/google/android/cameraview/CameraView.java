/*
 * Keeps flash and facing as plain fields and never touches a camera device, unlike the library's
 * view.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera device: start() opens, stop() closes, takePicture() takes a JPEG of a
 * plain frame of the view's size, dark for the back facing (0) and light for the front (1).
 */
public class CameraView extends FrameLayout {

	public abstract static class Callback {
		public void onCameraOpened(CameraView cameraView) {
		}

		public void onCameraClosed(CameraView cameraView) {
		}

		public void onPictureTaken(CameraView cameraView, byte[] data) {
		}
	}

	public final List<Callback> callbacks = new ArrayList<>();
	public int flash;
	public int facing;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	public void start() {
		for (Callback callback : callbacks) {
			callback.onCameraOpened(this);
		}
	}

	public void stop() {
		for (Callback callback : callbacks) {
			callback.onCameraClosed(this);
		}
	}

	/**
	 * Calls back at once on the caller's thread, not later from the camera as the library does.
	 */
	public void takePicture() {
		Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
		frame.eraseColor(facing == 0 ? Color.DKGRAY : Color.LTGRAY);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
		for (Callback callback : callbacks) {
			callback.onPictureTaken(this, out.toByteArray());
		}
	}

	public void setFlash(int flash) {
		this.flash = flash;
	}

	public void setFacing(int facing) {
		this.facing = facing;
	}
}
