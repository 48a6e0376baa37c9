/*
 * Exception type carrying a message and an optional cause.
 */
package app.proxy

import A4.i

class ConvertException(message: String, e: Throwable?) : i(message, e)
