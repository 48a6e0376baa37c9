@file:OptIn(KoinInternalApi::class)

package y1

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Indexing under the primary type is what lets the module resolve the factory by that type.
 */
object SingleFactories {
    /** A singleton factory for [definition], indexed in [module] under its primary type. */
    fun indexed(definition: BeanDefinition<Any?>, module: Module): SingleInstanceFactory<Any?> =
        SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }
}
