package split.ui

/**
 * User input of a search query.
 * @property query typed string.
 */
data class Search(val query: String) : SplitEvent()
