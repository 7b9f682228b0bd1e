/*
 * Sets the given view to GONE once its animation ends, so a view animated out also stops taking up
 * layout space.
 */
package modules.photo.editor.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.peldeto.photoeditor.activity.MagicImgeCollageActivity;

public class HideAnimatorListener extends AnimatorListenerAdapter {

	public final View view;

	public HideAnimatorListener(MagicImgeCollageActivity activity, View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.GONE);
	}
}
