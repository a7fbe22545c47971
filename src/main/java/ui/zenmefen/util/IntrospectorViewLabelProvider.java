package ui.zenmefen.util;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the connectors of the Introspector view with their names.
 */
public class IntrospectorViewLabelProvider extends LabelProvider {

	public String getText(Object element) {
		return ((ConnectorLabel)element).getConnectorname();
	}
}
