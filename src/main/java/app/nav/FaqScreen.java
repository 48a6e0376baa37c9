/*
 * Navigation destination with route "faq", shared through one static instance. Its flags 6 set bit
 * 4, so the inherited flag is false.
 */
package app.nav;

public final class FaqScreen extends Screen {

    public static final FaqScreen faq = new FaqScreen("faq", 6);

    public FaqScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof FaqScreen;
    }

    @Override
    public int hashCode() {
        return -2036425936;
    }

    @Override
    public String toString() {
        return "Faq";
    }
}
