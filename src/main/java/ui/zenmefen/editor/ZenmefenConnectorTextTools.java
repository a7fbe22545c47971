package ui.zenmefen.editor;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Text tools for ZenmeFen connectors.
 */
public class ZenmefenConnectorTextTools extends ZenmefenTextTools {

	/**
	 * Creates the text tools and their connector code scanner on the given preference store.
	 */
	public ZenmefenConnectorTextTools(IPreferenceStore store) {
		super(store);
		codeScanner= new ZenmefenConnectorCodeScanner(getColorManager(), store);
	}
}
