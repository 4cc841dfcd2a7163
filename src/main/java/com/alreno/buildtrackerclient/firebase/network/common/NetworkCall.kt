package com.alreno.buildtrackerclient.firebase.network.common

import io.ktor.client.HttpClient

/**
 * Runs a request block on this client; its value becomes Success, and any failure (no
 * connection, a non-2xx answer, a body that does not decode) becomes Failure.
 */
suspend fun <T> HttpClient.networkCall(block: suspend HttpClient.() -> T): Response<T> {
    // Failure keeps nothing of the exception, and a cancelled coroutine also ends here as Failure.
    return try {
        Response.Success(block())
    } catch (exception: Exception) {
        Response.Failure
    }
}
