package com.alreno.buildtrackerclient.firebase.network.interceptor

import io.ktor.client.request.HttpRequestBuilder

/**
 * A step run on every outgoing request before it is sent.
 */
internal interface HttpRequestInterceptor {

    /**
     * An implementation may change the request in place, or throw to stop it from being sent.
     */
    suspend fun intercept(request: HttpRequestBuilder)
}
