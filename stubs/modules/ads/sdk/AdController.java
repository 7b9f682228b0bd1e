package modules.ads.sdk;

import android.app.Activity;
import android.os.CancellationSignal;

import com.lorretec.ads.mine.ui.MineActivity;

import modules.ads.sdk.mine.model.MineData;
import modules.ads.sdk.mine.model.MineItem;
import modules.ads.sdk.util.KeyGenerator;

/**
 * Stand-in for the interstitial ad service: show() opens the house-ad screen with a plain
 * placeholder item; there is nothing of its own to dismiss.
 */
public class AdController {

	public final Activity activity;

	public AdController(Activity activity, boolean interstitial) {
		this.activity = activity;
	}

	public void show() {
		MineItem item = new MineItem();
		item.title = "House ad";
		item.intro = "A placeholder ad.";
		item.buttonText = "Open";
		item.url = "https://example.com/";
		item.imageUrl = item.iconUrl = KeyGenerator.uriOf("stickers/green.png").toString();
		MineData data = new MineData();
		data.item = item;
		data.loader = new CancellationSignal();
		MineActivity.start(activity, data);
	}

	public void dismiss() {
	}
}
