package com.alreno.buildtrackerclient.firebase.model.firestore.authentication

import kotlinx.serialization.Serializable

/**
 * The body of a password sign-in.
 */
@Serializable
data class UserDTO(
    val email: String,
    val password: String,
    val returnSecureToken: Boolean,
)
