/*
 * Wraps a Resources.Theme as a map key that equals another key only when their themes are equal.
 */
package image.cache

import android.content.res.Resources
import nano.vpn.fast.free.secure.R

public class ThemeKey(
    public val theme: Resources.Theme,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeKey) return false

        if (theme != other.theme) return false

        return true
    }

    // The resource id is the same fixed value for every key
    override fun hashCode(): Int {
        var result = theme.hashCode()
        // Adding the same constant shifts every hash equally, so it never separates two keys;
        // distinct hashes come from the theme alone.
        result = 31 * result + R.drawable.ic_offers_paywall_art
        return result
    }

    override fun toString(): String = "Key(theme=$theme, id=2131230903)"
}
