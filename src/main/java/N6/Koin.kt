@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(KoinInternalApi::class)

package N6

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

typealias a_2 = Module

/** createdAtStart of the module. */
val a_2.a: Boolean get() = _createdAtStart

/** The singletons to create when Koin starts. */
val a_2.c get() = eagerInstances

/** Index key to factory. */
val a_2.d get() = mappings

/** The included modules. */
val a_2.f get() = includedModules

/** Indexes a factory under its primary type. */
fun a_2.a(factory: InstanceFactory<*>) = indexPrimaryType(factory)
