package ui.zenmefen.util;

import ui.zenmefen.core.ZenmefenPlugin;

/**
 * Generates the code of new aspects and combination strategies.
 */
public class ZenmefenCodeGenerator {

	private static final String NL= ZenmefenPlugin.LINE_SEPARATOR;

	/**
	 * Returns the code of the given aspect: its package, the class and its initial hook with
	 * the chosen behavior methods.
	 * @param aspect the options of the aspect
	 * @return String the aspect's code
	 */
	public static String createAspect(Aspect aspect) {
		String hook= aspect.getHook();
		StringBuffer code= new StringBuffer();
		code.append("package " + aspect.getParent() + ";" + NL + NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("class " + aspect.getName() + " {" + NL + NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\thook " + hook + " {" + NL + NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\t\t" + hook + "(method(..args)) {" + NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\t\t\texecution(method);" + NL + "\t\t}" + NL); //$NON-NLS-1$ //$NON-NLS-2$
		if (aspect.isBefore())
			code.append(NL + "\t\tbefore() {" + NL + "\t\t}" + NL); //$NON-NLS-1$ //$NON-NLS-2$
		if (aspect.isAround())
			code.append(NL + "\t\taround() {" + NL + "\t\t\treturn proceed();" + NL + "\t\t}" + NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (aspect.isAfter())
			code.append(NL + "\t\tafter() {" + NL + "\t\t}" + NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\t}" + NL + "}" + NL); //$NON-NLS-1$ //$NON-NLS-2$
		return code.toString();
	}

	/**
	 * Returns the code of a combination strategy class holding the given number of hooks, each
	 * kept in a field and passed to the constructor.
	 * @param parent the package of the class; empty for the default package
	 * @param name the class name
	 * @param numberofhooks how many hooks the strategy combines
	 * @return String the class's code
	 */
	public static String createCombinationStrategy(String parent, String name, int numberofhooks) {
		StringBuffer fields= new StringBuffer();
		StringBuffer parameters= new StringBuffer();
		StringBuffer assignments= new StringBuffer();
		for (int i= 1; i <= numberofhooks; i++) {
			fields.append("\tprivate Object hook" + i + ";" + NL); //$NON-NLS-1$ //$NON-NLS-2$
			parameters.append((i > 1 ? ", " : "") + "Object hook" + i); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			assignments.append("\t\tthis.hook" + i + " = hook" + i + ";" + NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		StringBuffer code= new StringBuffer();
		if (!parent.equals("")) //$NON-NLS-1$
			code.append("package " + parent + ";" + NL + NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("public class " + name + " {" + NL + NL + fields + NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\tpublic " + name + "(" + parameters + ") {" + NL + assignments + "\t}" + NL + "}" + NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		return code.toString();
	}
}
