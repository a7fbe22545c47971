package ui.zenmefen.wizards.aspectwizard;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;

import ui.zenmefen.core.ZenmefenPlugin;
import ui.zenmefen.errorhandling.ErrorHandler;
import ui.zenmefen.util.Aspect;
import ui.zenmefen.util.ZenmefenCodeGenerator;

/**
 * Two-page wizard that creates a .asp file and fills it with code generated from the second page's
 * options.
 */
public class ZenmefenAspectWizard extends Wizard implements INewWizard {

	private NewAspectCreationPage mainPage;
    private NewAspectCodeGenerationPage codeGenPage;
    private IWorkbench workbench;
    private IStructuredSelection selection;
	
	public void addPages() {
		mainPage = new NewAspectCreationPage("WizardNewAspectCreationPage", selection);
        codeGenPage = new NewAspectCodeGenerationPage("AspectCodeGenerationPage");

		addPage(mainPage);
		addPage(codeGenPage);
	}

	public boolean performFinish() {

		//get package location
		String parent = mainPage.getContainerFullPath().removeFirstSegments(1).toString().replace('/', '.');

		// The package is the container path without its first (project) segment, with separators
		// turned into dots, e.g. "proj/a/b" gives "a.b". A container directly under the project
		// gives "", and finishing is refused before any file is created.
		if (parent.equals("")){
			ErrorHandler.printException("Aspect is not contained within a package.");
			return false;
		}
        // A null file means creation failed, and the wizard stays open.
        IFile aspect = mainPage.createFile();
	    if (aspect == null) return false;

        Aspect newAspect = codeGenPage.createAspect(aspect, parent);                
        String aspectCode = ZenmefenCodeGenerator.createAspect(newAspect);


		try {
			ByteArrayInputStream contents = new ByteArrayInputStream(aspectCode.getBytes());
			// Code is appended to the freshly created file. A failure is reported, and the wizard
			// stays open.
			aspect.appendContents(contents, true, false, null);
		} catch (Exception e) {
			ErrorHandler.printException(e.toString());
			return false;
		}

		if (newAspect != null) {
			try {
				IWorkbenchPage page = ZenmefenPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IDE.openEditor(page, aspect, true);
			} catch (Exception e) {}
		}

		return newAspect != null;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		
		setWindowTitle("Create Aspect Wizard");
	}
}
