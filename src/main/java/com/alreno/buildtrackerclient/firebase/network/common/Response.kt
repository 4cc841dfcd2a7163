package com.alreno.buildtrackerclient.firebase.network.common

/**
 * The outcome of a network call: the decoded answer, or a failure.
 */
sealed class Response<out T> {

    data class Success<T>(val response: T) : Response<T>()

    /**
     * This is a single object, so callers learn only that the call failed, never why.
     */
    data object Failure : Response<Nothing>()
}
