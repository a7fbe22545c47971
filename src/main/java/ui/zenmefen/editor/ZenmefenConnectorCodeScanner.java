/*
 * Colors a fixed list of connector keywords in the editor with the same token as Java keywords,
 * added to the rules the base scanner builds. The same list backs isIdentifier, which accepts a
 * term only when the base check passes and the term is not one of these keywords.
 */
package ui.zenmefen.editor;

import org.eclipse.jdt.ui.text.IColorManager;
import org.eclipse.jdt.ui.text.IJavaColorConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;

/**
 * Code scanner for ZenmeFen connectors.
 */
public class ZenmefenConnectorCodeScanner extends ZenmefenCodeScanner {

	private static String[] zenmefenConnectorKeywords= { "after", "around",
		"before", "connector", "default", "onevent",
		"perall", "percflow", "perclass",
		"permethod", "perobject",
		"traversalconnector", "visiting"
		};

	/**
	 * Creates a code scanner for ZenmeFen connectors
	 */
	public ZenmefenConnectorCodeScanner(IColorManager manager, IPreferenceStore store) {
		super(manager, store);
	}
	
	/* (non-Javadoc)
	 * Method declared on ZenmefenCodeScanner.
	 */
	
	void addCodeScannerSpecificKeywords(WordRule rule) {
		//add Zenmefen keywords
		Token zenmefenKeyword= getToken(IJavaColorConstants.JAVA_KEYWORD);
		// Every connector keyword shares one token, so all of them follow the Java keyword color
		// setting.
		for (int i= 0; i < zenmefenConnectorKeywords.length; i++)
			rule.addWord(zenmefenConnectorKeywords[i], zenmefenKeyword);
	}
	
	/**
	 * For example "perobject" returns false even if the base check accepts it; the loop compares
	 * against the whole list without stopping early.
	 */
	public static boolean isIdentifier(String term) {
		boolean result= true;
		result &= ZenmefenCodeScanner.isIdentifier(term);
		for (int i= 0; i < zenmefenConnectorKeywords.length; i++) {
			result &= !term.equals(zenmefenConnectorKeywords[i]);
		}
		return result;
	}

}
