/*
 * Short aliases for three navigation types, used under shorter names.
 */
package nav

typealias Navigator = androidx.navigation.Navigator<*>
typealias NavHostController = androidx.navigation.NavHostController
typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
