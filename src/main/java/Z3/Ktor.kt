package Z3

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement

/** ktor's HttpResponse. */
typealias b_2 = HttpResponse

/** Sends the request and reads the whole response. */
suspend fun HttpStatement.b(): HttpResponse = execute()
