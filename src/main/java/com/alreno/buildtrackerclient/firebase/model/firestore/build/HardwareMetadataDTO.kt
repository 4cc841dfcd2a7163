package com.alreno.buildtrackerclient.firebase.model.firestore.build

import com.alreno.buildtrackerclient.firebase.util.serialization.FirestoreIntegerFieldSerializer
import com.alreno.buildtrackerclient.firebase.util.serialization.FirestoreTextFieldSerializer
import kotlinx.serialization.Serializable

/**
 * The hardware fields of a build document, each written as a Firestore typed value.
 */
@Serializable
data class HardwareMetadataDTO(
    @Serializable(with = FirestoreIntegerFieldSerializer::class)
    val core_count: Long,

    @Serializable(with = FirestoreTextFieldSerializer::class)
    val cpu_model: String,

    @Serializable(with = FirestoreTextFieldSerializer::class)
    val environment_identifier: String,

    @Serializable(with = FirestoreIntegerFieldSerializer::class)
    val physical_memory_in_mb: Long,
)
