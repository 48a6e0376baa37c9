package v1

typealias m_2 = androidx.navigation.NavController

/** `popBackStack()`. */
fun m_2.n(): Boolean = popBackStack()
