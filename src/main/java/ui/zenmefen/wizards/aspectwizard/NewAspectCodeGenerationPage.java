/*
 * Collects the initial hook name for a new aspect and which of the before, around and after
 * behavior methods to generate, then builds an Aspect from those choices. The page starts
 * incomplete; each edit of the hook text calls handleEvent, which re-runs validatePage and marks
 * the page complete only when ZenmefenAspectCodeScanner accepts the text as an identifier.
 * createAspect reads the widgets directly, so it needs createControl to have run first.
 */
package ui.zenmefen.wizards.aspectwizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import ui.zenmefen.editor.ZenmefenAspectCodeScanner;
import ui.zenmefen.util.Aspect;

/**
 * An implementation of WizardPage that enables the user to set parameters in order to generate code.
 * These parameters presently involve which behavior methods (before, after or around)
 * should be included in the aspect's code and an initial hook name.
 */
public class NewAspectCodeGenerationPage extends WizardPage implements Listener {

    /**
     * Its Modify events are the only thing that re-validates the page; the check boxes never
     * change whether the page is complete.
     */
    private Text initialAspectHook;
    private Button generateBeforeMethod;
    private Button generateAroundMethod;
    private Button generateAfterMethod;
    private static String TITLE = "Create ZenmeFen Aspect";
    private static String DESCRIPTION = "Specify code generation options";
    
    public NewAspectCodeGenerationPage(String pageName) {
        super(pageName);
        setTitle(TITLE);
        setDescription(DESCRIPTION);
        // Starting incomplete keeps the wizard from finishing until a hook name has been typed,
        // since the empty initial text fires no Modify event.
        setPageComplete(false);
    }

    public void createControl(Composite parent) {

        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Group initialHookGroup = new Group(container, SWT.NONE);
        initialHookGroup.setLayout(new GridLayout());
        initialHookGroup.setText("Initial hook name");
        initialHookGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        initialAspectHook = new Text(initialHookGroup, SWT.BORDER);
        initialAspectHook.addListener(SWT.Modify, this);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 250;
        initialAspectHook.setLayoutData(gd);

        Group behaviorGroup = new Group(container, SWT.NONE);
        behaviorGroup.setLayout(new GridLayout());
        behaviorGroup.setText("Generate behavior methods");
        behaviorGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        generateBeforeMethod = new Button(behaviorGroup, SWT.CHECK);
        generateBeforeMethod.setText("Generate before() method");
        generateBeforeMethod.setSelection(false);
        
        generateAroundMethod = new Button(behaviorGroup, SWT.CHECK);
        generateAroundMethod.setText("Generate around() method");
        // Around is the only behavior method checked by default.
        generateAroundMethod.setSelection(true);
        
        generateAfterMethod = new Button(behaviorGroup, SWT.CHECK);
        generateAfterMethod.setText("Generate after() method");
        generateAfterMethod.setSelection(false);
        
        setControl(container);
    }

    private boolean validatePage() {
        boolean result = true;
        
        String hookName = initialAspectHook.getText();
        boolean isIdentifier = ZenmefenAspectCodeScanner.isIdentifier(hookName);
        if(!isIdentifier) {
        	setErrorMessage("The current initial hook name is not a valid identifier.");
        }
        else {
            // Clearing the message on success removes an error left by an earlier invalid name.
            setErrorMessage(null);
        }
        // result starts true and this is its only condition, so the page is complete exactly when
        // the hook name is an identifier.
        result &= isIdentifier;
        return result;
    }
    
    public void handleEvent(Event event) {
        setPageComplete(validatePage());
    }

    public Aspect createAspect(IFile aspect, String parent) {
        // The file name must contain ".asp"; the aspect name is everything before its last
        // occurrence, so "Logger.asp" gives "Logger".
        int index = aspect.getName().lastIndexOf(".asp");
        String name = aspect.getName().substring(0, index);
        String hook = initialAspectHook.getText();
        Aspect asp = new Aspect(name, parent, hook); 
        
        // Only checked boxes set a flag to true; an unchecked box leaves that flag as the Aspect
        // constructor set it.
        if (generateBeforeMethod.getSelection()) asp.setIsBefore(true);
        if (generateAroundMethod.getSelection()) asp.setIsAround(true);
        if (generateAfterMethod.getSelection()) asp.setIsAfter(true);
        
        return asp;
    }
}
