package com.alreno.buildtrackerclient.firebase.network.interceptor

import com.alreno.buildtrackerclient.firebase.di.AuthenticationProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth

/**
 * Signs in through the authentication client and sends the request with the ID token as its
 * Bearer token; when sign-in fails, the failure is thrown and the request is not sent.
 */
internal class AuthenticationInterceptor(
    private val authenticationProvider: AuthenticationProvider,
    private val authenticationClient: HttpClient,
    private val email: String,
    private val password: String,
) : HttpRequestInterceptor {

    override suspend fun intercept(request: HttpRequestBuilder) {
        // getOrThrow makes a failed sign-in throw out of the request pipeline, so the request is
        // never sent.
        val idToken = authenticationProvider.authenticator(authenticationClient)
            .authenticate(email = email, password = password)
            .getOrThrow()
        // The authentication client must not run this interceptor itself, or every sign-in would
        // start another sign-in.
        request.bearerAuth(idToken)
    }
}
