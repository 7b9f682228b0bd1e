package com.peldeto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldeto.photoeditor.activity.GCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	GCameraActivity camera = Robolectric.buildActivity(GCameraActivity.class).setup().get();

	@Test
	public void captureShowsTheReviewControlsAndReshootDeletesThePhoto() {
		assertEquals("Ad", ((TextView) camera.findViewById(R.id.ad)).getText());
		camera.findViewById(R.id.action).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		File photo = new File(camera.photoPath);
		assertTrue(photo.length() > 0);
		assertEquals(View.GONE, camera.findViewById(R.id.action).getVisibility());
		assertEquals(View.VISIBLE, camera.findViewById(R.id.reshoot).getVisibility());

		camera.findViewById(R.id.reshoot).performClick();
		assertFalse(photo.exists());
		assertNull(camera.photoPath);
		assertEquals(View.VISIBLE, camera.findViewById(R.id.action).getVisibility());
		assertEquals(View.GONE, camera.findViewById(R.id.confirm).getVisibility());

		camera.findViewById(R.id.back).performClick();
		assertTrue(camera.isFinishing());
	}

	@Test
	public void flashAndSwitcherToggle() {
		View flash = camera.findViewById(R.id.flash);
		flash.performClick();
		assertEquals(2, camera.cameraView.flash);
		assertTrue(flash.isActivated());
		flash.performClick();
		assertEquals(0, camera.cameraView.flash);
		assertFalse(flash.isActivated());

		camera.findViewById(R.id.switcher).performClick();
		assertEquals(1, camera.cameraView.facing);
		camera.findViewById(R.id.switcher).performClick();
		assertEquals(0, camera.cameraView.facing);
	}
}
