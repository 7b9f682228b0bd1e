package modules.ads.sdk;

public class Extras {

	// name of the extra that carries a key or a photo path
	public static final String KEY = "modules.ads.sdk.KEY";
}
