/*
 * Colors a fixed list of aspect keywords in the editor with the same token as Java keywords, added
 * to the rules the base scanner builds. The same list backs isIdentifier, which accepts a term
 * only when the base check passes and the term is not one of these keywords.
 */
package ui.zenmefen.editor;

import org.eclipse.jdt.ui.text.IColorManager;
import org.eclipse.jdt.ui.text.IJavaColorConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;

/**
 * Code scanner for ZenmeFen aspects.
 */
public class ZenmefenAspectCodeScanner extends ZenmefenCodeScanner {

	private static String[] zenmefenAspectKeywords= { "after", "around",
		"before", "cflow", "complement",  "execution",
		"global", "hook",
		"isApplicable", "proceed",
		"refinable", "start",
		"strict", "thisJoinPoint",
		"thisJoinPointObject", "throwing",
		"withincode"};

	/**
	 * Creates a code scanner for ZenmeFen aspects
	 */
	public ZenmefenAspectCodeScanner(IColorManager manager, IPreferenceStore store) {
		super(manager, store);
	}
	
	/* (non-Javadoc)
	 * Method declared on ZenmefenCodeScanner.
	 */
	
	void addCodeScannerSpecificKeywords(WordRule rule) {
		//add Zenmefen keywords
		Token zenmefenKeyword= getToken(IJavaColorConstants.JAVA_KEYWORD);
		// Every aspect keyword shares one token, so all of them follow the Java keyword color
		// setting.
		for (int i= 0; i < zenmefenAspectKeywords.length; i++)
			rule.addWord(zenmefenAspectKeywords[i], zenmefenKeyword);
	}
	
	/**
	 * For example "proceed" returns false even if the base check accepts it; the loop compares
	 * against the whole list without stopping early.
	 */
	public static boolean isIdentifier(String term) {
		boolean result= true;
		result &= ZenmefenCodeScanner.isIdentifier(term);
		for (int i= 0; i < zenmefenAspectKeywords.length; i++) {
			result &= !term.equals(zenmefenAspectKeywords[i]);
		}
		return result;
	}
	

}
