package B

/** The scope of one item of a lazy list. */
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
