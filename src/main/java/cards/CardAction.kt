package cards

import utils.PlatformActions

/** A card button's click, chosen by [index]: 2 opens the store's subscriptions page. */
class CardAction(private val actions: PlatformActions, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Only index 2 is handled; any other index throws when clicked, not when constructed.
        when (index) {
            2 -> actions.openSubscriptions()
            else -> throw IllegalStateException("No card action $index")
        }
    }
}
