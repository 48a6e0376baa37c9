package saving

import android.content.Context
import android.os.Bundle
import navfactory.createNavController

/** Restore lambda over a context, chosen by [index]: 4 rebuilds a nav controller from its saved state. */
class ContextRestorer(private val context: Context, private val index: Int) : (Any?) -> Any? {
    override fun invoke(saved: Any?): Any? = when (index) {
        // A null bundle is passed on to restoreState as null; any other index throws.
        4 -> createNavController(context).apply { restoreState(saved as Bundle?) }
        else -> throw IllegalStateException("No restorer $index")
    }
}
