/*
 * Declares the one call a build tool makes per finished build, passing the build's project, state,
 * duration, machine, system and outputs; newBuild returns no value.
 */
package com.alreno.buildtrackerclient

import com.alreno.buildtrackerclient.model.HardwareMetadata
import com.alreno.buildtrackerclient.model.OperatingSystemMetadata

/**
 * Reports finished builds to a build tracker.
 */
interface BuildTrackerClient {

    fun newBuild(
        projectId: String,
        stateIdentifier: String,
        durationInMs: Long,
        hardwareMetadata: HardwareMetadata,
        osMetadata: OperatingSystemMetadata,
        outputInformation: List<Map<String, Any?>>
    )
}
