package ui.zenmefen.util;

/**
 * The options of a new aspect: its name, package, initial hook and which behavior methods the
 * hook gets.
 */
public class Aspect {

	private String name;
	private String parent;
	private String hook;
	private boolean isBefore= false;
	private boolean isAround= false;
	private boolean isAfter= false;

	/**
	 * @param name the aspect's name
	 * @param parent the package of the aspect
	 * @param hook the name of the initial hook
	 */
	public Aspect(String name, String parent, String hook) {
		this.name= name;
		this.parent= parent;
		this.hook= hook;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	public String getHook() {
		return hook;
	}

	public boolean isBefore() {
		return isBefore;
	}

	public void setIsBefore(boolean isBefore) {
		this.isBefore= isBefore;
	}

	public boolean isAround() {
		return isAround;
	}

	public void setIsAround(boolean isAround) {
		this.isAround= isAround;
	}

	public boolean isAfter() {
		return isAfter;
	}

	public void setIsAfter(boolean isAfter) {
		this.isAfter= isAfter;
	}
}
