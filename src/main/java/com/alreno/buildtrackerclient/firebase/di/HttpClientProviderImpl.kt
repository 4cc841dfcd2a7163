package com.alreno.buildtrackerclient.firebase.di

import com.alreno.buildtrackerclient.firebase.network.interceptor.HttpRequestInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Builds a client on the given engine that speaks JSON, treats a non-2xx answer as a failure and
 * runs every interceptor, in list order, on each request.
 */
internal class HttpClientProviderImpl(
    private val engine: HttpClientEngineFactory<*>,
    private val requestInterceptors: List<HttpRequestInterceptor>,
) : HttpClientProvider {

    override fun client(): HttpClient {
        return HttpClient(engine) {
            // With this set, a non-2xx answer throws instead of being decoded as the expected
            // type, so networkCall turns it into Failure.
            expectSuccess = true
            install(ContentNegotiation) {
                // Firebase answers carry more fields than the DTOs keep, such as refreshToken or
                // createTime.
                json(Json { ignoreUnknownKeys = true })
            }
            install(
                createClientPlugin("RequestInterceptors") {
                    // This runs before sending, so an interceptor that throws stops the request.
                    onRequest { request, _ ->
                        requestInterceptors.forEach { it.intercept(request) }
                    }
                }
            )
        }
    }
}
