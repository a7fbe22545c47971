package ui.zenmefen.core;

import java.io.File;

import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import ui.zenmefen.actions.ZenmefenResourceChangeListener;
import ui.zenmefen.editor.ZenmefenAspectTextTools;
import ui.zenmefen.editor.ZenmefenConnectorTextTools;
import ui.zenmefen.errorhandling.ErrorHandler;

/**
 * The main plugin class that is loaded once Eclipse starts up. There should
 * only be <b>one</b> instance of this class in existence. 
 */
public class ZenmefenPlugin 
    extends AbstractUIPlugin
    implements IStartup  {

	public static final String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$
	public static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$
	public static final String OS_NAME = System.getProperty("os.name"); //$NON-NLS-1$
	public static final String PATH_SEPARATOR = System.getProperty("path.separator"); //$NON-NLS-1$

	public static final String ZENMEFEN_ID = "zenmefen"; //$NON-NLS-1$

	// File markers
	public static final String ZENMEFEN_ADVICE_MARKER = "zenmefen.advicemarker"; //$NON-NLS-1$

	// Builders
	public static final String ZENMEFEN_BUILDER = "zenmefen.jascobuilder"; //$NON-NLS-1$

	// File conf
	public static final String ZENMEFEN_CONF_FILE_EXTENSION = ".class.conf"; //$NON-NLS-1$

	// Advice/Connector Directory
	public static final String ZENMEFEN_CONNECTOR_DIR = "Connector"; //$NON-NLS-1$
	
	// File names and methods
	public static final String ZENMEFEN_GET_CONNECTOR_METHOD = "getConnector"; //$NON-NLS-1$

	// Views
	public static final String ZENMEFEN_INTROSPECTOR_VIEW = "zenmefen.introspectorview"; //$NON-NLS-1$
	public static final String ZENMEFEN_JOINPOINT_VIEW = "zenmefen.joinpointview"; //$NON-NLS-1$

	// Zenmefen installation
	public static final String ZENMEFEN_LIB_DIR = "lib"; //$NON-NLS-1$
	
	// Preferences
	public static final String ZENMEFEN_TOOLS_FILE = "zenmefen.toolsfile"; //$NON-NLS-1$

	private static ZenmefenPlugin plugin;

	private ZenmefenAspectTextTools zenmefenAspectTextTools;

        private ZenmefenConnectorTextTools zenmefenConnectorTextTools;

	private IResourceChangeListener changelistener;

	/**
	 * Returns the one instance of this class.
	 */
	public static ZenmefenPlugin getPlugin() {
		return plugin;
	}
	
	/**
	 * Returns the current workspace.
	 */ 
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * Creates a new ZenmefenPlugin and adds a resource change listener to the workspace; stop
	 * removes it.
	 */
	public ZenmefenPlugin() {
		super();
		// Only the first instance created becomes the shared plugin; a later instance does not
		// replace it, but it still registers its own change listener below.
		if (plugin == null) plugin = this;
		IWorkspace workspace = getWorkspace();
		changelistener = new ZenmefenResourceChangeListener();
		// The listener is added in the constructor, so workspace change events reach it from the
		// moment the plugin is created.
		workspace.addResourceChangeListener(changelistener);
	}
	
	/**
	 * Removes the resource change listener that the constructor added.
	 */
	public void stop(BundleContext context) throws Exception {
		getWorkspace().removeResourceChangeListener(changelistener);
		super.stop(context);
	}

	/**
	 * Returns the tools.jar file stored in the PreferenceStore.
	 * @return path to tools.jar
	 */
	public static String getToolsJarFile() {
		// Returns the stored text as entered, which is empty when no tools.jar location has been
		// set.
		return getPlugin().getPreferenceStore().getString(ZENMEFEN_TOOLS_FILE);
	}
		
	/**
	 * Returns the plugin path in the form "<hard drive>:<path>" or "<path>"
	 * e.g /C:/eclipse/plugins/zenmefen.eclipse/ should become "C:/eclipse/plugins/zenmefen.eclipse/".
	 * @return String representing the path to the plugin
	 */
	public static String getPluginPath() {
		String path = ""; //$NON-NLS-1$
		try {
			// Resolving turns the bundle entry into a local file URL, so the path ends with "/",
			// e.g. "/C:/eclipse/plugins/zenmefen.eclipse/".
			path = Platform.resolve(
				ZenmefenPlugin.getPlugin().getBundle().getEntry("/") //$NON-NLS-1$
			).getPath();
			// Every os.name other than exactly "Linux" loses a leading "/", so
			// "/C:/eclipse/plugins/zenmefen.eclipse/" becomes "C:/eclipse/plugins/zenmefen.eclipse/".
			if(!OS_NAME.equals("Linux")){ //$NON-NLS-1$
				// An empty path throws here and is caught below, leaving the empty result.
				if(path.substring(0,1).equals("/")) //$NON-NLS-1$
					path = path.substring(1);
			}
		}
		catch(Exception e) {
		    // On any failure the error is reported and "" is returned, so the jar paths below come
		    // out as plain "lib..." paths.
		    ErrorHandler.printException(e.toString());
		}
		return path;
	}

	/**
	 * Returns the path to zenmefen.jar in the form "<hard drive>:<path>" or "<path>"
	 * @return String representing zenmefen.jar in /lib/
	 */
	public static String getZenmefenJarFile() throws Exception {
		// Relies on the plugin path ending with a separator, e.g.
		// "C:/eclipse/plugins/zenmefen.eclipse/" + "lib" + "\" + "zenmefen.jar" on Windows.
		return getPluginPath()+ZENMEFEN_LIB_DIR+FILE_SEPARATOR+"zenmefen.jar"; //$NON-NLS-1$
	}
	
	/**
	 * Returns the path to zenmefen-libs.jar in the form "<hard drive>:<path>" or "<path>"
	 * @return String representing zenmefen-libs.jar in /lib/
	 */
	public static String getZenmefenLibsJarFile() throws Exception {
		return getPluginPath()+ZENMEFEN_LIB_DIR+FILE_SEPARATOR+"zenmefen-libs.jar"; //$NON-NLS-1$
	}	
	
	/**
	 * Returns the classpath of the given JavaProject as an array of Strings. Each element of
	 * the classpath is prepended with the workspace path; if that file exists the prepended 
	 * path is used, otherwise the element's own path. 
	 * @param jp A JavaProject
	 * @return Array of Strings representing the project classpath
	 */
	public static String[] getProjectClasspath(JavaProject jp) {
		// Stays null when the classpath cannot be expanded, so callers get null rather than an
		// empty array.
		String[] result = null;
		try {
			IClasspathEntry[] classpaths = jp.getExpandedClasspath(true);
			result = new String[classpaths.length];
			for(int i = 0; i<classpaths.length; i++) {
				String path = classpaths[i].getPath().makeAbsolute().toOSString();
				// Workspace entries such as "\proj\bin" only exist once joined to the root, e.g.
				// "C:\ws" + "\proj\bin"; entries that fail the check, such as external jars, are
				// kept unchanged.
				String absolute = getWorkspacePath()+path;
				File absolutecheck = new File(absolute);
				if(absolutecheck.exists()) result[i] = absolute;
				else result[i] = path;
			}
			return result;
		} catch (JavaModelException e) {
			ErrorHandler.printException(e.toString());
		}
		return result;
    }
	

	/**
	 * Returns the path to the workspace as a string
	 * @return string representing the path
	 */
	public static String getWorkspacePath() {
		// The root location has no trailing separator; entry paths are made absolute so that their
		// leading separator joins the two.
		return(getWorkspace().getRoot().getLocation().toOSString());
	}

	/**
	 * Returns the classpath of the given IJavaProject as an array of Strings. Uses the 
	 * getProjectClasspath method that accepts a JavaProject.
	 * @param ijp An IJavaProject
	 * @return Array of Strings representing the project classpath
	 */
	public static String[] getProjectClasspath(IJavaProject ijp) {
		// Wraps the project's resource in a new JavaProject with no parent rather than casting the
		// given handle.
		JavaProject jp = new JavaProject(ijp.getProject(), null);
		return(ZenmefenPlugin.getProjectClasspath(jp));
	}

	/**
	 * Returns the classpath of the given JavaProject as a String. Creates a project 
	 * classpath array using the getProjectClasspath method that accepts a JavaProject, 
	 * then converts the array to a string.  
	 * @param jp A JavaProject
	 * @return String representing the project classpath, or null if it cannot be read
	 */
	public static String getProjectClasspathString(JavaProject jp) {
		String result = ""; //$NON-NLS-1$
		// A failed classpath lookup has already been reported; null is returned, as getProjectClasspath does.
		String[] classpaths = ZenmefenPlugin.getProjectClasspath(jp);
		if (classpaths == null) return null;
		for(int i = 0; i < classpaths.length; i++) {
			// Every entry is followed by a separator, including the last, e.g. "a.jar;b.jar;" on
			// Windows; an empty classpath gives "".
			result += classpaths[i]+PATH_SEPARATOR;
		}
		return result;
	}
	
	/**
	 * Gets the ZenmefenAspectTextTools associated with this plugin.
	 */
	public ZenmefenAspectTextTools getZenmefenAspectTextTools() {
		// Built once on first use and backed by the JDT preference store, so colours follow the
		// Java editor settings.
		IPreferenceStore textToolPreferences= JavaPlugin.getDefault().getPreferenceStore();
		if (zenmefenAspectTextTools == null) {
			zenmefenAspectTextTools= new ZenmefenAspectTextTools(textToolPreferences);
		}
		return zenmefenAspectTextTools;	
	}

        /**
	 * Returns the version of the plugin.
	 * @return String The version of the plugin. 
	 */
	public static String getVersion() {
		Bundle bundle = ZenmefenPlugin.getPlugin().getBundle();
		// A missing header is concatenated as "null" in the returned text.
		String name = bundle.getHeaders().get("Bundle-Name"); //$NON-NLS-1$
		String version = bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
		return(name+" "+version); //$NON-NLS-1$
	}
	
	/**
	 * Gets the ZenmefenConnectorTextTools associated with this plugin.
	 */
	public ZenmefenConnectorTextTools getZenmefenConnectorTextTools() {
		IPreferenceStore textToolPreferences= JavaPlugin.getDefault().getPreferenceStore();
		if (zenmefenConnectorTextTools == null) {
			zenmefenConnectorTextTools= new ZenmefenConnectorTextTools(textToolPreferences);
		}
		return zenmefenConnectorTextTools;	

	}

	public void earlyStartup() {

	}
}
