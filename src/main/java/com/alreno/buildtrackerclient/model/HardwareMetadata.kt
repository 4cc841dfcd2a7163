package com.alreno.buildtrackerclient.model

/**
 * The machine a build ran on.
 */
data class HardwareMetadata(
    val coreCount: Long,
    val cpuModel: String,
    val environmentIdentifier: String,
    val physicalMemoryInMb: Long,
)
