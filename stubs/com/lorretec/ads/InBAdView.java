package com.lorretec.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the banner ad service: loadAd() shows a plain "Ad" placeholder.
 */
public class InBAdView extends TextView {

	public InBAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd() {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
	}
}
