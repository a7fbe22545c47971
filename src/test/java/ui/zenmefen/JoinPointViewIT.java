/*
 * Builds the Java project "joinpoints" with Shop.java at its source root and a plain notes.txt. It
 * feeds the Join point view one Java model method, one reflected method and two MethodResultEntry
 * objects, and checks the part name's count and the label of each row. It then double-clicks an
 * entry, which must open notes.txt at its line, and the IMethod, which must open Shop.java. Last,
 * empty input must reset the count to 0 and clear the list.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import ui.zenmefen.core.ZenmefenPlugin;
import ui.zenmefen.views.JoinPointView;
import ui.zenmefen.views.MethodResultEntry;

/**
 * The Join point view lists every join point and opens the one the user double-clicks,
 * a MethodResultEntry at its line and an IMethod in the Java editor.
 */
public class JoinPointViewIT {

	@Test
	public void listsEveryEntryAndOpensTheDoubleClickedOne() throws Exception {
		IJavaProject javaProject = Fixtures.javaProject("joinpoints", new IClasspathEntry[] {
			JavaCore.newSourceEntry(new Path("/joinpoints")) }, "bin");
		Fixtures.file(javaProject.getProject(), "Shop.java", "public class Shop {\n\tvoid buy() {\n\t}\n}\n");
		IFile notes = Fixtures.file(javaProject.getProject(), "notes.txt", "one\ntwo\nthree\nfour\n");
		Vector input = new Vector();
		// findType finds Shop because the project root is the source root; an empty String array
		// names the method with no parameters.
		input.add(javaProject.findType("Shop").getMethod("buy", new String[0]));
		input.add(Object.class.getMethod("toString", new Class[0]));
		input.add(new MethodResultEntry("Shop.buy", notes, 3));
		input.add(new MethodResultEntry("Shop.sell", notes, 4));

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		JoinPointView view = (JoinPointView) page.showView(ZenmefenPlugin.ZENMEFEN_JOINPOINT_VIEW);
		view.addInput(input);
		assertEquals("Joinpoint lookup: 4 joinpoints found", view.getPartName());
		List list = (List) Fixtures.viewerControl(view);
		// Shop is in the default package, so its fully qualified label is just "Shop.buy()". The
		// reflected method gets its class name plus "()", and each entry gets method, full path
		// and line.
		assertArrayEquals(new String[] { "Shop.buy()", "java.lang.Object.toString()",
			"Shop.buy - /joinpoints/notes.txt:3", "Shop.sell - /joinpoints/notes.txt:4" }, list.getItems());

		// Setting the selection in code fires no events, so Selection and then DefaultSelection,
		// the double-click, are sent by hand.
		list.setSelection(2);
		list.notifyListeners(SWT.Selection, new Event());
		list.notifyListeners(SWT.DefaultSelection, new Event());
		IEditorPart editor = page.getActiveEditor();
		assertEquals(notes, editor.getEditorInput().getAdapter(IFile.class));
		assertEquals(2, ((ITextSelection) editor.getEditorSite().getSelectionProvider().getSelection()).getStartLine());
		page.closeAllEditors(false);

		list.setSelection(0);
		list.notifyListeners(SWT.Selection, new Event());
		list.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals(javaProject.getProject().getFile("Shop.java"), page.getActiveEditor().getEditorInput().getAdapter(IFile.class));
		page.closeAllEditors(false);

		// New input replaces the old rather than adding to it, so the count and the list both drop
		// to zero.
		view.addInput(new Vector());
		assertEquals("Joinpoint lookup: 0 joinpoints found", view.getPartName());
		assertEquals(0, list.getItemCount());
	}
}
