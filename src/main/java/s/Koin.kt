package s

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

/**
 * The navigation host's transition scope under its lowered name; `slideIn` slides content in and `slideOut` out,
 * towards 0 (left) or 1 (right).
 */
class NavTransition(val scope: AnimatedContentTransitionScope<NavBackStackEntry>) {
    companion object {
        /**
         * Only 0 means left; every other value slides right.
         */
        private fun direction(towards: Int) =
            if (towards == 0) AnimatedContentTransitionScope.SlideDirection.Left
            else AnimatedContentTransitionScope.SlideDirection.Right

        /**
         * slideIn and slideOut share one direction mapping, so paired transitions agree.
         */
        fun slideIn(transition: NavTransition, towards: Int, spec: FiniteAnimationSpec<IntOffset>) =
            transition.scope.slideIntoContainer(direction(towards), spec)

        fun slideOut(transition: NavTransition, towards: Int, spec: FiniteAnimationSpec<IntOffset>) =
            transition.scope.slideOutOfContainer(direction(towards), spec)
    }
}
