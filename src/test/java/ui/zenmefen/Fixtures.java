package ui.zenmefen;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Workspace and widget helpers shared by the tests.
 */
public class Fixtures {

	/** Returns the open project of that name, created if needed. */
	public static IProject project(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists()) project.create(null);
		project.open(null);
		return project;
	}

	/** Returns the project of that name as a Java project with the given classpath. */
	public static IJavaProject javaProject(String name, IClasspathEntry[] classpath, String output) throws CoreException {
		IProject project = project(name);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(classpath, project.getFullPath().append(output), null);
		return javaProject;
	}

	/** Creates the folder and its parents. */
	public static IFolder folder(IProject project, String path) throws CoreException {
		IFolder folder = project.getFolder(path);
		if (!folder.exists()) {
			if (folder.getParent() instanceof IFolder) folder(project, folder.getParent().getProjectRelativePath().toString());
			folder.create(true, true, null);
		}
		return folder;
	}

	/** Creates or replaces the file with the given text. */
	public static IFile file(IProject project, String path, String text) throws CoreException {
		IFile file = project.getFile(path);
		if (file.exists()) file.delete(true, null);
		file.create(new ByteArrayInputStream(text.getBytes()), true, null);
		return file;
	}

	/** Returns the first control of the given type below root, or null. */
	public static Control find(Control root, Class type) {
		if (type.isInstance(root)) return root;
		if (root instanceof Composite) {
			Control[] children = ((Composite) root).getChildren();
			for (int i = 0; i < children.length; i++) {
				Control found = find(children[i], type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Returns the control of the viewer that the part keeps in its field "viewer". */
	public static Control viewerControl(Object part) throws Exception {
		Field field = part.getClass().getDeclaredField("viewer");
		field.setAccessible(true);
		return ((Viewer) field.get(part)).getControl();
	}

	/** Runs the pending UI events. */
	public static void flush() {
		Display display = Display.getCurrent();
		while (display.readAndDispatch()) {
		}
	}

	/**
	 * Closes the next ZenmeFen error dialog; its shell is stored in the returned array.
	 */
	public static Shell[] closeNextErrorDialog() {
		final Shell[] closed = new Shell[1];
		final Display display = Display.getCurrent();
		display.timerExec(500, new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if ("ZenmeFen".equals(shells[i].getText())) {
						closed[0] = shells[i];
						shells[i].close();
						return;
					}
				}
				display.timerExec(500, this);
			}
		});
		return closed;
	}
}
