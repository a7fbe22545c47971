/*
 * Drives the New Aspect wizard in the running workbench and checks the file it writes, the editor
 * it opens and the identifier checks it depends on. Before each test the project "aop" and its
 * folder demo/aop are created or reused. The wizard is then looked up by its registry id,
 * initialised on the project selection and opened without blocking, so the test thread can fill in
 * the pages and call performFinish itself. After each test the dialog and every editor are closed.
 * read is shared with CombinationStrategyWizardIT.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ui.zenmefen.editor.ZenmefenAspectCodeScanner;
import ui.zenmefen.editor.ZenmefenCodeScanner;
import ui.zenmefen.editor.ZenmefenConnectorCodeScanner;
import ui.zenmefen.editor.ZenmefenEditor;
import ui.zenmefen.wizards.aspectwizard.NewAspectCreationPage;

/**
 * The New Aspect wizard and the identifier rules that its pages rest on.
 */
public class AspectWizardIT {

	private IProject project;
	private IWorkbenchWizard wizard;
	private WizardDialog dialog;
	private NewAspectCreationPage mainPage;

	@Before
	public void openWizard() throws Exception {
		project = Fixtures.project("aop");
		Fixtures.folder(project, "demo/aop");
		wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard("zenmefen.aspectwizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// Without this, open() would run the dialog's event loop until the dialog closed, and the
		// test would never get past this line.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The name must match the one the wizard gives its main page; otherwise getPage returns
		// null and the tests fail later with a NullPointerException.
		mainPage = (NewAspectCreationPage) wizard.getPage("WizardNewAspectCreationPage");
	}

	@After
	public void close() {
		dialog.close();
		// Passing false discards unsaved changes without a prompt, so no save dialog can block the
		// next test.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
	}

	@Test
	public void finishCreatesTheAspectAndOpensIt() throws Exception {
		mainPage.setContainerFullPath(new Path("/aop/demo/aop"));
		mainPage.setFileName("Logger");
		assertTrue(mainPage.isPageComplete());
		IWizardPage codePage = wizard.getPage("AspectCodeGenerationPage");
		// Fixtures.find returns the first Text control in depth-first order, so the hook name
		// field must stay the first text field on this page.
		Text hook = (Text) Fixtures.find(codePage.getControl(), Text.class);
		// "class" is in the Java keyword list, so it is not a valid hook name and the page must
		// stay incomplete.
		hook.setText("class");
		assertFalse(codePage.isPageComplete());
		hook.setText("LogHook");
		assertTrue(codePage.isPageComplete());
		// Child 1 of the page's top composite is taken to hold the behavior check boxes in the
		// order before, around, after. Checking 0 and 2 is why the asserts below expect before and
		// after but not around.
		Control[] behavior = ((Composite) ((Composite) codePage.getControl()).getChildren()[1]).getChildren();
		((Button) behavior[0]).setSelection(true);
		((Button) behavior[1]).setSelection(false);
		((Button) behavior[2]).setSelection(true);

		assertTrue(wizard.performFinish());
		IFile file = project.getFile("demo/aop/Logger.asp");
		String text = read(file);
		// The container /aop/demo/aop becomes package demo.aop: the part below the project, with
		// slashes turned into dots.
		assertTrue(text.startsWith("package demo.aop;"));
		assertTrue(text.contains("class Logger {"));
		assertTrue(text.contains("hook LogHook {"));
		assertTrue(text.contains("LogHook(method(..args)) {"));
		assertTrue(text.contains("execution(method);"));
		assertTrue(text.contains("before() {"));
		assertTrue(text.contains("after() {"));
		assertFalse(text.contains("around()"));
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		assertTrue(editor instanceof ZenmefenEditor);
		assertEquals(file, ((ZenmefenEditor) editor).getSelectedFile());
	}

	@Test
	public void folderDirectlyUnderTheProjectIsRefused() {
		mainPage.setContainerFullPath(new Path("/aop"));
		mainPage.setFileName("Tracer");
		// The error dialog is modal and would block performFinish, so the timer must be armed
		// first. It runs inside the dialog's event loop, closes the shell titled ZenmeFen, and
		// error[0] records that one appeared.
		Shell[] error = Fixtures.closeNextErrorDialog();
		assertFalse(wizard.performFinish());
		assertNotNull(error[0]);
		assertFalse(project.getFile("Tracer.asp").exists());
	}

	@Test
	public void identifierRules() {
		// "Logger_2" passes because digits and underscores are allowed after the first character.
		// "2Logger" fails on its first character and "Log-ger" on the hyphen. "class" and "null"
		// fail on the keyword list.
		assertTrue(ZenmefenCodeScanner.isIdentifier("Logger_2"));
		assertFalse(ZenmefenCodeScanner.isIdentifier(""));
		assertFalse(ZenmefenCodeScanner.isIdentifier("2Logger"));
		assertFalse(ZenmefenCodeScanner.isIdentifier("Log-ger"));
		assertFalse(ZenmefenCodeScanner.isIdentifier("class"));
		assertFalse(ZenmefenCodeScanner.isIdentifier("null"));
		// Static methods are hidden, not overridden, so each subclass call reaches that subclass's
		// own isIdentifier. The base rejects only Java words, the aspect scanner also rejects
		// "hook", and the connector scanner also rejects "connector".
		assertTrue(ZenmefenCodeScanner.isIdentifier("hook"));
		assertFalse(ZenmefenAspectCodeScanner.isIdentifier("hook"));
		assertFalse(ZenmefenAspectCodeScanner.isIdentifier("while"));
		assertTrue(ZenmefenAspectCodeScanner.isIdentifier("connector"));
		assertFalse(ZenmefenConnectorCodeScanner.isIdentifier("connector"));
		assertTrue(ZenmefenConnectorCodeScanner.isIdentifier("hook"));

		// "before" is not a Java keyword, yet the main page must reject it with exactly this
		// message.
		mainPage.setFileName("before");
		assertFalse(mainPage.isPageComplete());
		assertEquals("The current file name is not a valid identifier.", mainPage.getErrorMessage());
	}

	static String read(IFile file) throws Exception {
		InputStream in = file.getContents();
		try {
			// The delimiter \A matches only at the start of input, so next() returns the whole
			// stream as one token; an empty file would throw NoSuchElementException.
			return new Scanner(in).useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
