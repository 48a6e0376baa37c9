package Y3

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.util.Attributes

/** ktor's HttpRequestBuilder. */
typealias d_2 = HttpRequestBuilder

/** The request's attributes. */
val HttpRequestBuilder.f: Attributes
    get() = attributes

/** Sets the request method. */
fun HttpRequestBuilder.c(method: HttpMethod) {
    this.method = method
}
