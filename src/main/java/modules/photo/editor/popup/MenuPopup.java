/*
 * Focusable popup whose two buttons are both handled by the popup itself. It dismisses first, then
 * starts either the system image picker on external media or GCameraActivity, both for a result
 * back to the editor.
 */
package modules.photo.editor.popup;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.peldeto.photoeditor.R;
import com.peldeto.photoeditor.activity.GCameraActivity;
import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;

/**
 * Adds a photo from the gallery or the camera, both started for request 1001.
 */
public class MenuPopup extends PopupWindow implements View.OnClickListener {

	public final MagicImgeCollageActivity activity;

	public MenuPopup(MagicImgeCollageActivity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.popup_menu, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		getContentView().findViewById(R.id.gallery).setOnClickListener(this);
		getContentView().findViewById(R.id.camera).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		dismiss();
		// The choice goes by view id: any view other than the gallery button opens the camera, and
		// only those two views get this listener.
		Intent intent = view.getId() == R.id.gallery
				? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
				: new Intent(activity, GCameraActivity.class);
		// Both choices share request code 1001; CollageTest answers the gallery with a data Uri
		// and the camera with a path under Extras.KEY.
		activity.startActivityForResult(intent, 1001);
	}
}
