/*
 * Stand-in for the ZenmeFen runtime (lib/zenmefen.jar), which no registry serves: only the
 * members that the plug-in calls.
 */
package zenmefen.options;

/**
 * Options of the ZenmeFen runtime.
 */
public class Options {

	/**
	 * Returns the version of the runtime; this one says that it is the stand-in.
	 */
	public static String getVersion() {
		return "1.0 (runtime stand-in)"; //$NON-NLS-1$
	}
}
