package z

import androidx.compose.foundation.layout.RowScope

/** A row's scope as handed to row content. */
class RowContentScope(scope: RowScope) : RowScope by scope
