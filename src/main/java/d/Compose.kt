package d

import android.view.ViewGroup

/** The layout params `setContent` gives a new content view: wrap content both ways. */
object d_2 {
    @JvmField
    val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
