package ui.zenmefen.errorhandling;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Reports errors of the plugin to the user.
 */
public class ErrorHandler {

	/**
	 * Shows the given message in an error dialog on the UI thread.
	 * @param message the text to show
	 */
	public static void printException(final String message) {
		final Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(display.getActiveShell(), "ZenmeFen", message);
			}
		});
	}
}
