/*
 * Navigation destination with route "split_tunneling", shared through one static instance. Its
 * flags 6 leave the inherited flag false. toString gives "SplitTunneling" rather than the route.
 */
package app.nav;

public final class SplitTunnelingScreen extends Screen {

    public static final SplitTunnelingScreen splitTunneling = new SplitTunnelingScreen("split_tunneling", 6);

    public SplitTunnelingScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof SplitTunnelingScreen;
    }

    @Override
    public int hashCode() {
        return 1986063398;
    }

    @Override
    public String toString() {
        return "SplitTunneling";
    }
}
