package W5

/** An action without arguments, such as opening the menu. */
typealias b_2 = () -> Unit
