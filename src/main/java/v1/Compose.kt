package v1

typealias m_2 = androidx.navigation.NavController
typealias D_2 = androidx.navigation.NavHostController

/** `popBackStack()`. */
fun m_2.n(): Boolean = popBackStack()
