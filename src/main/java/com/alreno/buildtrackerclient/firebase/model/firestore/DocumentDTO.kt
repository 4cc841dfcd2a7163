package com.alreno.buildtrackerclient.firebase.model.firestore

import com.alreno.buildtrackerclient.firebase.model.firestore.build.FirestoreBuildInfoDTO
import kotlinx.serialization.Serializable

/**
 * A Firestore document: the body of a create request, and the created document in its answer.
 */
@Serializable
data class DocumentDTO(
    val fields: FirestoreBuildInfoDTO,
)
