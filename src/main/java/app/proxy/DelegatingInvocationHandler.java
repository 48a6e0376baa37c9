/*
 * Routes calls on a dynamic proxy to an AdHelper by finding the same-named method on a class of
 * the same name in AdHelper's class loader and invoking it reflectively.
 */
package app.proxy;

import app.ads.AdHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {

	public final AdHelper delegate;


	@Override
	public Object invoke(final Object proxy,
			final Method method,
			final Object[] args) throws Throwable {
		final AdHelper delegate = this.delegate;
		final ClassLoader defaultClassLoader = AdHelper.class.getClassLoader();

		try {
			// Loading the declaring class by name through AdHelper's loader lets an interface
			// loaded elsewhere map to the copy the delegate sees; forName also initializes that
			// class.
			final Class<?> delegateClass = Class.forName(method.getDeclaringClass().getName(), true, defaultClassLoader);
			// getDeclaredMethod matches by name and parameter types and finds only methods
			// declared on that class itself.
			final Method delegateMethod = delegateClass.getDeclaredMethod(method.getName(), method.getParameterTypes());
			return delegateMethod.invoke(delegate, args);
		} catch (final InvocationTargetException e) {
			// The delegate's own exception is unwrapped so callers see it as if from a direct
			// call; other reflection failures become a RuntimeException naming the method.
			throw e.getTargetException();
		} catch (final ReflectiveOperationException e) {
			throw new RuntimeException("Reflection failed for method " + method, e);
		}
	}

	public DelegatingInvocationHandler(final AdHelper delegate) {
		this.delegate = delegate;
	}
}
