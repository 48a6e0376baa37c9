package O0

import androidx.compose.ui.text.font.FontWeight

/** Font weights: [q] `SemiBold`, [s] `Bold`. */
object z_2 {
    @JvmField val q: FontWeight = FontWeight.SemiBold
    @JvmField val s: FontWeight = FontWeight.Bold
}
