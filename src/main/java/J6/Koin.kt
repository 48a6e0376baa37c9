package J6

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

typealias c_2 = Kind

/** A definition of [type] in [scopeQualifier], with no qualifier of its own and no second type yet. */
@Suppress("UNCHECKED_CAST")
fun b_2(scopeQualifier: Qualifier, type: KClass<*>, definition: Function2<*, *, *>, kind: Kind) =
    BeanDefinition(scopeQualifier, type, null, definition as Definition<Any?>, kind, emptyList())

/** The definition's scope qualifier. */
val BeanDefinition<*>.a: Qualifier get() = scopeQualifier

/** The definition's second types. */
var BeanDefinition<*>.e: List<KClass<*>>
    get() = secondaryTypes
    set(value) {
        secondaryTypes = value
    }
