package com.alreno.buildtrackerclient.firebase.model.firestore.build

import com.alreno.buildtrackerclient.firebase.model.FirestoreList
import com.alreno.buildtrackerclient.firebase.model.FirestorePOJO
import com.alreno.buildtrackerclient.firebase.model.FirestoreSumType
import com.alreno.buildtrackerclient.firebase.util.serialization.FirestoreIntegerFieldSerializer
import com.alreno.buildtrackerclient.firebase.util.serialization.FirestoreTextFieldSerializer
import kotlinx.serialization.Serializable

/**
 * The fields of one build document, each written as a Firestore typed value.
 */
@Serializable
data class FirestoreBuildInfoDTO(
    @Serializable(with = FirestoreTextFieldSerializer::class)
    val project_id: String,

    @Serializable(with = FirestoreTextFieldSerializer::class)
    val state_identifier: String,

    @Serializable(with = FirestoreIntegerFieldSerializer::class)
    val duration_in_ms: Long,

    val hardware_metadata: FirestorePOJO<HardwareMetadataDTO>,

    val operating_system_metadata: FirestorePOJO<OperatingSystemMetadataDTO>,

    val outputs: FirestoreList<FirestorePOJO<Map<String, FirestoreSumType>>>,

    @Serializable(with = FirestoreIntegerFieldSerializer::class)
    val timestamp: Long,
)
