/*
 * Integration tests of the static ZenmefenPlugin services: turning a Java project's classpath into
 * file system paths, and naming the files of the installed bundle. The first test builds a project
 * with a source folder, a library inside the workspace and one outside it. It checks that
 * workspace paths are prefixed with the workspace location while the outside path stays as given.
 * The second test compares the plug-in, runtime jar and libraries jar paths with the bundle's file
 * location.
 */
package ui.zenmefen;

import static org.junit.Assert.*;

import java.io.File;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.JavaProject;
import org.junit.Test;

import ui.zenmefen.core.ZenmefenPlugin;

/**
 * The services that ZenmefenPlugin offers other plug-ins.
 */
public class ServicesIT {

	@Test
	public void projectClasspathIsAbsoluteInTheWorkspace() throws Exception {
		IJavaProject javaProject = Fixtures.javaProject("services", new IClasspathEntry[] {
			JavaCore.newSourceEntry(new Path("/services/src")),
			JavaCore.newLibraryEntry(new Path("/services/lib/runtime.jar"), null, null),
			JavaCore.newLibraryEntry(new Path("/opt/none/other.jar"), null, null) }, "bin");
		IProject project = javaProject.getProject();
		Fixtures.folder(project, "src");
		Fixtures.folder(project, "lib");
		// The library gets file content so that the final check finds it on disk under the
		// workspace path.
		Fixtures.file(project, "lib/runtime.jar", "PK\005\006" + new String(new char[18]));
		String workspace = ZenmefenPlugin.getWorkspacePath();
		// Example: with workspace /ws this is /ws/services/src, /ws/services/lib/runtime.jar and
		// /opt/none/other.jar, in the order of the classpath entries.
		String[] expected = { workspace + "/services/src", workspace + "/services/lib/runtime.jar", "/opt/none/other.jar" };

		assertArrayEquals(expected, ZenmefenPlugin.getProjectClasspath(javaProject));
		// The string form joins the same paths, each followed by File.pathSeparator, including one
		// after the last.
		assertEquals(expected[0] + File.pathSeparator + expected[1] + File.pathSeparator + expected[2] + File.pathSeparator,
			ZenmefenPlugin.getProjectClasspathString((JavaProject) javaProject));
		assertTrue(new File(expected[1]).isFile());
	}

	@Test
	public void pluginPathsNameTheInstalledBundle() throws Exception {
		File bundle = FileLocator.getBundleFileLocation(ZenmefenPlugin.getPlugin().getBundle()).get();
		assertEquals(bundle.getAbsolutePath() + "/", ZenmefenPlugin.getPluginPath());
		assertEquals(bundle.getAbsolutePath() + "/lib/zenmefen.jar", ZenmefenPlugin.getZenmefenJarFile());
		assertEquals(bundle.getAbsolutePath() + "/lib/zenmefen-libs.jar", ZenmefenPlugin.getZenmefenLibsJarFile());
		// Opening the jar also checks that it contains the Options class.
		assertNotNull(new JarFile(ZenmefenPlugin.getZenmefenJarFile()).getEntry("zenmefen/options/Options.class"));
	}
}
