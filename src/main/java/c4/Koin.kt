package c4

import io.ktor.http.ContentType

object f_2 {
    /** application/json */
    val n = ContentType.Application.Json
}
