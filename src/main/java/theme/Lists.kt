/*
 * Gives the split screen its spacing steps, taken from the theme's paddings, and a search field
 * whose text the caller owns.
 */
package theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.vpn.theme.LocalVpnPaddings

/** The spacing steps of the split screen. */
class Dimens(val small: Dp, val medium: Dp, val normal: Dp)

/** [Dimens] read from the theme's paddings. */
object LocalDimens {
    val current: Dimens
        /**
         * Builds a new Dimens on each read from the current paddings' small, medium and normal
         * steps.
         */
        @Composable @ReadOnlyComposable get() = LocalVpnPaddings.current.let { Dimens(it.small, it.medium, it.normal) }
}

/** A one-line search field showing [placeholder] while [query] is empty. */
@Composable
fun SearchField(query: String, placeholder: String, onQueryChange: (String) -> Unit, modifier: Modifier) {
    // The field shows only the query passed in, so the caller must store each edit and pass it
    // back, or typing shows nothing.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        singleLine = true,
    )
}
