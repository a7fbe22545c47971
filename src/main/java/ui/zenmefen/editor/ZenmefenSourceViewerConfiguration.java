package ui.zenmefen.editor;

import org.eclipse.jdt.ui.text.IJavaPartitions;
import org.eclipse.jdt.ui.text.JavaSourceViewerConfiguration;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.util.PropertyChangeEvent;

public class ZenmefenSourceViewerConfiguration extends JavaSourceViewerConfiguration {

	ZenmefenTextTools textTools= null;

	public ZenmefenSourceViewerConfiguration(ZenmefenTextTools tools, ZenmefenEditor editor, String partitioning) {
		// Always uses the Java partitioning; the partitioning parameter is not passed on.
		super(tools.getColorManager(), tools.getPreferenceStore(), editor, IJavaPartitions.JAVA_PARTITIONING);
		textTools = tools;
	}
	
	protected RuleBasedScanner getCodeScanner() {
		return textTools.getCodeScanner();
	}
	
	public boolean affectsTextPresentation(PropertyChangeEvent event) {
		// The text is redrawn if either the ZenmeFen scanner or the Java configuration reacts to the
		// property.
		if (textTools.getZenmefenCodeScanner().affectsBehavior(event) || super.affectsTextPresentation(event))
			return true;
		return false;
	}
	
	protected ZenmefenCodeScanner getTagScanner() {
		return textTools.getZenmefenCodeScanner();
	}
}
