/*
 * Declares a source of Ktor HTTP clients used by the authentication and storage wiring.
 */
package com.alreno.buildtrackerclient.firebase.di

import io.ktor.client.HttpClient

internal interface HttpClientProvider {

    fun client(): HttpClient
}
