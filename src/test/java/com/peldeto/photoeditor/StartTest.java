package com.peldeto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.peldeto.photoeditor.activity.MainActivity;
import com.peldeto.photoeditor.activity.MainMenusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import modules.ads.sdk.Analytics;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void appPassesItsKeyWithTheChannel() {
		assertEquals("YOUR_APP_KEY", Analytics.appKey);
		assertEquals(MainActivity.class, Analytics.launcher);

		ApplicationInfo info = shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName()).applicationInfo;
		info.metaData = new Bundle();
		info.metaData.putString("UMENG_CHANNEL", "store1");
		App.instance.onCreate();
		assertEquals("YOUR_APP_KEY@store1", Analytics.appKey);
	}

	@Test
	public void splashOpensTheMainMenuAfterOneSecondUnlessClosed() {
		Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainMenusActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class, launch).setup();
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(closed.get()).getNextStartedActivity());
	}
}
