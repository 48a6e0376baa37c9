package app.speedtest2

import app.vpn.ServerState

/** This state with the server of [server] when it is connected, else none. */
fun SpeedTestState.copy(server: ServerState): SpeedTestState =
    copy(server = (server as? ServerState.Connected)?.server)
