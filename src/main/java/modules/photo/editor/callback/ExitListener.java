/*
 * Dialog button handler for leaving the editor. When saveable is set it first writes the collage
 * to the activity's outputPath, and it then finishes the activity whether or not the save threw.
 */
package modules.photo.editor.callback;

import android.content.DialogInterface;

import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;

public class ExitListener implements DialogInterface.OnClickListener {

	public final MagicImgeCollageActivity activity;
	public final boolean saveable;

	public ExitListener(MagicImgeCollageActivity activity, boolean saveable) {
		this.activity = activity;
		this.saveable = saveable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (saveable) {
				activity.collageView.save(activity.outputPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.finish();
	}
}
