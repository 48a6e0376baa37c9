package q4

object d_2 {
    /** The default Json format. */
    val a = kotlinx.serialization.json.Json.Default
}
