package ui.zenmefen.wizards.combinationstrategywizard;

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
import ui.zenmefen.util.ZenmefenCodeGenerator;

/**
 * ZenmefenCombinationStrategyWizard
 * Class that implements the add combination strategy hook wizard of ZenmeFen.
 */
public class ZenmefenCombinationStrategyWizard extends Wizard implements INewWizard {

	private NewCombinationStrategyCreationPage mainPage;
	private NewCombinationStrategyCodeGenerationPage codeGenPage;
	private IWorkbench workbench;
	private IStructuredSelection selection;
	
	/**
	 * addPages
	 * function that adds the newCombinationStrategyCreationPage and the 
	 * codeGenPage
	 * 
	 *
	 */
	public void addPages() {
		mainPage = new NewCombinationStrategyCreationPage("WizardNewCominationStrategyPage", selection);
		codeGenPage = new NewCombinationStrategyCodeGenerationPage("AspectCodeGenerationPage");

		addPage(mainPage);
		addPage(codeGenPage);
	}

	/**
	 * performFinish
	 * function that is called when the user hits the finish button
	 * 
	 * @return boolean returns true if code was properly generated else returns false
	 *
	 */
	public boolean performFinish() {

        // The file is created before the package is derived. A file placed directly under the
        // project yields an empty package string, which is passed to the generator as is.
        IFile impl = mainPage.createFile();
        if (impl == null) return false;
        
        //get package location
		String parent = mainPage.getContainerFullPath().removeFirstSegments(1).toString().replace('/', '.');

		int numberofhooks = codeGenPage.getNumberOfHooks();
		// The class name is the file name before the first ".java", e.g. "Sorter.java" gives
		// "Sorter". createFile guarantees the extension is present.
		String implCode = ZenmefenCodeGenerator.createCombinationStrategy(parent, impl.getName().substring(0, impl.getName().indexOf(".java")), numberofhooks);

		try {
			ByteArrayInputStream contents = new ByteArrayInputStream(implCode.getBytes());
			// Code is appended to the new file. A failure is reported, and the wizard stays open.
			impl.appendContents(contents, true, false, null);
		} catch (Exception e) {
			ErrorHandler.printException(e.toString());
			return false;
		}

		if (implCode != null) {
			try {
				IWorkbenchPage page = ZenmefenPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IDE.openEditor(page, impl, true);
			} catch (Exception e) {}
		}
        return implCode != null;
	}

	/**
	 * init
	 * initialisation function
	 * 
	 * @param workbench the current workbench of the application
	 * @param selection the structured selection in the ui
	 *
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;

		setWindowTitle("Create Comination Strategy Wizard");
	}
}
