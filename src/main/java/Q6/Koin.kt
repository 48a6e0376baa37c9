@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Q6

import org.koin.core.registry.ScopeRegistry

object a_2 {
    /** The root scope's qualifier. */
    val c = ScopeRegistry.rootScopeQualifier
}
