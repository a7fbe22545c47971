package ui.zenmefen.views;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;

import ui.zenmefen.core.ZenmefenPlugin;
import ui.zenmefen.util.MethodInfoLabelProvider;

/**
 * This class behaves as a implementation of a Eclipse view. The Join Point view lists
 * IMethod, Method and other objects. Double-clicking an entry opens its file
 * at the entry's line.
 */
public class JoinPointView extends ViewPart implements ISelectionListener {
    ListViewer viewer;
	Label label;
	
	/**
	 * Creates and instantiates the basic components.
     */
	public void createPartControl(Composite parent) {

		viewer = new ListViewer(parent);
		viewer.setLabelProvider(new MethodInfoLabelProvider());

		viewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {

				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// Only the first selected element is used. A MethodResultEntry opens its file at
				// its line and an IMethod opens in the Java editor; a Method has no file to open.
				Object element = selection.getFirstElement();
				if (element instanceof MethodResultEntry) {
					MethodResultEntry entry = (MethodResultEntry) element;
					openFile(entry.getFile(), entry.getLineNumber());
				}
				else if (element instanceof IMethod) {
					try {
						JavaUI.openInEditor((IMethod) element);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Passes a collection of objects to the view, replacing the current contents,
	 * and counts them in the view's name.
	 *
	 * @param newInput a Vector object containing the entries to show
     */
    public void addInput(Object newInput) {

    	// Input that is not a Vector leaves the list as it is, but the part name is still
    	// refreshed below.
    	if (newInput instanceof Vector) {
			Vector input = (Vector) newInput;
			Iterator it = input.iterator();
			
			// Existing entries are dropped, so each call replaces the contents rather than merging
			// with them.
			viewer.getList().removeAll();

			while (it.hasNext()) {
				viewer.add(it.next());
			}
		}
        
        //update the view's name
		int size=viewer.getList().getItemCount();
		// The count comes from the list widget after the loop. An empty Vector therefore reads "0
		// joinpoints found".
		if (size ==1){//1 joinpoint
			this.setPartName("Joinpoint lookup: "+ size +" joinpoint found");
		}
		else{//other counts
			this.setPartName("Joinpoint lookup: "+ size +" joinpoints found");
		}
    }

	/**
	 * This method is here to comply with the ISelectionListener. It is not used.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
	}

	/**
	 * Inherited from ViewPart. It is not used.
	 */
	public void setFocus() {
	}

	/**
	 * This method opens the file in an editor at the given line.
	 *
	 * @param file the file containing a method definition
	 * @param lineNumber the location where the method is defined
	 */
	void openFile(IFile file, int lineNumber) {
		try {
			// The marker gives the editor its line. A missing or null file fails inside the try,
			// and the error is only printed.
			IMarker marker = file.createMarker("org.eclipse.core.resources.textmarker");
			marker.setAttribute(IMarker.LINE_NUMBER, lineNumber);
			IDE.openEditor(getWorkbenchPage(), marker);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method returns the active workbench page containing the standard JDT view etc.
	 *
	 * @return the active workbench page.
     */
	private IWorkbenchPage getWorkbenchPage() {	    
		// Outside the UI thread the active window can be null, and the chained call then throws.
		return ZenmefenPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}
	
}
