package ui.zenmefen.wizards.combinationstrategywizard;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;

/**
 * An implementation of WizardPage that lets the user choose how many hooks the generated
 * combination strategy combines.
 */
public class NewCombinationStrategyCodeGenerationPage extends WizardPage {

    private Spinner numberOfHooks;
    private static String TITLE = "Create ZenmeFen Combination Strategy";
    private static String DESCRIPTION = "Specify code generation options";

    public NewCombinationStrategyCodeGenerationPage(String pageName) {
        super(pageName);
        setTitle(TITLE);
        setDescription(DESCRIPTION);
    }

    public void createControl(Composite parent) {

        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Group hooksGroup = new Group(container, SWT.NONE);
        hooksGroup.setLayout(new GridLayout());
        hooksGroup.setText("Number of hooks");
        hooksGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // At least one hook; the spinner refuses anything lower.
        numberOfHooks = new Spinner(hooksGroup, SWT.BORDER);
        numberOfHooks.setMinimum(1);

        setControl(container);
    }

    /**
     * Returns the number of hooks chosen by the user.
     */
    public int getNumberOfHooks() {
        return numberOfHooks.getSelection();
    }
}
