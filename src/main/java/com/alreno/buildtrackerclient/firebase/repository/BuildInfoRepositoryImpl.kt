/*
 * Saves a build by converting the BuildInfo with toFirestoreDTO into the request body and handing
 * it to BuildInfoService.newBuild; the service's Response, created document or Failure, goes back
 * unchanged.
 */
package com.alreno.buildtrackerclient.firebase.repository

import com.alreno.buildtrackerclient.firebase.domain.buildinfo.toFirestoreDTO
import com.alreno.buildtrackerclient.firebase.model.BuildInfo
import com.alreno.buildtrackerclient.firebase.model.firestore.DocumentDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response
import com.alreno.buildtrackerclient.firebase.network.service.BuildInfoService

internal class BuildInfoRepositoryImpl(
    private val buildInfoService: BuildInfoService,
) : BuildInfoRepository {

    override suspend fun saveBuild(buildInfo: BuildInfo): Response<DocumentDTO> {
        return buildInfoService.newBuild(buildInfo.toFirestoreDTO())
    }
}
