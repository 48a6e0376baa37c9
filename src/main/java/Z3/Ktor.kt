package Z3

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement

/** ktor's HttpStatement: a prepared request bound to a client. */
typealias j_2 = HttpStatement

/** ktor's HttpResponse. */
typealias b_2 = HttpResponse

/** Sends the request and reads the whole response. */
suspend fun HttpStatement.b(): HttpResponse = execute()
