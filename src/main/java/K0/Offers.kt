package K0

typealias O_2 = androidx.compose.ui.text.TextStyle
