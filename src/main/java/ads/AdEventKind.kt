package ads

/** Which of the ad manager's events are sent; attached through ProxyManager. */
enum class AdEventKind {
    /**
     * The only kind; ProxyManager adds it to AdController.attached.
     */
    DEFAULT,
}
