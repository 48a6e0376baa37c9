package P3

/** ktor's HttpClient. */
typealias e_2 = io.ktor.client.HttpClient
