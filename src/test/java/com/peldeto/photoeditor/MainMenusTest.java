package com.peldeto.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lorretec.ads.mine.ui.MineActivity;
import com.peldeto.photoeditor.activity.GCameraActivity;
import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;
import com.peldeto.photoeditor.activity.MainMenusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import modules.ads.sdk.Extras;

@RunWith(RobolectricTestRunner.class)
public class MainMenusTest {

	ActivityController<MainMenusActivity> controller = Robolectric.buildActivity(MainMenusActivity.class).setup();
	MainMenusActivity menu = controller.get();
	ShadowActivity shadow = shadowOf(menu);

	static String started(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void pickPhotoAsksForStorageThenOpensTheEditor() {
		assertEquals("Ad", ((TextView) menu.findViewById(R.id.ad)).getText());
		menu.findViewById(R.id.pick_photo).performClick();
		ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		assertArrayEquals(menu.storagePermissions, request.requestedPermissions);
		shadow.clearNextStartedActivities();

		menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
		assertNull(shadow.getNextStartedActivity());
		menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
		assertEquals(MagicImgeCollageActivity.class.getName(), started(shadow.getNextStartedActivity()));

		shadowOf(menu.getApplication()).grantPermissions(menu.storagePermissions);
		menu.findViewById(R.id.pick_photo).performClick();
		assertEquals(MagicImgeCollageActivity.class.getName(), started(shadow.getNextStartedActivity()));
	}

	@Test
	public void takePhotoReachesTheEditorWithThePhotoPath() {
		menu.findViewById(R.id.take_photo).performClick();
		assertArrayEquals(menu.cameraPermissions, shadow.getLastRequestedPermission().requestedPermissions);
		shadow.clearNextStartedActivities();
		shadowOf(menu.getApplication()).grantPermissions(menu.cameraPermissions);
		menu.findViewById(R.id.take_photo).performClick();
		ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
		assertEquals(0x01, forResult.requestCode);

		GCameraActivity camera = Robolectric.buildActivity(GCameraActivity.class, forResult.intent).setup().get();
		camera.findViewById(R.id.action).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		camera.findViewById(R.id.confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		String path = shadowOf(camera).getResultIntent().getStringExtra(Extras.KEY);
		assertTrue(new File(path).exists());

		shadow.receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
		assertEquals(path, shadow.getNextStartedActivity().getStringExtra(Extras.KEY));
	}

	@Test
	public void backTwiceWithin1500msExits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(menu.getString(R.string.press_to_back), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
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
		controller.pause().stop().restart().start().resume();
		assertEquals(MineActivity.class.getName(), started(shadow.getNextStartedActivity()));
		controller.pause().stop().restart().start().resume();
		assertNull(shadow.getNextStartedActivity());

		menu.adsDisabled = true;
		menu.findViewById(R.id.pick_photo).performClick();
		shadow.getNextStartedActivity();
		controller.pause().stop().restart().start().resume();
		assertNull(shadow.getNextStartedActivity());
	}
}
