package proxy

import ads.AdController

/** Attaches event targets and kinds to the ad manager; attaching one twice keeps one. */
object ProxyManager {
    fun attach(manager: AdController, key: Enum<*>) {
        // Adds the key to the manager's attached collection; nothing is ever removed here.
        manager.attached.add(key)
    }
}
