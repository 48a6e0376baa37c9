package services

/** The ad service the splash starts: the app's [ads.AdController]. */
typealias AppService = ads.AdController
