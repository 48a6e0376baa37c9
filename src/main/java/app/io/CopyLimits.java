package app.io;

import c5.r_2;

public abstract class CopyLimits {

	/** Taken from the system property below; 500 when it is unset, unreadable or not a number. */
	public static final int MAX_COPY_SIZE;

	static {
		String property = null;
		try {
			property = System.getProperty("io.ktor.utils.io.max.copy.size");
		} catch (final SecurityException ignored) {
		}
		final Integer parsed;
		// A property that does not parse as an integer falls back to 500 rather than failing class
		// loading.
		if (property != null && (parsed = r_2.n0(property)) != null)
			MAX_COPY_SIZE = parsed;
		else
			MAX_COPY_SIZE = 500;
	}

}
