package ui.zenmefen.editor;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.JavaOutlinePage;
import org.eclipse.jdt.ui.text.IJavaPartitions;
import org.eclipse.jdt.ui.text.JavaSourceViewerConfiguration;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

import ui.zenmefen.core.ZenmefenPlugin;

public class ZenmefenEditor extends CompilationUnitEditor {
	/**
	 * Shared by all editors; an editor is added only when its input is a file and is removed on
	 * dispose. Being a set, repeated inputs add no duplicates.
	 */
	protected static Set activeEditorList= new HashSet();
	/**
	 * The file edited in this editor.
	 */
	protected IFile activeFile= null;
	/**
	 * True when the input is a connector (.con) file, false for an aspect.
	 */
	private boolean isConnector;
	
	/**
	 * @see org.eclipse.ui.IEditorPart#getAdapter(Class)
	 */
	public Object getAdapter(Class required) {
		// Outline requests always get null from getContentOutlinePage, so no outline is shown;
		// other adapters go to the superclass.
		if (required.equals(IContentOutlinePage.class))
			return getContentOutlinePage(required);
			
		return super.getAdapter(required); 
	}

	/**
	 * Extends JavaEditor.editorContextMenuAboutToShow.
	 * @see JavaEditor#editorContextMenuAboutToShow(MenuManager)
	 */
	public void editorContextMenuAboutToShow(MenuManager menu) {
		super.editorContextMenuAboutToShow(menu);
	}
	
	/**
	 * Returns the content outline page associated with this editor.
	 * No outline page is provided yet, so this always returns null.
	 * @param required The requested adapter class
	 */	
	private Object getContentOutlinePage(Class required) {
		Object returnObject= null;	
		IEditorInput editorInput= getEditorInput();
		if (editorInput instanceof IFileEditorInput) {
			IFile file= ((IFileEditorInput)editorInput).getFile();
			file.getProject();
		}
		return returnObject;
	}
	
	public IFile getSelectedFile() {
		return activeFile;
	}
	
	public void doSetInput(IEditorInput editorInput) throws CoreException {
		isConnector= editorInput.getName().endsWith(".con"); //$NON-NLS-1$
		super.doSetInput(editorInput);
		if (editorInput instanceof IFileEditorInput) {
			IFileEditorInput input= (IFileEditorInput)editorInput;
			activeFile= input.getFile();
			activeEditorList.add(this);
		}
	}
	
	/**
	 * Returning null here and in the two methods below links no Java element to the input or the
	 * caret.
	 */
	protected ITypeRoot getInputJavaElement() {
		return null;

	}
	
	protected IJavaElement getCorrespondingElement(IJavaElement element) {
		return null;
	}
	
	protected IJavaElement getElementAt(int caret) {
		return null;
	}


	public void dispose() {
		IEditorInput editorInput= getEditorInput();
		if (editorInput instanceof IFileEditorInput) {
			activeEditorList.remove(this);
		}
		super.dispose();
	}
	
	/**
	 * Shows the input through the aspect or connector text tools of the plugin.
	 */
	protected JavaSourceViewerConfiguration createJavaSourceViewerConfiguration() {
		ZenmefenPlugin plugin= ZenmefenPlugin.getPlugin();
		ZenmefenTextTools tools= isConnector ? plugin.getZenmefenConnectorTextTools() : plugin.getZenmefenAspectTextTools();
		return new ZenmefenSourceViewerConfiguration(tools, this, IJavaPartitions.JAVA_PARTITIONING);
	}

	/**
	 * JavaEditor replaces the configuration when the input's preference store is set; this puts
	 * the ZenmeFen configuration back.
	 */
	protected void setPreferenceStore(IPreferenceStore store) {
		super.setPreferenceStore(store);
		setSourceViewerConfiguration(createJavaSourceViewerConfiguration());
	}

	/**
	 * Left empty so the outline page input is never set.
	 */
	protected void setOutlinePageInput(JavaOutlinePage page, IEditorInput input) {
	}
}
