package com.alreno.buildtrackerclient.firebase.model.firestore.authentication

import kotlinx.serialization.Serializable

/**
 * The answer to a password sign-in; only the ID token is kept.
 */
@Serializable
data class AuthenticationDTO(
    val idToken: String,
)
