package app.review

/**
 * Holds no state; logText discards its input, so calls have no effect.
 */
class TextConsumer() {

    // Accepts the text and intentionally does nothing with it.
    fun logText(text : String)
    {
    }}
