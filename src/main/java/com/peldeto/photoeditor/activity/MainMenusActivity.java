/*
 * Home screen with two entry points: pick a photo in the collage editor, or take one with the
 * camera and pass the result on to the editor. Both paths check permissions first, and cameraMode
 * records which button started the request so onPermissionGranted can continue the right one.
 * pendingReopen is set whenever the editor is started and consumed in onRestart, which shows a new
 * AdController ad on return unless ads are disabled. The back key needs two presses within 1.5
 * seconds to leave.
 */
package com.peldeto.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import modules.ads.sdk.AdController;

import com.lorretec.ads.InBAdView;
import com.peldeto.photoeditor.R;
import com.peldeto.photoeditor.activity.base.BaseActivity;
import com.peldeto.photoeditor.util.Utils;

import java.util.List;

public class MainMenusActivity extends BaseActivity implements View.OnClickListener {

	public boolean cameraMode;
	public boolean pendingReopen;
	public AdController adController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menus);
		findViewById(R.id.pick_photo).setOnClickListener(this);
		findViewById(R.id.take_photo).setOnClickListener(this);
		((InBAdView) findViewById(R.id.ad)).loadAd();
	}

	@Override
	public void onPermissionGranted(int requestCode, List<String> permissions) {
		if (cameraMode) {
			Intent intent = new Intent(this, GCameraActivity.class);
			// Request code 0x01 is the only one onActivityResult acts on.
			startActivityForResult(intent, 0x01);
		} else {
			startActivity(new Intent(this, MagicImgeCollageActivity.class));
			pendingReopen = true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK || requestCode != 0x01) {
			return;
		}

		try {
			Intent intent = new Intent(this, MagicImgeCollageActivity.class);
			// Copies the camera result extras, including the photo path under Extras.KEY, so the
			// editor loads that photo in its onCreate.
			intent.putExtras(data);
			startActivity(intent);
			pendingReopen = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.pick_photo:
				this.cameraMode = false;
				if (!Utils.hasPermissions(this, storagePermissions)) {
					reqStore();
				} else {
					startActivity(new Intent(this, MagicImgeCollageActivity.class));
					pendingReopen = true;
				}
				break;
			case R.id.take_photo:
				this.cameraMode = true;
				if (!Utils.hasPermissions(this, cameraPermissions)) {
					reqCamera();
				} else {
					Intent intent = new Intent(this, GCameraActivity.class);
					startActivityForResult(intent, 0x01);
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (adController != null) {
			adController.dismiss();
		}
	}

	public long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Example: a press at 0 ms shows the toast; a second press at 1200 ms finishes, while
			// one at 1600 ms only shows the toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime < 1500) {
				finish();
			} else {
				lastBackPressTime = System.currentTimeMillis();
				Utils.toast(R.string.press_to_back);
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		super.onRestart();

		try {
			if (!pendingReopen || adsDisabled) {
				return;
			}

			// Cleared before showing, so each editor visit leads to at most one ad.
			pendingReopen = false;

			// A previous controller is dismissed before a new one replaces it; onDestroy dismisses
			// the last one.
			if (adController != null) {
				adController.dismiss();
			}

			adController = new AdController(this, true);
			adController.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
