/*
 * Click handler that passes its fixed activity and item to MineActivity.openCustomTabOf, so every
 * click acts on that one item, whichever view was clicked.
 */
package modules.ads.sdk.mine.listener;

import android.view.View;

import com.lorretec.ads.mine.ui.MineActivity;

import modules.ads.sdk.mine.model.MineItem;

public class OpenItemListener implements View.OnClickListener {

	public final MineActivity activity;
	public final MineItem item;

	public OpenItemListener(MineActivity activity, MineItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		MineActivity.openCustomTabOf(activity, item);
	}
}
