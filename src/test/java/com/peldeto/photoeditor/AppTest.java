/*
 * Robolectric tests of app startup, the launcher splash, the main menu and the camera screen. Each
 * test drives real activities through controllers and reads started intents, permission requests
 * and results off their shadows. Timing is stepped instead of waited for: idleFor advances the
 * main looper, and lastBackPressTime is shifted back by hand.
 */
package com.peldeto.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorretec.ads.mine.ui.MineActivity;
import com.peldeto.photoeditor.activity.GCameraActivity;
import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;
import com.peldeto.photoeditor.activity.MainActivity;
import com.peldeto.photoeditor.activity.MainMenusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import modules.ads.sdk.Analytics;
import modules.ads.sdk.Extras;

/**
 * The start, the splash, the main menu and the camera screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * JUnit builds a new test instance for every test method, so each test gets its own freshly
	 * set-up menu and shadow.
	 */
	ActivityController<MainMenusActivity> controller = Robolectric.buildActivity(MainMenusActivity.class).setup();
	MainMenusActivity menu = controller.get();
	ShadowActivity shadow = shadowOf(menu);

	/**
	 * Class name of a started intent, or null when nothing was started, so an empty start can be
	 * asserted the same way.
	 */
	static String started(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void appPassesItsKeyWithTheChannel() {
		// Before onCreate runs again, the key has no channel part and the launcher is
		// MainActivity.
		assertEquals("YOUR_APP_KEY", Analytics.appKey);
		assertEquals(MainActivity.class, Analytics.launcher);

		// The channel is read from manifest metadata, so it is planted in the shadow package info
		// and App.onCreate is run again to pick it up.
		ApplicationInfo info = shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName()).applicationInfo;
		info.metaData = new Bundle();
		info.metaData.putString("UMENG_CHANNEL", "store1");
		App.instance.onCreate();
		// The channel is expected after the key, joined with an @.
		assertEquals("YOUR_APP_KEY@store1", Analytics.appKey);
	}

	@Test
	public void splashOpensTheMainMenuAfterOneSecondUnlessClosed() {
		Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Nothing starts before the delay has passed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advancing the paused main looper by one second runs the delayed launch of the main menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainMenusActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// A second splash is destroyed before its delay is up; two seconds later it still must not
		// have started anything, so the pending launch is expected to be dropped.
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class, launch).setup();
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(closed.get()).getNextStartedActivity());
	}

	@Test
	public void pickPhotoAsksForStorageThenOpensTheEditor() {
		// The menu's ad view is expected to show the text Ad.
		assertEquals("Ad", ((TextView) menu.findViewById(R.id.ad)).getText());
		menu.findViewById(R.id.pick_photo).performClick();
		// Without the grant, the click asks for the storage permissions instead of opening the
		// editor.
		ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		assertArrayEquals(menu.storagePermissions, request.requestedPermissions);
		// Clears what has been started so far, so later lookups see only what the permission
		// results start.
		shadow.clearNextStartedActivities();

		// One denial out of two blocks the editor, the same all-granted rule as
		// BaseActivity.onRequestPermissionsResult; two grants open it.
		menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
		assertNull(shadow.getNextStartedActivity());
		menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
		assertEquals(MagicImgeCollageActivity.class.getName(), started(shadow.getNextStartedActivity()));

		// Once the shadow application holds the grant, the click opens the editor at once, with no
		// request.
		shadowOf(menu.getApplication()).grantPermissions(menu.storagePermissions);
		menu.findViewById(R.id.pick_photo).performClick();
		assertEquals(MagicImgeCollageActivity.class.getName(), started(shadow.getNextStartedActivity()));
	}

	@Test
	public void takePhotoCapturesReshootsAndHandsThePathToTheEditor() {
		menu.findViewById(R.id.take_photo).performClick();
		// Without the camera permission, the click only requests it.
		assertArrayEquals(menu.cameraPermissions, shadow.getLastRequestedPermission().requestedPermissions);
		shadow.clearNextStartedActivities();
		shadowOf(menu.getApplication()).grantPermissions(menu.cameraPermissions);
		menu.findViewById(R.id.take_photo).performClick();
		ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
		// The camera screen is started for a result with request code 1.
		assertEquals(0x01, forResult.requestCode);

		GCameraActivity camera = Robolectric.buildActivity(GCameraActivity.class, forResult.intent).setup().get();
		assertEquals("Ad", ((TextView) camera.findViewById(R.id.ad)).getText());
		camera.findViewById(R.id.action).performClick();
		// idle() runs posted main-thread work, such as the task CameraCallback posts after it
		// writes the photo file.
		shadowOf(Looper.getMainLooper()).idle();
		File photo = new File(camera.photoPath);
		assertTrue(photo.length() > 0);
		// After a shot, the action button is hidden.
		assertEquals(View.GONE, camera.findViewById(R.id.action).getVisibility());
		camera.findViewById(R.id.reshoot).performClick();
		// Reshooting deletes the saved file and brings back the action button, hiding confirm.
		assertFalse(photo.exists());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.action).getVisibility());
		assertEquals(View.GONE, camera.findViewById(R.id.confirm).getVisibility());

		camera.findViewById(R.id.action).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		camera.findViewById(R.id.confirm).performClick();
		// Confirming returns RESULT_OK with the photo path under Extras.KEY, and the file stays on
		// disk.
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		String path = shadowOf(camera).getResultIntent().getStringExtra(Extras.KEY);
		assertTrue(new File(path).exists());
		shadow.clearNextStartedActivities();
		// A cancelled camera result starts nothing.
		menu.onActivityResult(0x01, Activity.RESULT_CANCELED, new Intent());
		assertNull(shadow.getNextStartedActivity());
		// Feeding the camera screen's own result back opens the editor with the same path.
		shadow.receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
		assertEquals(path, shadow.getNextStartedActivity().getStringExtra(Extras.KEY));
	}

	@Test
	public void backTwiceWithin1500msExits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(menu.getString(R.string.press_to_back), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		// Moving the recorded press 1500 ms into the past makes the next press count as a first
		// press again, so it only toasts; the press right after it finishes the menu.
		menu.lastBackPressTime -= 1500;
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(menu.isFinishing());
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void returningFromTheEditorShowsOneInterstitialUnlessAdsDisabled() {
		shadowOf(menu.getApplication()).grantPermissions(menu.storagePermissions);
		menu.findViewById(R.id.pick_photo).performClick();
		shadow.getNextStartedActivity();
		// Stopping and restarting the menu plays a return from the editor: the first return starts
		// one interstitial and the second starts none.
		controller.pause().stop().restart().start().resume();
		assertEquals(MineActivity.class.getName(), started(shadow.getNextStartedActivity()));
		controller.pause().stop().restart().start().resume();
		assertNull(shadow.getNextStartedActivity());

		// With adsDisabled set, a return from the editor starts nothing.
		menu.adsDisabled = true;
		menu.findViewById(R.id.pick_photo).performClick();
		shadow.getNextStartedActivity();
		controller.pause().stop().restart().start().resume();
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void cameraFlashAndSwitcherToggleAndBackCloses() {
		GCameraActivity camera = Robolectric.buildActivity(GCameraActivity.class).setup().get();
		View flash = camera.findViewById(R.id.flash);
		flash.performClick();
		// One click sets flash mode 2 and activates the view; a second click sets 0 and
		// deactivates it.
		assertEquals(2, camera.cameraView.flash);
		assertTrue(flash.isActivated());
		flash.performClick();
		assertEquals(0, camera.cameraView.flash);
		assertFalse(flash.isActivated());

		camera.findViewById(R.id.switcher).performClick();
		// The switcher toggles facing between 1 and 0.
		assertEquals(1, camera.cameraView.facing);
		camera.findViewById(R.id.switcher).performClick();
		assertEquals(0, camera.cameraView.facing);
		// The back view finishes the camera screen.
		camera.findViewById(R.id.back).performClick();
		assertTrue(camera.isFinishing());
	}
}
