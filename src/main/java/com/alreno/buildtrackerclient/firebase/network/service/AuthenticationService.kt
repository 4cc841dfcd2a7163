/*
 * Defines the sign-in contract that callers depend on, separate from its network implementation.
 */
package com.alreno.buildtrackerclient.firebase.network.service

import com.alreno.buildtrackerclient.firebase.model.firestore.authentication.AuthenticationDTO
import com.alreno.buildtrackerclient.firebase.model.firestore.authentication.UserDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response

interface AuthenticationService {
    /**
     * Suspends until sign-in finishes and yields the AuthenticationDTO inside a Response.
     */
    suspend fun signIn(user: UserDTO) : Response<AuthenticationDTO>
}
