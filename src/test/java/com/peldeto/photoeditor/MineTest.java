/*
 * Robolectric tests of the item screen. open() fills the shared MineData with an item whose images
 * come from an asset, starts the screen through MineActivity.start from a plain host activity, and
 * builds it from the intent the host fired. assertClosed expects a closed screen to finish, cancel
 * the loader and drop its key from pendingData. assertOpenedLink first expects a view intent for
 * the item's link with custom tab extras.
 */
package com.peldeto.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretec.ads.mine.ui.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import modules.ads.sdk.Extras;
import modules.ads.sdk.mine.model.MineData;
import modules.ads.sdk.mine.model.MineItem;
import modules.ads.sdk.util.KeyGenerator;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class MineTest {

	MineData data = new MineData();

	MineActivity open(int type) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MineItem item = data.item = new MineItem();
		item.type = type;
		item.title = "Title";
		item.intro = "Intro";
		item.buttonText = "Get";
		item.url = "https://example.com/";
		// Both image fields point at a bundled sticker, so loading needs no network.
		item.imageUrl = item.iconUrl = KeyGenerator.uriOf("stickers/red.png").toString();
		data.loader = new CancellationSignal();
		MineActivity.start(host, data);
		return Robolectric.buildActivity(MineActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	void assertClosed(MineActivity mine) {
		assertTrue(mine.isFinishing());
		assertTrue(data.loader.isCanceled());
		// The data is found by key in the static pendingData map, and the entry is expected to be
		// gone after closing.
		assertFalse(MineActivity.pendingData.containsKey(mine.dataKey));
	}

	void assertOpenedLink(MineActivity mine) {
		Intent view = shadowOf(mine).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/", view.getDataString());
		// The session and toolbar colour extras use the custom tabs key names, and the colour
		// value is checked exactly.
		assertTrue(view.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
		assertEquals(0xff00ccee, view.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
		assertClosed(mine);
	}

	@Test
	public void showsTheItemAndItsButtonOpensTheLink() throws Exception {
		MineActivity mine = open(0);
		assertEquals("Title", ((TextView) mine.findViewById(R.id.name)).getText());
		assertEquals("Intro", ((TextView) mine.findViewById(R.id.intro)).getText());
		assertEquals("Get", ((TextView) mine.findViewById(R.id.action)).getText());
		CollageTest.waitFor(() -> ((ImageView) mine.findViewById(R.id.image)).getDrawable() != null
				&& ((ImageView) mine.findViewById(R.id.icon)).getDrawable() != null);
		// Back alone does not close this screen.
		mine.onBackPressed();
		assertFalse(mine.isFinishing());
		mine.findViewById(R.id.action).performClick();
		assertOpenedLink(mine);
	}

	@Test
	public void typeThreeOpensTheLinkAtOnce() {
		// An item of type 3 is expected to open its link straight away.
		assertOpenedLink(open(3));
	}

	@Test
	public void hideCloses() {
		MineActivity mine = open(0);
		mine.findViewById(R.id.hide).performClick();
		assertClosed(mine);
	}

	@Test
	public void aMissingOrUnknownKeyClosesAtOnce() {
		// Starting with no key at all, or with a random key that has no entry in the map, makes
		// the screen finish at once.
		assertTrue(Robolectric.buildActivity(MineActivity.class).setup().get().isFinishing());
		Intent stale = new Intent().putExtra(Extras.KEY, KeyGenerator.generate());
		assertTrue(Robolectric.buildActivity(MineActivity.class, stale).setup().get().isFinishing());
	}
}
