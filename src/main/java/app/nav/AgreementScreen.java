/*
 * Navigation destination with route "agreement", shared through one static instance. Its flags 6
 * set bit 4, so the inherited flag stays false.
 */
package app.nav;

public final class AgreementScreen extends Screen {

    public static final AgreementScreen agreement = new AgreementScreen("agreement", 6);

    public AgreementScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the class, so every instance equals every other.
        return this == o || o instanceof AgreementScreen;
    }

    @Override
    public int hashCode() {
        return 1511810724;
    }

    @Override
    public String toString() {
        return "Agreement";
    }
}
