/*
 * Describes an operating system by name, architecture and version as a kotlinx-serializable
 * record, with each string field encoded and decoded through FirestoreTextFieldSerializer instead
 * of the default String serializer.
 */
package com.alreno.buildtrackerclient.firebase.model.firestore.build

import com.alreno.buildtrackerclient.firebase.util.serialization.FirestoreTextFieldSerializer
import kotlinx.serialization.Serializable

/**
 * All three fields are non-null and have no defaults, so decoding fails when any of them is
 * missing.
 */
@Serializable
data class OperatingSystemMetadataDTO(
    @Serializable(with = FirestoreTextFieldSerializer::class)
    val name: String,

    @Serializable(with = FirestoreTextFieldSerializer::class)
    val architecture: String,

    @Serializable(with = FirestoreTextFieldSerializer::class)
    val version: String
)
