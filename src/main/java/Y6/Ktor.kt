package Y6

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url

/** Static form of the helpers in this package; other members of this merged class go here too. */
object d_2 {
    fun R(builder: HttpRequestBuilder, urlString: String) = builder.url(urlString)

    /** `LocalContext.current`. */
    @JvmStatic
    fun M(composer: androidx.compose.runtime.Composer): android.content.Context {
        val read: @androidx.compose.runtime.Composable () -> android.content.Context = {
            androidx.compose.ui.platform.LocalContext.current
        }
        @Suppress("UNCHECKED_CAST")
        return (read as (androidx.compose.runtime.Composer, Int) -> android.content.Context)(composer, 1)
    }
}
