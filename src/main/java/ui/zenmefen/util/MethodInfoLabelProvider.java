package ui.zenmefen.util;

import java.lang.reflect.Method;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.ui.JavaElementLabels;
import org.eclipse.jface.viewers.LabelProvider;

import ui.zenmefen.views.MethodResultEntry;

/**
 * Labels the entries of the Join point view: Java model methods, reflected methods and join
 * points found by a lookup.
 */
public class MethodInfoLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof IMethod)
			return JavaElementLabels.getElementLabel((IMethod)element, JavaElementLabels.ALL_FULLY_QUALIFIED);
		if (element instanceof Method) {
			Method method= (Method)element;
			return method.getDeclaringClass().getName() + "." + method.getName() + "()"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (element instanceof MethodResultEntry) {
			MethodResultEntry entry= (MethodResultEntry)element;
			return entry.getMethod() + " - " + entry.getFile().getFullPath() + ":" + entry.getLineNumber(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.getText(element);
	}
}
