/*
 * Extension functions that convert the domain build record and its metadata into Firestore DTO
 * shapes. The BuildInfo conversion calls the hardware, operating-system and output converters, so
 * nested objects come back wrapped as FirestorePOJO and lists as FirestoreList in one call. Each
 * converter copies fields one to one under the DTO's snake_case names.
 */
package com.alreno.buildtrackerclient.firebase.domain.buildinfo

import com.alreno.buildtrackerclient.firebase.model.BuildInfo
import com.alreno.buildtrackerclient.firebase.model.FirestoreList
import com.alreno.buildtrackerclient.firebase.model.asFirestoreList
import com.alreno.buildtrackerclient.firebase.model.FirestorePOJO
import com.alreno.buildtrackerclient.firebase.model.asFirestorePOJO
import com.alreno.buildtrackerclient.firebase.model.FirestoreSumType
import com.alreno.buildtrackerclient.firebase.model.asFirestoreSumType
import com.alreno.buildtrackerclient.firebase.model.firestore.build.FirestoreBuildInfoDTO
import com.alreno.buildtrackerclient.firebase.model.firestore.build.HardwareMetadataDTO
import com.alreno.buildtrackerclient.firebase.model.firestore.build.OperatingSystemMetadataDTO
import com.alreno.buildtrackerclient.model.HardwareMetadata
import com.alreno.buildtrackerclient.model.OperatingSystemMetadata

/**
 * The record date becomes timestamp and the build duration becomes duration_in_ms, with both
 * millisecond values unchanged.
 */
fun BuildInfo.toFirestoreDTO(): FirestoreBuildInfoDTO {
    return FirestoreBuildInfoDTO(
        project_id = projectId,
        state_identifier = stateIdentifier,
        duration_in_ms = buildDurationInMillis,
        hardware_metadata = hardwareMetadata.toFirestoreDTO(),
        operating_system_metadata = operatingSystemMetadata.toFirestoreDTO(),
        outputs = buildOutputInformation.toFirestoreList(),
        timestamp = buildRecordDateInMillis,
    )
}

fun HardwareMetadata.toFirestoreDTO(): FirestorePOJO<HardwareMetadataDTO> {
    return HardwareMetadataDTO(
        core_count = coreCount,
        cpu_model = cpuModel,
        environment_identifier = environmentIdentifier,
        physical_memory_in_mb = physicalMemoryInMb,
    ).asFirestorePOJO()
}

fun OperatingSystemMetadata.toFirestoreDTO(): FirestorePOJO<OperatingSystemMetadataDTO> {
    return OperatingSystemMetadataDTO(
        name = name,
        architecture = architecture,
        version = version
    ).asFirestorePOJO()
}

/**
 * Only the values are converted, and keys and entry order stay as they were. An empty list gives
 * an empty FirestoreList, and an empty map gives an empty POJO.
 */
fun List<Map<String, Any?>>.toFirestoreList(): FirestoreList<FirestorePOJO<Map<String, FirestoreSumType>>> {
    return this.map {
        // Nullable values go to asFirestoreSumType as they are, with no filtering here.
        it.mapValues { entry ->
            entry.value.asFirestoreSumType()
        }.asFirestorePOJO()
    }.asFirestoreList()
}
