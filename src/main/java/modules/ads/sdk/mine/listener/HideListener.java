/*
 * Click handler that only finishes the activity it was built with, whatever view was clicked.
 */
package modules.ads.sdk.mine.listener;

import android.app.Activity;
import android.view.View;

public class HideListener implements View.OnClickListener {

	public final Activity activity;

	public HideListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
