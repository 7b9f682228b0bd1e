/*
 * Full-screen camera that takes one photo and returns its path to the caller. onClick drives the
 * screen: the shutter calls takePicture, and showReviewControls swaps the shutter for the reshoot
 * and confirm buttons. Reshoot deletes the file and restarts the preview, and confirm returns
 * photoPath under Extras.KEY with RESULT_OK. flashMode and facing mirror the values last passed to
 * the CameraView. onResume and onPause start and stop the preview together with the activity.
 */
package com.peldeto.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import modules.ads.sdk.Extras;
import modules.photo.editor.callback.CameraCallback;
import modules.photo.editor.callback.HideTask;

import com.lorretec.ads.InBAdView;
import com.peldeto.photoeditor.R;
import com.peldeto.photoeditor.activity.base.BaseActivity;
import com.google.android.cameraview.CameraView;

import java.io.File;

public class GCameraActivity extends BaseActivity implements View.OnClickListener {

	public CameraView cameraView;
	/**
	 * Only 0 and 1 are set here; the switcher button toggles between them.
	 */
	public int facing = 0;
	/**
	 * Toggled between 0 and 2 by the flash button; the button's activated state is on while the
	 * value is non-zero.
	 */
	public int flashMode = 0;

	/* path of the captured photo. */
	public String photoPath;
	public Handler handler = new Handler();
	public final Runnable timerTask = new HideTask(this);
	public final CameraView.Callback cameraListener = new CameraCallback(this);

	/**
	 * Static bridge that exposes showReviewControls to code holding only an activity reference.
	 */
	public static void showReviewControlsOf(GCameraActivity activity) {
		activity.showReviewControls();
	}

	public static Runnable getTimerTask(GCameraActivity activity) {
		return activity.timerTask;
	}

	/**
	 * A single try block, so if one view is missing the error is printed and the remaining
	 * visibility changes are skipped.
	 */
	public final void showReviewControls() {
		try {
			findViewById(R.id.action).setVisibility(View.GONE);
			findViewById(R.id.reshoot).setVisibility(View.VISIBLE);
			findViewById(R.id.confirm).setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {

		try {
			switch (view.getId()) {

				case R.id.action:
					cameraView.takePicture();
					break;
				case R.id.flash:
					if (flashMode == 0) {
						this.flashMode = 2;

						cameraView.setFlash(2);
					} else {
						this.flashMode = 0;

						cameraView.setFlash(0);
					}

					view.setActivated(flashMode != 0);
					break;
				case R.id.switcher:

					if (facing == 0) {
						this.facing = 1;
						this.cameraView.setFacing(facing);
					} else {
						this.facing = 0;
						this.cameraView.setFacing(facing);
					}
					break;
				case R.id.reshoot:
					// Deletes the earlier capture so a retake leaves no stray file, and clears
					// photoPath so confirm cannot return the deleted path.
					if (!TextUtils.isEmpty(photoPath)) {
						new File(photoPath).delete();
						photoPath = null;
					}

					try {
						findViewById(R.id.action).setVisibility(View.VISIBLE);
						findViewById(R.id.reshoot).setVisibility(View.GONE);
						findViewById(R.id.confirm).setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

					cameraView.start();
					break;
				case R.id.confirm:
					Intent intent = new Intent();
					// If no photo was saved, photoPath is null and the caller receives a null path
					// under Extras.KEY.
					intent.putExtra(Extras.KEY, photoPath);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case R.id.back:
					finish();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g_camera);

		cameraView = findViewById(R.id.camera);
		// The callback is attached here, before onResume starts the preview, so no camera event
		// arrives without a listener.
		cameraView.addCallback(cameraListener);
		findViewById(R.id.action).setOnClickListener(this);
		findViewById(R.id.reshoot).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.flash).setOnClickListener(this);
		findViewById(R.id.switcher).setOnClickListener(this);
		((InBAdView) findViewById(R.id.ad)).loadAd();
	}

	@Override
	public void onPause() {
		// Paired with onResume, which calls start() on the same view. Errors are printed and never
		// stop the lifecycle call.
		super.onPause();

		try {
			cameraView.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			cameraView.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
