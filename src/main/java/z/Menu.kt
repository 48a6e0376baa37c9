package z

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** A row's scope as handed to row content; [a] gives a child the free width (`weight(1f)`). */
class Q_2(scope: RowScope) : RowScope by scope {
    companion object {
        fun a(scope: RowScope): Modifier = with(scope) { Modifier.weight(1f) }
    }
}
