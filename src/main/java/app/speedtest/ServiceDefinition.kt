/*
 * Koin definition that builds one of four services chosen by kind. Each constructor argument is
 * resolved from the scope by its type.
 */
package app.speedtest

import app.connectivity.ConnectivityChecker
import app.alretia.NetworkInfoProvider
import app.alretia.SplitAppsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

// kind selects which service this definition builds.
class ServiceDefinition(
    arity: Int,
    val kind: Int
) : Lambda<Any>(arity), (Scope, ParametersHolder) -> Any {

    /**
     * parametersHolder is ignored. Any kind other than 0, 1 or 2 falls through to
     * ConnectivityChecker.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        when (kind) {
            0 -> SpeedTestController(
                scope.get(),
                scope.get(),
                scope.get()
            )
            1 -> NetworkInfoProvider(
                scope.get()
            )
            2 -> SplitAppsManager(
                scope.get(),
                scope.get(),
                scope.get()
            )
            else -> ConnectivityChecker(
                scope.get()
            )
        }
}
