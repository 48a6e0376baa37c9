/*
 * Links each store instance to the scope of the enclosing update, so that a nested update can be
 * checked against every ancestor's instance.
 */
package app.pipeline

class ChainedDataStoreScope(val parent: ChainedDataStoreScope?, val instance: StoreInstance) : K4.g_2 {
        override val key get() = ScopeKey.INSTANCE

        fun guardNestedUpdate(instance: StoreInstance) {
            check(this.instance !== instance) {
                "Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details."
            }
            // The recursion rejects the same instance at any depth.
            parent?.guardNestedUpdate(instance)
        }
    }
