/*
 * Passes its constructor argument straight to the superclass and adds no members.
 */
package app.transport;

import P3.e_2;

import Q3.c_2;

public final class ClientConfig extends c_2 {
    public ClientConfig(e_2 configPlain) {
        super(configPlain);
    }
}
