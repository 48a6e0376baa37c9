package navigation

typealias NavController = androidx.navigation.NavController
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder
