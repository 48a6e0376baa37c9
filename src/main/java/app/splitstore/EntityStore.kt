package app.splitstore

// The store of split-tunnelling exceptions is the Room DAO.
typealias EntityStore = storage.SpeedTestConfig
