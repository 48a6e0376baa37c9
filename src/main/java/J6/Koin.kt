package J6

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** A definition of [type] in [scopeQualifier], with no qualifier of its own and no second type yet. */
@Suppress("UNCHECKED_CAST")
fun beanDefinition(scopeQualifier: Qualifier, type: KClass<*>, definition: Function2<*, *, *>, kind: Kind) =
    BeanDefinition(scopeQualifier, type, null, definition as Definition<Any?>, kind, emptyList())
