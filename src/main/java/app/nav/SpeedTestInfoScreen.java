/*
 * Navigation destination with route "speedtest_info", shared through one static instance. Its
 * flags 6 leave the inherited flag false. toString gives "SpeedTestInfo", which is not the route.
 */
package app.nav;

public final class SpeedTestInfoScreen extends Screen {

    public static final SpeedTestInfoScreen speedTestInfo = new SpeedTestInfoScreen("speedtest_info", 6);

    public SpeedTestInfoScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof SpeedTestInfoScreen;
    }

    @Override
    public int hashCode() {
        return 1556212065;
    }

    @Override
    public String toString() {
        return "SpeedTestInfo";
    }
}
