/*
 * Caches the activity as a context and its display metrics in onCreate, and runs the runtime
 * permission flow shared by subclasses. reqStore and reqCamera request a fixed set of permissions
 * under request codes 2 and 3. onRequestPermissionsResult calls the onPermissionGranted hook,
 * empty here, only when every result is granted. A subclass overrides that hook to continue
 * whatever needed the permission.
 */
package com.peldeto.photoeditor.activity.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

	public Context context;
	public DisplayMetrics displayMetrics;
	public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public final String[] cameraPermissions = {Manifest.permission.CAMERA};
	public boolean adsDisabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		displayMetrics = getResources().getDisplayMetrics();
	}

	public void reqStore() {
		ActivityCompat.requestPermissions(this, storagePermissions, 0x02);
	}

	public void reqCamera() {
		ActivityCompat.requestPermissions(this, cameraPermissions, 0x03);
	}

	public void onPermissionGranted(int requestCode, List<String> permissions) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		// An empty grantResults array passes the loop above untouched, so this check keeps it from
		// counting as a grant.
		if (grantResults.length > 0) {
			onPermissionGranted(requestCode, Arrays.asList(permissions));
		}
	}
}
