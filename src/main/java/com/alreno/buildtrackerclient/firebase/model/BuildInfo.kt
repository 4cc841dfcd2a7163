package com.alreno.buildtrackerclient.firebase.model

import com.alreno.buildtrackerclient.model.HardwareMetadata
import com.alreno.buildtrackerclient.model.OperatingSystemMetadata

/**
 * One build record, as it is handed to the repository.
 */
data class BuildInfo(
    val projectId: String,
    val stateIdentifier: String,
    val buildDurationInMillis: Long,
    val hardwareMetadata: HardwareMetadata,
    val operatingSystemMetadata: OperatingSystemMetadata,
    val buildOutputInformation: List<Map<String, Any?>>,
    val buildRecordDateInMillis: Long,
)
