// Stand-in for Google Mobile Ads' AdRequest (play-services-ads): a request with its keywords.
package com.google.android.gms.ads

class AdRequest private constructor(val keywords: Set<String>) {
    class Builder {
        private val keywords = linkedSetOf<String>()

        fun addKeyword(keyword: String): Builder = apply { keywords.add(keyword) }

        fun build(): AdRequest = AdRequest(keywords.toSet())
    }

    companion object {
        /** The error code of a request that no ad filled. */
        const val ERROR_CODE_NO_FILL = 3
    }
}
