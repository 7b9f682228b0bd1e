/*
 * Makes random UUID strings to use as keys, and file Uris that point into the app's assets folder.
 */
package modules.ads.sdk.util;

import android.net.Uri;

import java.util.UUID;

public class KeyGenerator {

	public static String generate() {
		return UUID.randomUUID().toString();
	}

	public static Uri uriOf(String assetPath) {
		return Uri.parse("file:///android_asset/" + assetPath);
	}
}
