/*
 * Builds a preference page with a tools.jar path field and Browse button, a separator, and two
 * version labels. createContents fills the field from the plugin's preference store, Browse fills
 * it from a file dialog, and performOk writes the field back to the store, checks it, and saves
 * the preferences only when the check passes. The field is read and written through the plugin's
 * store, the same store that ZenmefenPlugin.getToolsJarFile reads.
 */
package ui.zenmefen.preferences;

import zenmefen.options.Options;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

import ui.zenmefen.core.ZenmefenPlugin;
import ui.zenmefen.errorhandling.ErrorHandler;

/**
 * This class handles the Preference Page Dialog.
 */
public class ZenmefenPreferencePage 
    extends PreferencePage
    implements IWorkbenchPreferencePage, ModifyListener, SelectionListener {

	//Default width for some of the layouts
	private static int WIDTH_HINT = 360;
	
	/**
	 * Assigned in createContents; initializeValues and storeValues use it, so they only work after
	 * createContents has run.
	 */
	private Text toolspath = null;
	/**
	 * Kept so widgetSelected can tell a Browse press from other selection events.
	 */
	private Button toolschoosebutton = null;

	protected Control createContents(Composite parent) {
		
		//Layout for JDK Tools
		Composite tools = new Composite(parent, SWT.NONE);
		GridLayout toolsLayout = new GridLayout();
		// Two columns: the title and note labels span both, while the path field and Browse button
		// share one row.
		toolsLayout.numColumns = 2;
		tools.setLayout(toolsLayout);
		GridData toolsLD = new GridData();
		tools.setLayoutData(toolsLD);
		
		Label toolsTitleLabel = new Label(tools, SWT.WRAP|SWT.LEFT);
		toolsTitleLabel.setText("Location of tools.jar:"); //$NON-NLS-1$
		GridData toolsTitleLabelLD = new GridData();
		toolsTitleLabelLD.horizontalSpan = 2;
		toolsTitleLabelLD.widthHint = WIDTH_HINT;
		toolsTitleLabel.setLayoutData(toolsTitleLabelLD);
		
		Text toolsPathText = new Text(tools, SWT.SINGLE|SWT.BORDER);
		toolsPathText.addModifyListener(this);
		GridData toolsPathTextLD = new GridData();
		toolsPathTextLD.horizontalAlignment = SWT.LEFT;
		// Integer arithmetic: 360/32 is 11, times 23 gives 253 pixels for the field.
		toolsPathTextLD.widthHint = WIDTH_HINT/32*23;
		toolsPathText.setLayoutData(toolsPathTextLD);
		toolspath = toolsPathText;
		
		Button toolsBrowseButton = new Button(tools, SWT.PUSH);
		toolsBrowseButton.setText("Browse..."); 
		toolsBrowseButton.addSelectionListener(this);
		GridData toolsBrowseButtonLD = new GridData();
        toolsBrowseButtonLD.horizontalAlignment = SWT.RIGHT;
		// 360/32 is 11, times 7 gives 77 pixels, so field and button together take 330 of the 360.
		toolsBrowseButtonLD.widthHint = WIDTH_HINT/32*7;
		toolsBrowseButton.setLayoutData(toolsBrowseButtonLD);
		toolschoosebutton = toolsBrowseButton;
		
		Label toolsNoteLabel = new Label(tools, SWT.WRAP|SWT.LEFT);
		toolsNoteLabel.setText("The tools.jar file can be found in the lib directory of your Java Development Kit. You only need to specify the location of tools.jar if you will be using JDK 1.4. If you will be using JDK 1.5 or later, you may leave this field blank.");
		GridData toolsNoteLabelLD = new GridData();
		toolsNoteLabelLD.horizontalSpan = 2;
		toolsNoteLabelLD.widthHint = WIDTH_HINT;
		toolsNoteLabel.setLayoutData(toolsNoteLabelLD);
		
		//Layout for dividing line
		Composite line = new Composite(parent, SWT.NONE);
		GridLayout lineLayout = new GridLayout();
		line.setLayout(lineLayout);
		GridData lineLD = new GridData();
		line.setLayoutData(lineLD);
		
		// The empty labels above and below the separator only add vertical space around it.
		Label firstLineLabel = new Label(line, SWT.NONE);
		GridData firstLineLabelLD = new GridData();
		firstLineLabelLD.widthHint = WIDTH_HINT;
		firstLineLabel.setLayoutData(firstLineLabelLD);
		
		Label separatorLabel = new Label(line, SWT.HORIZONTAL|SWT.SEPARATOR);
		GridData separatorLabelLD = new GridData();
		separatorLabelLD.widthHint = WIDTH_HINT;
		separatorLabel.setLayoutData(separatorLabelLD);
		
		Label lastLineLabel = new Label(line, SWT.NONE);
		GridData lastLineLabelLD = new GridData();
		lastLineLabelLD.widthHint = WIDTH_HINT;
		lastLineLabel.setLayoutData(lastLineLabelLD);
		
		//Layout for Versions information
		Composite versions = new Composite(parent, SWT.NONE);
		GridLayout versionsLayout = new GridLayout();
		versionsLayout.numColumns = 2;
		versions.setLayout(versionsLayout);
		GridData versionsLD = new GridData();
		versions.setLayoutData(versionsLD);
		
		Label zenmefenDtTitleLabel = new Label(versions, SWT.LEFT);
		zenmefenDtTitleLabel.setText("Current version of ZenmeFenDT:");
		GridData zenmefenDtTitleLabelLD = new GridData();
		// Each version column gets 360/2 = 180 pixels.
		zenmefenDtTitleLabelLD.widthHint = WIDTH_HINT / 2;
		zenmefenDtTitleLabel.setLayoutData(zenmefenDtTitleLabelLD);
		
		Label zenmefenDtVersionLabel = new Label(versions, SWT.LEFT);
		// Shows the bundle's Bundle-Name and Bundle-Version headers joined by a space.
		zenmefenDtVersionLabel.setText(ZenmefenPlugin.getVersion());
		GridData zenmefenDtVersionLabelLD = new GridData();
		zenmefenDtVersionLabelLD.widthHint = WIDTH_HINT / 2;
		zenmefenDtVersionLabel.setLayoutData(zenmefenDtVersionLabelLD);

		Label zenmefenTitleLabel = new Label(versions, SWT.LEFT);
		zenmefenTitleLabel.setText("Current version of ZenmeFen:");
		GridData zenmefenTitleLabelLD = new GridData();
		zenmefenTitleLabelLD.widthHint = WIDTH_HINT / 2;
		zenmefenTitleLabel.setLayoutData(zenmefenTitleLabelLD);

		Label zenmefenVersionLabel = new Label(versions, SWT.LEFT);
		zenmefenVersionLabel.setText(Options.getVersion());
		GridData zenmefenVersionLabelLD = new GridData();
		zenmefenVersionLabelLD.widthHint = WIDTH_HINT / 2;
		zenmefenVersionLabel.setLayoutData(zenmefenVersionLabelLD);

		
		// Runs last because it needs toolspath assigned above; the returned control is a new empty
		// composite, while the widgets built here sit directly in parent.
		initializeValues();
		return(new Composite(parent, SWT.NONE));
	}
	
	/**
	 * Returns the preference store associated with this preference page.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		// The plugin's own store, so values set here are the ones getToolsJarFile returns.
		return(ZenmefenPlugin.getPlugin().getPreferenceStore());
	}

	/**
	 * Initializes states of the controls using default values
	 * in the preference store.
	 */
	private void initializeValues() {
		IPreferenceStore store = getPreferenceStore();
		toolspath.setText(
			store.getString(ZenmefenPlugin.ZENMEFEN_TOOLS_FILE)
		);	
	}
	
	/**
	 * Stores the tools.jar location in the preference store.
	 */
	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();
		// Written before any check, so getToolsJarFile in performOk reads exactly what the field
		// holds.
		store.setValue(
			ZenmefenPlugin.ZENMEFEN_TOOLS_FILE, toolspath.getText()
		);
	}
	
	/**
	 * Only the superclass behavior runs; the path field is not reset here.
	 */
	protected void performDefaults() {
		super.performDefaults();
	}

	public boolean performOk() {
		storeValues();
		try {
			// Read back through the plugin so the check uses the stored value.
			String toolsfilename = ZenmefenPlugin.getToolsJarFile();
			File toolsfile = new File(toolsfilename);
			// Accepted if blank, or if "tools.jar" appears anywhere in the path and the file exists;
			// only then are the preferences saved and the dialog allowed to close.
			if(toolsfilename.equals("") || (toolsfilename.indexOf("tools.jar") != -1 && toolsfile.exists())) { //$NON-NLS-1$ //$NON-NLS-2$
				ZenmefenPlugin.getPlugin().savePluginPreferences();
				return(true);
			}
			else if(!toolsfilename.equals("")) { //$NON-NLS-1$
				ErrorHandler.printException(
					"The file that you have selected does not appear to be a valid tools.jar file." //$NON-NLS-1$
				);
			}
		}
		catch(Exception e) {
			// Any failure while reading or checking the file is reported, and the page stays open.
			ErrorHandler.printException(e.toString());
		}
		return(false);
	}
	
	/**
	 * Only the Browse button registers this listener; a cancelled dialog leaves the field
	 * unchanged.
	 */
	public void widgetSelected(SelectionEvent event) {
		if(event.getSource().equals(toolschoosebutton)) {
			IPath path = chooseToolsFile();
			if(path != null) {
				toolspath.setText(path.toOSString());
			}
		}
	}

	/**
	 * Returns the chosen path made absolute, or null when the dialog is cancelled; no filter is
	 * set, so any file can be picked and performOk does the checking.
	 */
	private IPath chooseToolsFile() {
		FileDialog dialog = new FileDialog(getShell());
		dialog.setText("Select the tools.jar file"); //$NON-NLS-1$
		String result = dialog.open();
		if(result != null) {
			return(new Path(result).makeAbsolute());
		}
		return(null);
	}

	public void init(IWorkbench workbench) {

	}
	public void widgetDefaultSelected(SelectionEvent event) {

	}
	/**
	 * Registered on the path field but does nothing, so typed text is not checked until OK.
	 */
	public void modifyText(ModifyEvent e) {
	}
}
