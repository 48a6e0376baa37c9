/*
 * Navigation destination with route "home", shared through one static instance. Its flags 2 leave
 * bit 4 clear, so the inherited flag is true, unlike the screens built with 6.
 */
package app.nav;

public final class HomeScreen extends Screen {

    public static final HomeScreen home = new HomeScreen("home", 2);

    public HomeScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof HomeScreen;
    }

    @Override
    public int hashCode() {
        return 1295378437;
    }

    @Override
    public String toString() {
        return "Home";
    }
}
