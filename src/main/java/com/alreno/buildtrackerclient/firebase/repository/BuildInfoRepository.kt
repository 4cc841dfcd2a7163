/*
 * Declares a single suspending save of a BuildInfo, answering with the created document on success
 * or Failure otherwise.
 */
package com.alreno.buildtrackerclient.firebase.repository

import com.alreno.buildtrackerclient.firebase.model.BuildInfo
import com.alreno.buildtrackerclient.firebase.model.firestore.DocumentDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response

/**
 * Stores build records.
 */
internal interface BuildInfoRepository {

    suspend fun saveBuild(buildInfo: BuildInfo): Response<DocumentDTO>
}
