/*
 * Navigation destination with route "adblock", shared through one static instance. It passes flags
 * 6, which has bit 4 set, so the inherited flag stays false.
 */
package app.nav;

public final class AdBlockScreen extends Screen {

    public static final AdBlockScreen adBlock = new AdBlockScreen("adblock", 6);

    public AdBlockScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant hash code.
        return this == o || o instanceof AdBlockScreen;
    }

    @Override
    public int hashCode() {
        return -1934010044;
    }

    @Override
    public String toString() {
        return "AdBlock";
    }
}
