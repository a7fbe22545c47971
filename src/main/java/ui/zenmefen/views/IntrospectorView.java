package ui.zenmefen.views;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

import ui.zenmefen.core.ZenmefenPlugin;
import ui.zenmefen.util.ConnectorLabel;
import ui.zenmefen.util.IntrospectorViewLabelProvider;

/**
 * Eclipse view that shows up the found connector classes.
 * Plugins can reuse this view by calling the methods: addConnector, removeConnectors
 */
public class IntrospectorView extends ViewPart {

	private CheckboxTableViewer viewer;
	private Label label;

	/**
	 * Creates the tableviewer and instantiates some listeners
	 */
	public void createPartControl(Composite parent) {
		viewer = CheckboxTableViewer.newCheckList(parent, SWT.NONE);
		viewer.setLabelProvider(new IntrospectorViewLabelProvider());
		viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				ConnectorLabel label = (ConnectorLabel)event.getElement();
				// The class file path is rebuilt on every check change from the label's path and
				// name, with the platform separator. On Unix, path "/p" and name "X" give
				// "/p/Connector/X.class".
				label.getConnector().setFilename(label.getConnectorpath() + ZenmefenPlugin.FILE_SEPARATOR + ZenmefenPlugin.ZENMEFEN_CONNECTOR_DIR + ZenmefenPlugin.FILE_SEPARATOR + label.getConnectorname() + ".class");

				label.getConnector().setEnabled(event.getChecked());
			}
		});
	}

	/**
	 * Adds a connector to the introspector viewer.
	 * @param connector Label and a connector to be shown inside the introspector view
	 * @param enabled True if the connector has to be enabled else false
	 */
	public void addConnector(ConnectorLabel connector, boolean enabled) {
		viewer.add(connector);
		viewer.setChecked(connector, enabled);
		
		//update the view's name
		int size=viewer.getTable().getItems().length;
		// The count is taken after the add, so it includes the new connector. Only exactly 1 gets
		// the singular wording.
		if (size ==1){//1 connector
			this.setPartName("Introspector: "+ size +" connector found");
		}
		else{//other counts
			this.setPartName("Introspector: "+ size +" connectors found");
		}
	}

	/**
	 * Removes all displayed connectors.
	 */
	public void removeConnectors() {
		// Only the table rows are cleared. The part name keeps the last count until the next
		// addConnector.
		viewer.getTable().removeAll();
	}

	/**
	 * Abstract method inherited from ViewPart. Needed to be overritten but never used.
	 */
	public void setFocus() {}
}
