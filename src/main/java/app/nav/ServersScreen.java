/*
 * Navigation destination with route "servers", shared through one static instance. Its flags 6 set
 * bit 4, so the inherited flag stays false.
 */
package app.nav;

public final class ServersScreen extends Screen {

    public static final ServersScreen servers = new ServersScreen("servers", 6);

    public ServersScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by class alone, matching the constant hash code.
        return this == o || o instanceof ServersScreen;
    }

    @Override
    public int hashCode() {
        return 1229401258;
    }

    @Override
    public String toString() {
        return "Servers";
    }
}
