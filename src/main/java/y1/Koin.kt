@file:OptIn(KoinInternalApi::class)

package y1

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object a_2 {
    /** A singleton factory for [definition], indexed in [module] under its primary type. */
    fun d(definition: BeanDefinition<Any?>, module: Module): SingleInstanceFactory<Any?> =
        SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }

    /** [first] followed by [second] as text. */
    fun h(first: String?, second: Any?): String = first + second
}
