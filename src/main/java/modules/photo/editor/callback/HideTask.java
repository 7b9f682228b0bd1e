/*
 * Runnable that calls GCameraActivity.showReviewControlsOf for its activity, so that step can be
 * posted to a handler.
 */
package modules.photo.editor.callback;

import com.peldeto.photoeditor.activity.GCameraActivity;

public class HideTask implements Runnable {

	public final GCameraActivity activity;

	public HideTask(GCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GCameraActivity.showReviewControlsOf(activity);
	}
}
