package ui.zenmefen.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.internal.ui.text.AbstractJavaScanner;
import org.eclipse.jdt.internal.ui.text.JavaWhitespaceDetector;
import org.eclipse.jdt.ui.text.IColorManager;
import org.eclipse.jdt.ui.text.IJavaColorConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;

/**
 * Base of the ZenmeFen code scanners: colours the Java keywords and the words that a subclass
 * adds in the Java keyword colour.
 */
public abstract class ZenmefenCodeScanner extends AbstractJavaScanner {

	/**
	 * Java keywords and literals; they get the Java keyword colour and are rejected by isIdentifier.
	 */
	private static String[] javaKeywords= { "abstract", "assert", "boolean", "break", "byte",
		"case", "catch", "char", "class", "const", "continue", "default", "do", "double",
		"else", "enum", "extends", "false", "final", "finally", "float", "for", "goto", "if",
		"implements", "import", "instanceof", "int", "interface", "long", "native", "new",
		"null", "package", "private", "protected", "public", "return", "short", "static",
		"strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient",
		"true", "try", "void", "volatile", "while" };

	private static String[] tokenProperties= { IJavaColorConstants.JAVA_KEYWORD, IJavaColorConstants.JAVA_DEFAULT };

	/**
	 * Creates and initializes a ZenmeFen code scanner.
	 */
	public ZenmefenCodeScanner(IColorManager manager, IPreferenceStore store) {
		super(manager, store);
		initialize();
	}

	/**
	 * Adds the words of the subclass's language to the given rule.
	 */
	abstract void addCodeScannerSpecificKeywords(WordRule rule);

	protected String[] getTokenProperties() {
		return tokenProperties;
	}

	protected List createRules() {
		List rules= new ArrayList();
		rules.add(new WhitespaceRule(new JavaWhitespaceDetector()));

		WordRule wordRule= new WordRule(new IWordDetector() {
			public boolean isWordStart(char c) {
				return Character.isJavaIdentifierStart(c);
			}
			public boolean isWordPart(char c) {
				return Character.isJavaIdentifierPart(c);
			}
		}, getToken(IJavaColorConstants.JAVA_DEFAULT));
		Token keyword= getToken(IJavaColorConstants.JAVA_KEYWORD);
		for (int i= 0; i < javaKeywords.length; i++)
			wordRule.addWord(javaKeywords[i], keyword);
		addCodeScannerSpecificKeywords(wordRule);
		rules.add(wordRule);
		return rules;
	}

	/**
	 * True if the term is a non-empty Java identifier that is no Java keyword, true, false or null.
	 */
	public static boolean isIdentifier(String term) {
		if (term == null || term.length() == 0 || !Character.isJavaIdentifierStart(term.charAt(0)))
			return false;
		for (int i= 1; i < term.length(); i++) {
			if (!Character.isJavaIdentifierPart(term.charAt(i)))
				return false;
		}
		for (int i= 0; i < javaKeywords.length; i++) {
			if (term.equals(javaKeywords[i]))
				return false;
		}
		return true;
	}
}
