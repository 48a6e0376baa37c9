package app.premium

/** What the premium screen asks of [PremiumViewModel]. */
sealed class ViewIntent

/** Query the purchases again. */
data object RefreshIntent : ViewIntent()
