/*
 * Navigation destination with route "premium", shared through one static instance. Its flags 6 set
 * bit 4, so the inherited flag stays false.
 */
package app.nav;

public final class PremiumScreen extends Screen {

    public static final PremiumScreen premium = new PremiumScreen("premium", 6);

    public PremiumScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, consistent with the fixed hash.
        return this == o || o instanceof PremiumScreen;
    }

    @Override
    public int hashCode() {
        return -1073200783;
    }

    @Override
    public String toString() {
        return "Premium";
    }
}
