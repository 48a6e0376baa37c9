package app.io;

/**
 * Holds the shared {@link GlobalState} instance.
 */
public abstract class Globals {

	/**
	 * Created once when the class loads, and shared by every caller.
	 */
	public static final GlobalState instance = new GlobalState();

}
