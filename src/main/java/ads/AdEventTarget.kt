package ads

/** Where the ad manager's events go; attached through ProxyManager. */
enum class AdEventTarget {
    /**
     * The only target; ProxyManager adds it to AdController.attached.
     */
    DEFAULT,
}
