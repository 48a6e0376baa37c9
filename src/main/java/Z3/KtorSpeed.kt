package Z3

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo

/** The response's call. */
fun HttpResponse.b(): HttpClientCall = call

/** The response body as [typeInfo] (bodyNullable). */
suspend fun HttpClientCall.a(typeInfo: TypeInfo): Any? = bodyNullable(typeInfo)
