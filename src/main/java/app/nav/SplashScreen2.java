/*
 * Navigation destination with route "splash", shared through one static instance. Its flags 6
 * leave the inherited flag false. toString gives "Splash", not the class name.
 */
package app.nav;

public final class SplashScreen2 extends Screen {

    public static final SplashScreen2 splash = new SplashScreen2("splash", 6);

    public SplashScreen2(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof SplashScreen2;
    }

    @Override
    public int hashCode() {
        return -366023667;
    }

    @Override
    public String toString() {
        return "Splash";
    }
}
