package com.peldeto.photoeditor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.peldeto.photoeditor.App;

/**
 * The app's own utility: permissions held, toasts and the file paths of Uris.
 */
public class Utils {

	public static boolean hasPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static void toast(int id) {
		Toast.makeText(App.instance, id, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The path of a file Uri, or the media DATA column of a content Uri.
	 */
	public static String pathOf(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
