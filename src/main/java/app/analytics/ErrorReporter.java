/*
 * Acts as a coroutine exception handler that lives in a coroutine context under the key passed to
 * the constructor; the kind fixed at construction decides what happens to an uncaught exception.
 */
package app.analytics;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorReporter extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	public final int kind;


	@Override
	public void handleException(final CoroutineContext context, final Throwable throwable) {
		// Only kind 2 prints the stack trace; the others ignore the exception.
		switch (kind) {
			case 0:
			case 1:
				break;
			case 2:
				throwable.printStackTrace();
				break;
			// A kind outside 0 to 2 also drops the exception, so it behaves like kinds 0 and 1.
			default:
				return;
		}
	}

	public ErrorReporter(final CoroutineContext.Key<?> key, final int kind) {
		super(key);
		this.kind = kind;
	}

	private void discardSilently(final Throwable throwable) {
	}

	private void discardQuietly(final Throwable throwable) {
	}

	private void ignoreError(final Throwable throwable) {
	}

	private void ignoreFailure(final Throwable throwable) {
	}

}
