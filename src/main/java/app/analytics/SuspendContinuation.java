/*
 * Continuation state for a suspending AdLifecycleObserver call: it keeps the owner, the latest
 * result and a label, and resuming re-enters the owner's resume method with itself.
 */
package app.analytics;

import M4.c_2;
import startup.AdLifecycleObserver;

public final class SuspendContinuation extends c_2 {

	public final AdLifecycleObserver owner;
	public Object result;
	public int label;


	@Override
	public Object invokeSuspend(final Object result) {
		this.result = result;
		this.label = this.label | Integer.MIN_VALUE;
		return AdLifecycleObserver.resume(this.owner, this);
	}

	public SuspendContinuation(final AdLifecycleObserver owner, final c_2 completion) {
		this.owner = owner;
		super(completion);
	}

}
