/*
 * Suspending contract that turns an email and password into a Result.
 */
package com.alreno.buildtrackerclient.firebase.domain.authentication

interface Authenticator {

    suspend fun authenticate(email: String, password: String): Result<String>
}
