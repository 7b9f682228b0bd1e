/*
 * Runnable that calls MainActivity.openMainMenus for its activity, so the step can be posted or
 * delayed.
 */
package modules.photo.editor.callback;

import com.peldeto.photoeditor.activity.MainActivity;

public class LaunchTask implements Runnable {

	public final MainActivity activity;

	public LaunchTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.openMainMenus(activity);
	}
}
