/*
 * Builds a ready-to-use Firebase build tracker client from credentials by wiring interceptors,
 * HTTP clients and storage together. A first HTTP client carries only the API key interceptor and
 * is handed to the authentication interceptor. A second, build-tracking HTTP client uses that
 * authentication interceptor plus the same API key interceptor, and it backs the build info
 * repository given to the returned client. The dispatcher and authentication providers are created
 * once and shared by every client this object returns, while each call to client builds fresh HTTP
 * clients.
 */
package com.alreno.buildtrackerclient.firebase.client

import com.alreno.buildtrackerclient.firebase.di.AuthenticationProvider
import com.alreno.buildtrackerclient.firebase.di.AuthenticationProviderImpl
import com.alreno.buildtrackerclient.firebase.di.BuildInfoStorageProviderImpl
import com.alreno.buildtrackerclient.firebase.di.DispatcherProvider
import com.alreno.buildtrackerclient.firebase.di.DispatcherProviderImpl
import com.alreno.buildtrackerclient.firebase.di.HttpClientProviderImpl
import com.alreno.buildtrackerclient.firebase.network.interceptor.ApiKeyInterceptor
import com.alreno.buildtrackerclient.firebase.network.interceptor.AuthenticationInterceptor
import com.alreno.buildtrackerclient.firebase.network.interceptor.HttpRequestInterceptor
import com.alreno.buildtrackerclient.firebase.util.TimestampGeneratorImpl
import io.ktor.client.engine.cio.CIO
import kotlinx.coroutines.GlobalScope

object BuildTrackerClientProvider {

    private val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
    /**
     * Shared by every client built here, and it holds the same dispatcher provider that the
     * storage layer receives.
     */
    private val authenticationProvider: AuthenticationProvider =
        AuthenticationProviderImpl(dispatcherProvider)

    fun client(
        email: String,
        password: String,
        apiKey: String,
        databaseId: String
    ): FirebaseBuildTrackerClient {
        // Throws IllegalArgumentException if any of the four values is empty; a string of only
        // spaces still passes, so apiKey = " " is accepted.
        require(
            listOf(
                email,
                password,
                apiKey,
                databaseId
            ).all { it.isNotEmpty() }
        ) {
            "Firebase credentials should be provided as expected."
        }
        // One instance goes into both interceptor lists, so both HTTP clients are given the same
        // key.
        val apiKeyInterceptor = ApiKeyInterceptor(apiKey = apiKey)

        // The authentication client itself only needs the API key
        val authenticationClientProvider = HttpClientProviderImpl(
            engine = CIO,
            requestInterceptors = listOf(apiKeyInterceptor),
        )

        val buildTrackerRequestInterceptors = listOf<HttpRequestInterceptor>(
            AuthenticationInterceptor(
                authenticationProvider = authenticationProvider,
                authenticationClient = authenticationClientProvider.client(),
                email = email,
                password = password
            ),
            apiKeyInterceptor
        )

        val httpClientProvider = HttpClientProviderImpl(
            engine = CIO,
            requestInterceptors = buildTrackerRequestInterceptors
        )

        val buildInfoStorageProvider = BuildInfoStorageProviderImpl(
            httpClientProvider = httpClientProvider,
            dispatcherProvider = dispatcherProvider,
            databaseId = databaseId
        )

        // With GlobalScope, saves started by the returned client are not tied to any caller's
        // scope or lifecycle.
        return FirebaseBuildTrackerClient(
            buildInfoRepository = buildInfoStorageProvider.buildInfoRepository(),
            timestampGenerator = TimestampGeneratorImpl(),
            coroutineScope = GlobalScope
        )
    }
}
