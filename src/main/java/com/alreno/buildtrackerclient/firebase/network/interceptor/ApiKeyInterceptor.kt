package com.alreno.buildtrackerclient.firebase.network.interceptor

import io.ktor.client.request.HttpRequestBuilder

/**
 * Adds the query parameter key=<apiKey> that Firebase's REST endpoints expect.
 */
internal class ApiKeyInterceptor(
    private val apiKey: String,
) : HttpRequestInterceptor {

    override suspend fun intercept(request: HttpRequestBuilder) {
        // append, not set: a request that already has a key parameter would send both values.
        request.url.parameters.append("key", apiKey)
    }
}
