/*
 * Shows the Introspector view, adds one checked connector and one unchecked, and checks that the
 * part name counts them, singular for one and plural for two. It then checks the second row the
 * way a user click would and expects only that connector to get its class file path and enabled
 * true. Finally, removing the connectors must leave the table empty.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import ui.zenmefen.core.ZenmefenPlugin;
import ui.zenmefen.util.ConnectorLabel;
import ui.zenmefen.views.IntrospectorView;
import zenmefen.runtime.Connector;

/**
 * The Introspector view lists connectors and enables the one the user checks.
 */
public class IntrospectorViewIT {

	/** A runtime connector that records what the view gives it. */
	static class RecordingConnector extends Connector {
		String filename;
		/**
		 * A Boolean rather than a boolean, so null (never called) is distinct from false.
		 */
		Boolean enabled;

		public void setFilename(String filename) {
			this.filename = filename;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = Boolean.valueOf(enabled);
		}
	}

	@Test
	public void checkingARowEnablesItsConnector() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IntrospectorView view = (IntrospectorView) page.showView(ZenmefenPlugin.ZENMEFEN_INTROSPECTOR_VIEW);
		RecordingConnector logging = new RecordingConnector();
		RecordingConnector tracing = new RecordingConnector();
		view.addConnector(new ConnectorLabel(logging, "/ws/app", "LogConnector"), true);
		assertEquals("Introspector: 1 connector found", view.getPartName());
		view.addConnector(new ConnectorLabel(tracing, "/ws/app", "TraceConnector"), false);
		assertEquals("Introspector: 2 connectors found", view.getPartName());

		// Fixtures.viewerControl reads the view's private field "viewer" by reflection.
		Table table = (Table) Fixtures.viewerControl(view);
		TableItem item = table.getItem(1);
		assertEquals("TraceConnector", item.getText());
		assertTrue(table.getItem(0).getChecked());
		assertFalse(item.getChecked());
		// setChecked fires no event by itself, so a Selection event with detail CHECK is sent by
		// hand, as SWT does for a click on a check box.
		item.setChecked(true);
		Event event = new Event();
		event.detail = SWT.CHECK;
		event.item = item;
		table.notifyListeners(SWT.Selection, event);
		assertEquals(Boolean.TRUE, tracing.enabled);
		// The path is the label's connectorpath, then "/Connector/", then the name plus ".class".
		assertEquals("/ws/app/Connector/TraceConnector.class", tracing.filename);
		// Adding a checked row must not call setEnabled on its connector.
		assertNull(logging.enabled);

		view.removeConnectors();
		assertEquals(0, table.getItemCount());
	}
}
