package com.peldeto.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peldeto.photoeditor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the launcher does and prints the screen that is up after the splash, with its
 * buttons. Left out of `mvn -B test`; `mvn -B test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Intent intent = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
		Activity splash = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		intent = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	static void print(View view) {
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
