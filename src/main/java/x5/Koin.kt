package x5

/** kotlinx.serialization's Json builder; `c` is ignoreUnknownKeys. */
typealias i = kotlinx.serialization.json.JsonBuilder

var i.c: Boolean
    get() = ignoreUnknownKeys
    set(value) {
        ignoreUnknownKeys = value
    }
