/*
 * Navigation destination with route "conn_report", shared through one static instance. Its flags 6
 * leave the inherited flag false. toString gives "ConnectionReport", which is not the route.
 */
package app.nav;

public final class ConnectionReportScreen extends Screen {

    public static final ConnectionReportScreen connectionReport = new ConnectionReportScreen("conn_report", 6);

    public ConnectionReportScreen(String name, int flags) {
        super(name, flags);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ConnectionReportScreen;
    }

    @Override
    public int hashCode() {
        return -555086888;
    }

    @Override
    public String toString() {
        return "ConnectionReport";
    }
}
