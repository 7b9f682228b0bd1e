/*
 * An empty class in the dialog package, with no fields or methods.
 */
package modules.photo.editor.dialog;

public class DialogHelper {
}
