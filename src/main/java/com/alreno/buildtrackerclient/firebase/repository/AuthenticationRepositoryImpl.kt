/*
 * Signs in by packing the email and password into a UserDTO with returnSecureToken set to true and
 * passing it to AuthenticationService.signIn; that call's Response, Success or Failure, is
 * returned unchanged, with no retry.
 */
package com.alreno.buildtrackerclient.firebase.repository

import com.alreno.buildtrackerclient.firebase.model.firestore.authentication.AuthenticationDTO
import com.alreno.buildtrackerclient.firebase.model.firestore.authentication.UserDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response
import com.alreno.buildtrackerclient.firebase.network.service.AuthenticationService

internal class AuthenticationRepositoryImpl(
    private val service: AuthenticationService,
) : AuthenticationRepository {

    override suspend fun signIn(email: String, password: String): Response<AuthenticationDTO> {
        return service.signIn(UserDTO(email = email, password = password, returnSecureToken = true))
    }
}
