package a0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

typealias p_2 = Modifier

/** The empty modifier ([b]). */
object m_2 {
    @JvmField
    val b: Modifier = Modifier
}

/** Alignments: [s] CenterVertically, [u] Start. */
object c_2 {
    @JvmField val s: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val u: Alignment.Horizontal = Alignment.Start
    @JvmField val v: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val i: Alignment = Alignment.TopStart
    @JvmField val m: Alignment = Alignment.Center
}

/** `Composer.materialize(modifier)` ([materialize]) and `composed` ([composed]). */
object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** `composed { factory(Modifier) }`. */
    @JvmStatic
    fun composed(modifier: Modifier, factory: (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier): Modifier =
        modifier.composed { factory(Modifier, androidx.compose.runtime.currentComposer, 0) }
}
