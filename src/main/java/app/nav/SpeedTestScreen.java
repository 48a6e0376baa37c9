/*
 * Navigation destination with route "speedtest", shared through one static instance. Its flags 6
 * set bit 4, so the inherited flag is false.
 */
package app.nav;

public final class SpeedTestScreen extends Screen {

    public static final SpeedTestScreen speedTest = new SpeedTestScreen("speedtest", 6);

    public SpeedTestScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, so the fixed hash stays consistent.
        return this == o || o instanceof SpeedTestScreen;
    }

    @Override
    public int hashCode() {
        return -1106488813;
    }

    @Override
    public String toString() {
        return "SpeedTest";
    }
}
