/*
 * Checks that the plug-in's bundle is active and that getVersion puts the product name before the
 * bundle version. It also checks that the workbench registries know the contributed editors,
 * views, wizards and preference page.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.osgi.framework.Bundle;

import ui.zenmefen.core.ZenmefenPlugin;

/**
 * The plug-in starts and plugin.xml joins its parts to the workbench.
 */
public class StartIT {

	@Test
	public void pluginStartsAndRegistersItsParts() {
		ZenmefenPlugin plugin = ZenmefenPlugin.getPlugin();
		assertNotNull(plugin);
		assertEquals(Bundle.ACTIVE, plugin.getBundle().getState());
		assertEquals("ZenmeFenDT " + plugin.getBundle().getVersion(), ZenmefenPlugin.getVersion());

		IWorkbench workbench = PlatformUI.getWorkbench();
		// A.asp and C.con only supply the extensions whose default editors are looked up.
		assertEquals("zenmefen.aspecteditor", workbench.getEditorRegistry().getDefaultEditor("A.asp").getId());
		assertEquals("zenmefen.connectoreditor", workbench.getEditorRegistry().getDefaultEditor("C.con").getId());
		assertNotNull(workbench.getViewRegistry().find(ZenmefenPlugin.ZENMEFEN_INTROSPECTOR_VIEW));
		assertNotNull(workbench.getViewRegistry().find(ZenmefenPlugin.ZENMEFEN_JOINPOINT_VIEW));
		assertNotNull(workbench.getNewWizardRegistry().findWizard("zenmefen.aspectwizard"));
		assertNotNull(workbench.getNewWizardRegistry().findWizard("zenmefen.combinationstrategywizard"));
		assertNotNull(workbench.getPreferenceManager().find("zenmefen.preferencepage"));
	}
}
