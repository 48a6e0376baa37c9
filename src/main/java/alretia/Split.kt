package alretia

// The split-tunnelling mode under the names VpnManager and SplitViewModel import.
typealias SplitTunnelingMode = app.alretia.SplitTunnelingMode
/**
 * Both aliases name one enum, so values pass between them unconverted.
 */
typealias SplitPolicy = app.alretia.SplitTunnelingMode
