/*
 * Attaches one exception to another as suppressed by calling Throwable.addSuppressed through
 * reflection, using a Method that the lookup below sets to null when the method is missing.
 */
package app.io;

import G4.o;

import X2.SharedHelpers;

import java.lang.reflect.Method;

/**
 * Calls {@code Throwable.addSuppressed} reflectively when it is available.
 */
public abstract class SuppressedExceptions {

	public static final o addSuppressedMethod = SharedHelpers.F(() -> {
		try {
			final Class<Throwable> throwableClass = Throwable.class;
			return throwableClass.getMethod("addSuppressed", throwableClass);
		} catch (final NoSuchMethodException ignored) {
			return null;
		}
	});

	public static void addSuppressed(final Throwable throwable, final Throwable e) {
		try {
			final Method method = (Method) addSuppressedMethod.getValue();
			// A null method means the lookup found nothing, so e is not attached and no error is
			// raised.
			if (method != null)
				method.invoke(throwable, e);
		} catch (final Throwable t) {
			// Any failure, including an InvocationTargetException from the reflective call, is
			// rethrown as is through sneakyThrow, not wrapped.
			throw sneakyThrow(t);
		}
	}

	// Rethrows the original exception unchanged, checked or not.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
