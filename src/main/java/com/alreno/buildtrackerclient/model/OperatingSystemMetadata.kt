package com.alreno.buildtrackerclient.model

/**
 * The operating system a build ran on.
 */
data class OperatingSystemMetadata(
    val name: String,
    val architecture: String,
    val version: String,
)
