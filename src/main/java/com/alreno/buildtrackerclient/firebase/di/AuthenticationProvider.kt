/*
 * Declares a factory that builds an Authenticator on top of a given HTTP client.
 */
package com.alreno.buildtrackerclient.firebase.di

import com.alreno.buildtrackerclient.firebase.domain.authentication.Authenticator
import io.ktor.client.HttpClient

internal interface AuthenticationProvider {

    fun authenticator(client: HttpClient): Authenticator
}
