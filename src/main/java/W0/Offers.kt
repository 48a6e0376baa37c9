package W0

typealias f_2 = androidx.compose.ui.unit.Dp
