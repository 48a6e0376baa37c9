/*
 * Supplies the content of two fixed lazy list rows as plain functions taking the item scope,
 * composer and changed flags. Kind 0 draws a centred loading indicator across the full width. Any
 * other kind draws the split_selected_apps header text followed by a spacer whose height is the
 * theme's normal padding. The two shared instances hold no state of their own.
 */
@file:OptIn(InternalComposeApi::class)

package split.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.progress.LoadingIndicator
import app.ui.util.HeaderText
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import androidx.compose.ui.unit.dp
import nano.vpn.fast.free.secure.R
import runtime.call

/** List items without captured state: the loading row (kind 0) and the allowed apps header (kind 1). */
class AppListItemContent(private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // The body runs unless the changed bits report no change and the composer is
                // skipping; in that case skipToGroupEnd keeps this group's previous output.
                if ((changed and 17) != 16 || !composer.skipping) {
                    // The composable body runs through the composer this plain invoke was handed.
                    composer.call {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        LoadingIndicator()
                    }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    composer.call {
                    HeaderText(
                        stringResource(R.string.split_selected_apps),
                        composer,
                        0
                    )
                    Spacer(
                        Modifier.height(
                            composer
                                .consume(VpnPaddingsHolder.localPaddings.local).let { (it as VpnPaddings).normal.dp }
                        ),
                    )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        /**
         * Shared instances, so every list build passes the same content object for these rows.
         */
        val LIST_ITEM_CONTENT = AppListItemContent(0)
        val HEADER_CONTENT = AppListItemContent(1)
    }
}
