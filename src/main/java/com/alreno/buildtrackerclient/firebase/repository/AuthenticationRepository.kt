package com.alreno.buildtrackerclient.firebase.repository

import com.alreno.buildtrackerclient.firebase.model.firestore.authentication.AuthenticationDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response

/**
 * Signs a user in with email and password.
 */
interface AuthenticationRepository {

    /**
     * Success carries the sign-in answer, of which only the ID token is kept.
     */
    suspend fun signIn(email: String, password: String): Response<AuthenticationDTO>
}
