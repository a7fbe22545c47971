/*
 * Stand-in for the ZenmeFen runtime (lib/zenmefen.jar), which no registry serves: only the
 * members that the plug-in calls.
 */
package zenmefen.runtime;

/**
 * A connector of the ZenmeFen runtime, enabled or disabled by the Introspector view.
 */
public class Connector {

	private String filename;
	private boolean enabled;

	/**
	 * Sets the class file of this connector.
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * Enables or disables this connector.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
