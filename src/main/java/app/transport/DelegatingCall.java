/*
 * Wraps another Z3.b_2 and substitutes two of its values. b() returns the ClientConfig given here
 * and d() returns the given channel. a(), e(), f(), g() and h() are forwarded to the wrapped
 * delegate each time they are called.
 */
package app.transport;

import kotlin.coroutines.CoroutineContext;

import Q3.c_2;

import c4.n_2;
import c4.v_2;
import c4.w_2;

import io.ktor.utils.io.E_2;
import io.ktor.utils.io.I_2;

public final class DelegatingCall extends Z3.b_2 {

    public final ClientConfig route;
    public final E_2 channel;
    public final Z3.b_2 delegate;
    public final CoroutineContext context;

    public DelegatingCall(ClientConfig route, E_2 channel, Z3.b_2 delegate) {
        super();
        this.route = route;
        this.channel = channel;
        this.delegate = delegate;
        // The context is read from the delegate once, at construction. c() then returns that
        // cached value and never asks the delegate again.
        context = delegate.c();
    }

    @Override
    public n_2 a() {
        return delegate.a();
    }

    @Override
    public c_2 b() {
        return route;
    }

    @Override
    public CoroutineContext c() {
        return context;
    }

    @Override
    public I_2 d() {
        return channel;
    }

    @Override
    public v4.b_2 e() {
        return delegate.e();
    }

    @Override
    public v4.b_2 f() {
        return delegate.f();
    }

    @Override
    public w_2 g() {
        return delegate.g();
    }

    @Override
    public v_2 h() {
        return delegate.h();
    }
}
