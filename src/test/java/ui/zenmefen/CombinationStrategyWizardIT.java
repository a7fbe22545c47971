/*
 * Runs the New Combination Strategy wizard against the Java project "strategies", whose source
 * root is the project itself and whose output folder is bin. It runs once into the folder demo/aop
 * and once into the project root. finish walks the whole path: set up, fill in the pages, finish,
 * check that the new file is open, build, and check that a class file exists with no error
 * markers. It returns the generated text for the callers to inspect.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

import ui.zenmefen.wizards.combinationstrategywizard.NewCombinationStrategyCreationPage;

/**
 * The New Combination Strategy wizard creates a class with the chosen number of hooks
 * that compiles in its package or in the default package.
 */
public class CombinationStrategyWizardIT {

	/**
	 * Set by finish so that close can dispose the dialog after each test.
	 */
	private WizardDialog dialog;

	@After
	public void close() {
		dialog.close();
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
	}

	@Test
	public void finishCreatesAClassWithThreeHooksInThePackage() throws Exception {
		String text = finish("demo/aop", "Sorter");
		assertTrue(text.startsWith("package demo.aop;"));
		assertTrue(text.contains("public class Sorter {"));
		// Three occurrences of the field prefix split the text into four pieces. The regex matches
		// only the constructor parameters, "hook1,", "hook2," and "hook3)", because the field
		// lines end in ";".
		assertEquals(4, text.split("private Object hook").length);
		assertEquals(4, text.split("Object hook\\d[,)]").length);
	}

	@Test
	public void classDirectlyUnderTheProjectHasNoPackageLine() throws Exception {
		String text = finish("", "Merger");
		// An empty folder means the default package, so the text must begin with the class itself
		// and have no package line.
		assertTrue(text.startsWith("public class Merger {"));
	}

	private String finish(String folder, String name) throws Exception {
		// A source root at the project root puts root files in the default package and demo/aop
		// files in package demo.aop. The JRE container lets Object resolve, so the class can
		// compile.
		IJavaProject javaProject = Fixtures.javaProject("strategies", new IClasspathEntry[] {
			JavaCore.newSourceEntry(new Path("/strategies")), JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, "bin");
		IProject project = javaProject.getProject();
		if (folder.length() > 0) Fixtures.folder(project, folder);
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard("zenmefen.combinationstrategywizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The page name, spelled as it stands, must match the name the wizard registers for the
		// page.
		NewCombinationStrategyCreationPage mainPage = (NewCombinationStrategyCreationPage) wizard.getPage("WizardNewCominationStrategyPage");
		// Appending an empty folder leaves the project's own path, which is the default package.
		mainPage.setContainerFullPath(project.getFullPath().append(folder));
		mainPage.setFileName(name);
		((Spinner) Fixtures.find(wizard.getPage("AspectCodeGenerationPage").getControl(), Spinner.class)).setSelection(3);
		assertTrue(wizard.performFinish());

		IFile file = project.getFile(new Path(folder).append(name + ".java"));
		assertEquals(file, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput().getAdapter(IFile.class));
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		assertTrue(project.getFile(new Path("bin").append(folder).append(name + ".class")).exists());
		// findMaxProblemSeverity returns -1 when the file has no problem markers, so a clean file
		// also passes.
		assertTrue(file.findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_ZERO) < IMarker.SEVERITY_ERROR);
		return AspectWizardIT.read(file);
	}
}
