/*
 * Signs a user in by posting the UserDTO as JSON to the Google Identity Toolkit password sign-in
 * endpoint and decoding the reply as an AuthenticationDTO. The whole call runs on the injected IO
 * dispatcher, and the request is built inside networkCall, which produces the Response handed back
 * to callers.
 */
package com.alreno.buildtrackerclient.firebase.network.service

import com.alreno.buildtrackerclient.firebase.di.DispatcherProvider
import com.alreno.buildtrackerclient.firebase.model.firestore.authentication.AuthenticationDTO
import com.alreno.buildtrackerclient.firebase.model.firestore.authentication.UserDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response
import com.alreno.buildtrackerclient.firebase.network.common.networkCall
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.withContext

internal class AuthenticationServiceImpl(
    private val httpClient: HttpClient,
    private val dispatcherProvider: DispatcherProvider
) : AuthenticationService {

    override suspend fun signIn(user: UserDTO): Response<AuthenticationDTO> = withContext(dispatcherProvider.io) {
        httpClient.networkCall {
            post("https://identitytoolkit.googleapis.com/v1/accounts:signInWithPassword") {
                // The JSON content type is set before setBody so the client encodes the UserDTO as
                // JSON.
                contentType(ContentType.Application.Json)
                setBody(user)
            }.body<AuthenticationDTO>()
        }
    }
}
