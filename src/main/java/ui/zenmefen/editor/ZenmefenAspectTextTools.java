package ui.zenmefen.editor;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Text tools for ZenmeFen aspects.
 */
public class ZenmefenAspectTextTools extends ZenmefenTextTools {

	/**
	 * Creates the text tools and their aspect code scanner on the given preference store.
	 */
	public ZenmefenAspectTextTools(IPreferenceStore store) {
		super(store);
		codeScanner= new ZenmefenAspectCodeScanner(getColorManager(), store);
	}
}
