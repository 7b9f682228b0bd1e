package modules.photo.editor.callback;

import android.net.Uri;
import android.view.View;

import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;

/**
 * A tapped sticker (its Uri is the cell's tag) goes onto the stage and the panel hides.
 */
public class StickerClickListener implements View.OnClickListener {

	public final MagicImgeCollageActivity activity;

	public StickerClickListener(MagicImgeCollageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MagicImgeCollageActivity.loadImageOf(activity, (Uri) view.getTag(), false);
		MagicImgeCollageActivity.hideViewAnimatedOf(activity, activity.stickerList);
	}
}
