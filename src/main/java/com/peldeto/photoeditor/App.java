/*
 * Starts analytics when the process starts, with an app key tagged by the install channel read
 * from the manifest meta-data.
 */
package com.peldeto.photoeditor;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import modules.ads.sdk.Analytics;

import com.peldeto.photoeditor.activity.MainActivity;

public class App extends Application {
	/**
	 * Set in onCreate, so it is null until the Application has been created.
	 */
	public static App instance;


	@Override
	public void onCreate() {
		super.onCreate();

		instance=this;

		// Stays null if the package info or the meta-data entry is missing; then the key is passed
		// bare, otherwise as key@channel, for example channel "store" gives "YOUR_APP_KEY@store".
		String channel=null;
		try {
			PackageManager manager=getPackageManager();
			String name=getPackageName();
			ApplicationInfo info=null;
			try {
				info=manager.getApplicationInfo(name,PackageManager.GET_META_DATA);
			}catch (Exception e){
				// IGNORE
			}
			if(info!=null&&info.metaData!=null){
				if(info.metaData.containsKey("UMENG_CHANNEL")){
					channel=info.metaData.get("UMENG_CHANNEL").toString();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		Analytics.init(this,TextUtils.isEmpty(channel)?"YOUR_APP_KEY":"YOUR_APP_KEY"+'@'+channel, MainActivity.class);
	}
}
