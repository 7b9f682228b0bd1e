package modules.ads.sdk;

import android.content.Context;

/**
 * Stand-in for the analytics service: init keeps what it is given and sends nothing.
 */
public class Analytics {

	public static Context context;
	public static String appKey;
	public static Class<?> launcher;

	public static void init(Context context, String appKey, Class<?> launcher) {
		Analytics.context = context;
		Analytics.appKey = appKey;
		Analytics.launcher = launcher;
	}
}
