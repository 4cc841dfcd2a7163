/*
 * Records builds by turning each newBuild call into a BuildInfo and saving it through the
 * repository in a coroutine on the given scope. newBuild returns as soon as the coroutine is
 * launched, so the caller gets no result and no error from the save.
 */
package com.alreno.buildtrackerclient.firebase.client

import com.alreno.buildtrackerclient.BuildTrackerClient
import com.alreno.buildtrackerclient.firebase.model.BuildInfo
import com.alreno.buildtrackerclient.firebase.repository.BuildInfoRepository
import com.alreno.buildtrackerclient.firebase.util.TimestampGenerator
import com.alreno.buildtrackerclient.model.HardwareMetadata
import com.alreno.buildtrackerclient.model.OperatingSystemMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class FirebaseBuildTrackerClient internal constructor(
    private val buildInfoRepository: BuildInfoRepository,
    private val timestampGenerator: TimestampGenerator,
    private val coroutineScope: CoroutineScope,
) : BuildTrackerClient {

    override fun newBuild(
        projectId: String,
        stateIdentifier: String,
        durationInMs: Long,
        hardwareMetadata: HardwareMetadata,
        osMetadata: OperatingSystemMetadata,
        outputInformation: List<Map<String, Any?>>
    ) {
        // Passing NonCancellable as the context job means cancelling the scope's job does not
        // cancel this save; an exception thrown by saveBuild is not caught here.
        coroutineScope.launch(NonCancellable) {
            // The record date comes from timestampGenerator.now() when the coroutine runs, not at
            // the moment newBuild was called.
            val buildInfo = BuildInfo(
                projectId = projectId,
                stateIdentifier = stateIdentifier,
                buildDurationInMillis = durationInMs,
                hardwareMetadata = hardwareMetadata,
                operatingSystemMetadata = osMetadata,
                buildOutputInformation = outputInformation,
                buildRecordDateInMillis = timestampGenerator.now(),
            )

            buildInfoRepository.saveBuild(buildInfo)
        }
    }
}
