package locale

import android.content.Context
import java.util.Locale

/** A country by its ISO code, with its name in the device language. */
data class Country(val code: String, val name: String)

/** The country of the device's first configured locale. */
class LocaleProvider(private val context: Context) {
    fun currentCountry(): Country {
        // Index 0 is the user's top-ranked locale. Country and name are empty when that locale
        // names no region.
        val locale: Locale = context.resources.configuration.locales[0]
        return Country(locale.country, locale.displayCountry)
    }
}
