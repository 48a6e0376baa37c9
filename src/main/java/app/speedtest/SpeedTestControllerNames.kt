package app.speedtest

import app.connection.ConnectionStateSource
import app.speedtest.api.Server
import app.speedtest.api.Servers

/** The controller's connection state under the name [SpeedTestReporter] reads it by. */
val SpeedTestController.settingsClient: ConnectionStateSource
    get() = connectionState

/** The server list under the name the controller reads it by. */
internal val Servers.list: List<Server>
    get() = server
