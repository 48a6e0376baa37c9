package Y6

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url

/** Sets the request URL from a string (ktor's `url(urlString)`). */
fun HttpRequestBuilder.R(urlString: String) = url(urlString)

/** Static form of the helpers in this package; other members of this merged class go here too. */
object d_2 {
    fun R(builder: HttpRequestBuilder, urlString: String) = builder.url(urlString)
}
