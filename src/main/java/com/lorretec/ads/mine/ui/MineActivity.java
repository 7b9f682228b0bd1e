/*
 * Shows one pending promotional item whose data is handed over through a static map, not the
 * intent. start stores the MineData under a generated key and launches this activity with only
 * that key. onCreate looks the key up, binds the image, icon, title, intro and button text, and
 * attaches the open and hide listeners. Each call to finish cancels the item's loader and removes
 * the map entry. Items of type 3 go straight to their link through openCustomTab, which also
 * finishes the activity.
 */
package com.lorretec.ads.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.BundleCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import modules.ads.sdk.Extras;
import modules.ads.sdk.mine.listener.HideListener;
import modules.ads.sdk.mine.listener.OpenItemListener;
import modules.ads.sdk.mine.model.MineData;
import modules.ads.sdk.mine.model.MineItem;
import modules.ads.sdk.util.KeyGenerator;
import com.bumptech.glide.Glide;

import com.lorretec.ads.R;

public class MineActivity extends AppCompatActivity {

	// data waiting to be shown, by key
	public static final ArrayMap<String, MineData> pendingData = new ArrayMap<>();
	public MineData pendingItem;
	public String dataKey;
	public Context context;

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish(), so the cleanup still happens while the screen closes; any
		// exception here is printed, not rethrown.
		try {
			if (pendingItem != null) {
				if (pendingItem.loader != null) {
					pendingItem.loader.cancel();
				}
			}

			// remove pending-data anyway.
			if (!TextUtils.isEmpty(dataKey)) {
				pendingData.remove(dataKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// A launch with no extras gets an empty bundle, so dataKey becomes null and the else
		// branch below finishes at once.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			bundle = new Bundle();
		}
		dataKey = bundle.getString(Extras.KEY);
		setContentView(R.layout.activity_mine);

		try {
			// A missing or unknown key, for example one whose entry was already removed, ends the
			// activity without showing anything.
			if (!TextUtils.isEmpty(dataKey) && pendingData.containsKey(dataKey)) {
				pendingItem = pendingData.get(dataKey);
				MineItem item = pendingItem.item;


				final ImageView imageView = findViewById(R.id.image);
				ImageView iconView = findViewById(R.id.icon);
				final TextView nameView = findViewById(R.id.name);
				TextView introView = findViewById(R.id.intro);
				final Button actionButton = findViewById(R.id.action);

				Glide.with(context)
						.load(item.imageUrl)
						.into(imageView);

				Glide.with(context)
						.load(item.iconUrl())
						.into(iconView);

				nameView.setText(item.title);
				introView.setText(item.intro());
				actionButton.setText(item.buttonText());

				actionButton.setOnClickListener(new OpenItemListener(this, item));
				findViewById(R.id.hide).setOnClickListener(new HideListener(this));

				// items of type 3 open their link right away
				if (item.type == 3) {
					openCustomTab(item);
				}
			} else {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * startup one pending mine-data
	 */
	public static final void start(Context context, MineData data) {
		try {
			// A fresh key for each call keeps two pending items from overwriting each other in the
			// map.
			String key = KeyGenerator.generate();
			pendingData.put(key, data);

			Intent intent = new Intent(context, MineActivity.class);
			intent.putExtra(Extras.KEY, key);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the item's link for listeners outside this class.
	 */
	public static void openCustomTabOf(MineActivity activity, MineItem item) {
		activity.openCustomTab(item);
	}

	public final void openCustomTab(MineItem item) {
		try {
			// The Custom Tabs SESSION extra, even with a null binder, marks this VIEW intent as a
			// Custom Tabs launch, so a supporting browser opens the url with the given toolbar
			// colour and a shown title.
			Intent intent = new Intent(Intent.ACTION_VIEW);

			Bundle extras = new Bundle();
			BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
			intent.putExtras(extras);
			intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#00ccee"));
			intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0x01);
			intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
			intent.setData(Uri.parse(item.url));

			ContextCompat.startActivity(context, intent, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called whether or not the browser started, so the map entry is released after each
		// attempt to open a link.
		finish();
	}

	/**
	 * Left empty, so the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {

	}
}
