/*
 * Splash screen that posts LaunchTask after one second; openMainMenus finishes this activity and
 * starts the menu screen.
 */
package com.peldeto.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import modules.photo.editor.callback.LaunchTask;

import com.peldeto.photoeditor.R;
import com.peldeto.photoeditor.activity.base.BaseActivity;

public class MainActivity extends BaseActivity {

	public Handler handler = new Handler();
	public Runnable launchMainMenuTask = new LaunchTask(this);

	public static void openMainMenus(MainActivity activity) {
		activity.finish();

		Intent intent = new Intent(activity, MainMenusActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		handler.postDelayed(launchMainMenuTask, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the callback stops a pending launch when the splash is destroyed within the
		// first second.
		handler.removeCallbacks(launchMainMenuTask);
	}
}
