/*
 * Signs in through the authentication repository and returns the ID token inside a Result, turning
 * any sign-in failure into an invalid-credentials error.
 */
package com.alreno.buildtrackerclient.firebase.domain.authentication

import com.alreno.buildtrackerclient.firebase.network.common.Response
import com.alreno.buildtrackerclient.firebase.repository.AuthenticationRepository

class AuthenticatorImpl(
    private val authenticationRepository: AuthenticationRepository,
) : Authenticator {
    
    override suspend fun authenticate(email: String, password: String): Result<String> {

        // A Failure becomes an empty string, so its original cause is dropped.
        val idToken = authenticationRepository.signIn(email, password).let {
            when (it) {
                is Response.Success -> it.response.idToken
                is Response.Failure -> ""
            }
        }

        // An empty token from either branch produces the failure.
        return if (idToken.isNotEmpty()) {
            Result.success(idToken)
        } else {
            Result.failure(IllegalArgumentException("Credentials are invalid."))
        }

    }
}
