/*
 * Plain record of one item's texts and image links; the three accessors only return fields that
 * are already public.
 */
package modules.ads.sdk.mine.model;

public class MineItem {

	public int type;
	public String title;
	public String url;
	public String imageUrl;
	public String iconUrl;
	public String intro;
	public String buttonText;

	public String iconUrl() {
		return iconUrl;
	}

	public String intro() {
		return intro;
	}

	public String buttonText() {
		return buttonText;
	}
}
