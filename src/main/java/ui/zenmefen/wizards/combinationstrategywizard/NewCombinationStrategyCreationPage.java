package ui.zenmefen.wizards.combinationstrategywizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

import ui.zenmefen.editor.ZenmefenCodeScanner;

/**
 * NewCombinationStrategyCreationPage.java - Class that is responsible for creating
 * a new combination strategy
 */
public class NewCombinationStrategyCreationPage extends WizardNewFileCreationPage {

	private static String DESCRIPTION = "Create a new ZenmeFen Combination Strategy";
	private static String TITLE = "Create ZenmeFen Combination Strategy";

	/**
	 * createFile
	 * function that creates new Java file
	 * 
	 * @return IFile the newly created Combination Strategy file
	 *
	 */
	public IFile createFile() {
		String fileName = getFileName();
        // The extension is written back to the field so that createNewFile uses the full name,
        // e.g. "Sorter" becomes "Sorter.java".
        if (!fileName.endsWith(".java")) {
            fileName = fileName + ".java";
            setFileName(fileName);
        }
        // A null result signals that creation failed; the wizard checks for it and then stays
        // open.
        IFile newFile = createNewFile();
        return newFile;
    }
	
	/**
	 * Constructor
	 * 
	 * @param pageName the name of the page
	 * @param selection the current structured selection in UI
	 *
	 */
	public NewCombinationStrategyCreationPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		setDescription(DESCRIPTION);
		setTitle(TITLE);
	}
 	
	/**
	 * validatePage
	 * function that validates the current page
	 * 
	 * @return boolean true if name is valid else false
	 *
	 */
	protected boolean validatePage() {
		boolean result = super.validatePage();

		String combinationStrategyName = getFileName();
		// Validation here uses ZenmefenCodeScanner on the name as typed. When the name is valid, any
		// message from super.validatePage is left in place.
		boolean isIdentifier = ZenmefenCodeScanner.isIdentifier(combinationStrategyName);
		if(!isIdentifier) {
			setErrorMessage("The current file name is not a valid identifier.");            
		}
		
		result &= isIdentifier;
		return result;
	}
}
