/*
 * Lets the user pick a container and a name for a new aspect file, and creates it with an ".asp"
 * extension. Page validation adds, to the parent's checks, a demand that the typed name be an
 * identifier.
 */
package ui.zenmefen.wizards.aspectwizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

import ui.zenmefen.editor.ZenmefenAspectCodeScanner;

/**
 * A WizardNewFileCreationPage implementation that can create a new ZenmeFen aspect document.
 */
public class NewAspectCreationPage extends WizardNewFileCreationPage {

    private static String DESCRIPTION = "Create a new ZenmeFen Aspect";
    private static String TITLE = "Create ZenmeFen Aspect";
    
    public NewAspectCreationPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
        setDescription(DESCRIPTION);
        setTitle(TITLE);
    }

    public IFile createFile() {
        String fileName = getFileName();
        // Writing the extended name back with setFileName makes createNewFile create "X.asp" when
        // "X" was typed.
        if (!fileName.endsWith(".asp")) {
            fileName = fileName + ".asp";
            setFileName(fileName);
        }

        IFile newFile = createNewFile();
        return newFile;
    }

    protected boolean validatePage() {
        boolean result = super.validatePage();
        
        String aspectName = getFileName();
        boolean isIdentifier = ZenmefenAspectCodeScanner.isIdentifier(aspectName);
        // On a valid name no message is cleared here, so any message from super.validatePage
        // stays.
        if(!isIdentifier) {
            setErrorMessage("The current file name is not a valid identifier.");            
        }
        result &= isIdentifier;
        return result;
    }
}
