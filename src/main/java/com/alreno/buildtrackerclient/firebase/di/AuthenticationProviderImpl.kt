/*
 * Builds the authentication stack for a given HTTP client by layering service, repository and
 * authenticator. Each call returns a new chain, and only the dispatcher provider is shared between
 * chains.
 */
package com.alreno.buildtrackerclient.firebase.di

import com.alreno.buildtrackerclient.firebase.domain.authentication.Authenticator
import com.alreno.buildtrackerclient.firebase.domain.authentication.AuthenticatorImpl
import com.alreno.buildtrackerclient.firebase.network.service.AuthenticationServiceImpl
import com.alreno.buildtrackerclient.firebase.repository.AuthenticationRepositoryImpl
import io.ktor.client.HttpClient

internal class AuthenticationProviderImpl(
    private val dispatcherProvider: DispatcherProvider,
) : AuthenticationProvider {

    override fun authenticator(client: HttpClient): Authenticator {
        // The service receives the passed client and the dispatchers, and the repository and
        // authenticator wrap it in turn.
        return AuthenticatorImpl(
            AuthenticationRepositoryImpl(
                AuthenticationServiceImpl(
                    httpClient = client,
                    dispatcherProvider = dispatcherProvider
                )
            )
        )
    }
}
