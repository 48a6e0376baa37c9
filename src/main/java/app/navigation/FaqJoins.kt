package app.navigation

import androidx.compose.runtime.Composer
import app.util.AppUtils

/** AppUtils.ArrowIcon (NavigationLambda kind 2) is expandableCard. */
fun AppUtils.ArrowIcon(title: String, body: String, modifier: androidx.compose.ui.Modifier.Companion?, composer: Composer, changed: Int) =
    app.util.expandableCard(title, body, modifier, composer, changed)
