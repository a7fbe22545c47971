package ui.zenmefen.actions;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;

/**
 * Workspace change listener registered by ZenmefenPlugin.
 */
public class ZenmefenResourceChangeListener implements IResourceChangeListener {

	/**
	 * Reacts to no change: nothing in the plugin asks for one yet.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
	}
}
