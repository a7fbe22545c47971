package ui.zenmefen.editor;

import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.rules.RuleBasedScanner;

/**
 * Java text tools whose code scanner is a ZenmeFen scanner.
 */
public abstract class ZenmefenTextTools extends JavaTextTools {

	/**
	 * The scanner for the code of the edited file; set by the subclass.
	 */
	protected ZenmefenCodeScanner codeScanner;

	/**
	 * Creates the text tools on the given preference store.
	 */
	public ZenmefenTextTools(IPreferenceStore store) {
		super(store);
	}

	public IPreferenceStore getPreferenceStore() {
		return super.getPreferenceStore();
	}

	public RuleBasedScanner getCodeScanner() {
		return codeScanner;
	}

	/**
	 * Returns the ZenmeFen code scanner of these tools.
	 */
	public ZenmefenCodeScanner getZenmefenCodeScanner() {
		return codeScanner;
	}
}
