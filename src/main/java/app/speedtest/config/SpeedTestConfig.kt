package app.speedtest.config

/** The split-tunnelling DAO under the graph's name. */
typealias SpeedTestConfig = storage.SpeedTestConfig
