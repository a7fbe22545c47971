package ui.zenmefen.views;

import org.eclipse.core.resources.IFile;

/**
 * A join point found by a lookup: the method it names and the file and line where it stands.
 */
public class MethodResultEntry {

	private String method;
	private IFile file;
	private int lineNumber;

	/**
	 * @param method the name of the method
	 * @param file the file that holds the join point
	 * @param lineNumber the line of the join point in the file
	 */
	public MethodResultEntry(String method, IFile file, int lineNumber) {
		this.method= method;
		this.file= file;
		this.lineNumber= lineNumber;
	}

	public String getMethod() {
		return method;
	}

	public IFile getFile() {
		return file;
	}

	public int getLineNumber() {
		return lineNumber;
	}
}
