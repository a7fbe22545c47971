/*
 * Integration tests that build the ZenmeFen preference page from the workbench preference manager
 * into a new shell before each test and dispose that shell afterwards. Each test types a path into
 * the page's text field, calls performOk and checks its result along with what
 * ZenmefenPlugin.getToolsJarFile reports afterwards.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import java.io.File;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ui.zenmefen.core.ZenmefenPlugin;

/**
 * The ZenmeFen preference page stores a valid tools.jar, refuses an invalid one and
 * accepts a blank field.
 */
public class PreferencePageIT {

	private Shell shell;
	private PreferencePage page;
	private Text toolsPath;

	@Before
	public void createPage() {
		IPreferenceNode node = PlatformUI.getWorkbench().getPreferenceManager().find("zenmefen.preferencepage");
		// The page is built first so that getPage has one to return.
		node.createPage();
		page = (PreferencePage) node.getPage();
		shell = new Shell();
		page.createControl(shell);
		toolsPath = (Text) Fixtures.find(shell, Text.class);
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void existingToolsJarIsStored() throws Exception {
		File tools = new File(System.getProperty("java.io.tmpdir"), "tools.jar");
		// createNewFile leaves an existing file in place, so repeated runs still find it.
		tools.createNewFile();
		toolsPath.setText(tools.getPath());
		assertTrue(page.performOk());
		assertEquals(tools.getPath(), ZenmefenPlugin.getToolsJarFile());
	}

	@Test
	public void otherPathIsRefusedWithAnError() {
		toolsPath.setText("/tmp/nothing.jar");
		// The holder is set up before performOk, and the test expects its first slot to hold the
		// error dialog shown during that call.
		Shell[] dialog = Fixtures.closeNextErrorDialog();
		assertFalse(page.performOk());
		assertNotNull(dialog[0]);
	}

	@Test
	public void blankIsAccepted() {
		toolsPath.setText("");
		assertTrue(page.performOk());
		assertEquals("", ZenmefenPlugin.getToolsJarFile());
	}
}
