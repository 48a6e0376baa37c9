package app.analytics;

import K4.a_2;

import K4.h_2;

import i5.z_2;

public final class ErrorReporter extends a_2 implements z_2 {

	public final int kind;


	@Override
	public void S(final Throwable throwable) {
		// Only kind 2 prints the stack trace; the others ignore the exception.
		switch (kind) {
			// Kinds 0 and 1 deliberately do nothing with the exception.
			case 0:
			case 1:
				break;
			case 2:
				throwable.printStackTrace();
				break;
			// Unknown kinds are ignored too.
			default:
				return;
		}
	}

	public ErrorReporter(final h_2 key, final int kind) {
		this.kind = kind;
		// The kind is set before the superclass constructor runs.
		super(key);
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
