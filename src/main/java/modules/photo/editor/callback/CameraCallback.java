/*
 * When a picture arrives, writes its bytes to a randomly named file in the app's external cache.
 * It then stores that file's path on the camera activity and posts the activity's timer task to
 * its handler. Any failure is only printed, which leaves photoPath as it was and posts nothing.
 */
package modules.photo.editor.callback;

import com.google.android.cameraview.CameraView;
import com.peldeto.photoeditor.activity.GCameraActivity;

import java.io.File;
import java.io.FileOutputStream;

import modules.ads.sdk.util.KeyGenerator;

public class CameraCallback extends CameraView.Callback {

	public final GCameraActivity activity;

	public CameraCallback(GCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(CameraView cameraView, byte[] data) {
		try {
			File file = new File(activity.getExternalCacheDir(), KeyGenerator.generate());
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			activity.photoPath = file.getAbsolutePath();
			activity.handler.post(GCameraActivity.getTimerTask(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
