/*
 * An item plus a CancellationSignal, which MineTest expects to be cancelled once the screen
 * closes.
 */
package modules.ads.sdk.mine.model;

import android.os.CancellationSignal;

public class MineData {

	public MineItem item;
	public CancellationSignal loader;
}
