package c4

import io.ktor.http.HttpMethod

/** ktor's HttpMethod constants. */
object u_2 {
    val b: HttpMethod = HttpMethod.Get
}
