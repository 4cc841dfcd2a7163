/*
 * Creates a new build document in Firestore through its REST API: the build info is wrapped as a
 * document's fields, posted as JSON to the build collection on the IO dispatcher, and the document
 * returned by the server is read back through networkCall.
 */
package com.alreno.buildtrackerclient.firebase.network.service

import com.alreno.buildtrackerclient.firebase.di.DispatcherProvider
import com.alreno.buildtrackerclient.firebase.model.firestore.DocumentDTO
import com.alreno.buildtrackerclient.firebase.model.firestore.build.FirestoreBuildInfoDTO
import com.alreno.buildtrackerclient.firebase.network.common.Response
import com.alreno.buildtrackerclient.firebase.network.common.networkCall

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

import kotlinx.coroutines.withContext

internal class BuildInfoServiceImpl(
    private val databaseId: String,
    private val httpClient: HttpClient,
    private val dispatcherProvider: DispatcherProvider,
) : BuildInfoService {
    
    override suspend fun newBuild(buildInfo: FirestoreBuildInfoDTO): Response<DocumentDTO> =
        withContext(dispatcherProvider.io) {
            httpClient.networkCall {
                post("https://firestore.googleapis.com/v1beta1") {
                    url {
                        // The full path is
                        // .../v1beta1/projects/{databaseId}/databases/(default)/documents/build,
                        // so databaseId fills the project segment and the default database is
                        // always targeted.
                        appendPathSegments("projects", databaseId, "databases", "(default)", "documents", "build")
                    }
                    contentType(ContentType.Application.Json)
                    // Sending an object body relies on a JSON serializer being installed on
                    // httpClient.
                    setBody(
                        DocumentDTO(
                            fields = buildInfo,
                        ),
                    )
                }.body<DocumentDTO>()
            }
        }
}
