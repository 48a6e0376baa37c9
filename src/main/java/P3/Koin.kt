package P3

/** ktor's client configuration block. */
typealias h_2 = io.ktor.client.HttpClientConfig<*>
