/*
 * Yes/no alert showing the exit_editor message. Yes runs the given listener; no has no listener,
 * so it only dismisses the dialog, as CollageTest expects.
 */
package modules.photo.editor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.peldeto.photoeditor.R;

public class ExitDialog extends AlertDialog {

	public ExitDialog(Context context, DialogInterface.OnClickListener listener) {
		super(context);
		setMessage(context.getString(R.string.exit_editor));
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.yes), listener);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.no), (DialogInterface.OnClickListener) null);
	}
}
