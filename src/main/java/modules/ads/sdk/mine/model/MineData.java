package modules.ads.sdk.mine.model;

import android.os.CancellationSignal;

/**
 * One house ad waiting to be shown, with the loader that fetched it.
 */
public class MineData {

	public MineItem item;
	public CancellationSignal loader;
}
