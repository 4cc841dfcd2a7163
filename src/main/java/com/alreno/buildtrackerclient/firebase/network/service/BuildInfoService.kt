package com.alreno.buildtrackerclient.firebase.network.service

import com.alreno.buildtrackerclient.firebase.model.firestore.DocumentDTO
import com.alreno.buildtrackerclient.firebase.model.firestore.build.FirestoreBuildInfoDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response

/**
 * Writes build records to Firestore; newBuild returns the created document wrapped in a Response.
 */
interface BuildInfoService {
    /**
     * stores new build infos.
     * @param buildInfo infos of current build
     * @return created document
     * */
    suspend fun newBuild(buildInfo: FirestoreBuildInfoDTO) : Response<DocumentDTO>
}
