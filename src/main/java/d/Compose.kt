package d

import android.view.ViewGroup

/** The layout params `setContent` gives a new content view: wrap content both ways. */
object ContentViews {
    /**
     * A single shared instance, so any change to these params reaches every user of it.
     */
    @JvmField
    val defaultLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
