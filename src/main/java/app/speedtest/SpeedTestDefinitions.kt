package app.speedtest

typealias SpeedTestDefinitions = ServiceDefinition
