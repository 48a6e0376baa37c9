/*
 * Navigation destination with route "premium_start", shared through one static instance. Its flags
 * 6 leave the inherited flag false. toString gives "PremiumStart" rather than the route.
 */
package app.nav;

public final class PremiumStartScreen extends Screen {

    public static final PremiumStartScreen premiumStart = new PremiumStartScreen("premium_start", 6);

    public PremiumStartScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof PremiumStartScreen;
    }

    @Override
    public int hashCode() {
        return -1248603791;
    }

    @Override
    public String toString() {
        return "PremiumStart";
    }
}
