/*
 * Maps the clicked row back to its position in the sticker list and loads that Uri as a layer on
 * top, not as a new photo. It then hides the list with an animation.
 */
package modules.photo.editor.callback;

import android.view.View;

import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;

public class StickerClickListener implements View.OnClickListener {

	public final MagicImgeCollageActivity activity;

	public StickerClickListener(MagicImgeCollageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MagicImgeCollageActivity.loadImageOf(activity, activity.stickerAdapter.items.get(activity.stickerList.getChildAdapterPosition(view)), false);
		MagicImgeCollageActivity.hideViewAnimatedOf(activity, activity.stickerList);
	}
}
