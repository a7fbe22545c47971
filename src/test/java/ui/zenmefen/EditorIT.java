/*
 * Opens a .asp file and a .con file, each in a ZenmefenEditor. It lets pending UI events run so
 * syntax colouring is applied, then compares the foreground colour at the first occurrence of each
 * word with the keyword colour from that editor's text tools. Each file also holds a word of the
 * other language: "connector" in the aspect, "hook" and "proceed" in the connector. This shows
 * that each scanner colours only its own words.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.ui.text.IJavaColorConstants;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.After;
import org.junit.Test;

import ui.zenmefen.core.ZenmefenPlugin;
import ui.zenmefen.editor.ZenmefenEditor;

/**
 * Aspects and connectors open in the ZenmeFen editor with their own words in the
 * keyword colour.
 */
public class EditorIT {

	/**
	 * JUnit creates a new instance for each test, so the page is fetched again for every test.
	 */
	private IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@After
	public void close() {
		page.closeAllEditors(false);
	}

	@Test
	public void aspectWordsAreKeywords() throws Exception {
		// colour looks only at the first occurrence. "LogHook" has a capital H, so the first
		// "hook" is the keyword before it; likewise "LogConnector" below has a capital C.
		StyledText text = open("Logger.asp", "class Logger { hook LogHook { around() { return proceed(); } } } connector");
		Color keyword = ZenmefenPlugin.getPlugin().getZenmefenAspectTextTools().getColorManager().getColor(IJavaColorConstants.JAVA_KEYWORD);
		assertEquals(keyword, colour(text, "hook"));
		assertEquals(keyword, colour(text, "proceed"));
		assertEquals(keyword, colour(text, "return"));
		assertNotEquals(keyword, colour(text, "LogHook"));
		assertNotEquals(keyword, colour(text, "connector"));
	}

	@Test
	public void connectorWordsAreKeywords() throws Exception {
		StyledText text = open("LogConnector.con", "connector LogConnector { perobject; } hook proceed");
		Color keyword = ZenmefenPlugin.getPlugin().getZenmefenConnectorTextTools().getColorManager().getColor(IJavaColorConstants.JAVA_KEYWORD);
		assertEquals(keyword, colour(text, "connector"));
		assertEquals(keyword, colour(text, "perobject"));
		assertNotEquals(keyword, colour(text, "hook"));
		assertNotEquals(keyword, colour(text, "proceed"));
	}

	private StyledText open(String name, String content) throws Exception {
		IFile file = Fixtures.file(Fixtures.project("editors"), name, content);
		IEditorPart editor = IDE.openEditor(page, file);
		assertTrue(editor instanceof ZenmefenEditor);
		// Styles appear only after the queued UI events run; reading them earlier could find no
		// colours at all.
		Fixtures.flush();
		return (StyledText) editor.getAdapter(Control.class);
	}

	private static Color colour(StyledText text, String word) {
		StyleRange range = text.getStyleRangeAtOffset(text.getText().indexOf(word));
		// A word with no style range yields null, which never equals the keyword colour.
		return range == null ? null : range.foreground;
	}
}
