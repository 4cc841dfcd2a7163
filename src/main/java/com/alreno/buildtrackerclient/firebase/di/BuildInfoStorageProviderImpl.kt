/*
 * Assembles the build info repository over a service bound to one database id. Each
 * buildInfoRepository call asks the HTTP client provider for a client and builds a new service and
 * repository around it.
 */
package com.alreno.buildtrackerclient.firebase.di

import com.alreno.buildtrackerclient.firebase.network.service.BuildInfoServiceImpl
import com.alreno.buildtrackerclient.firebase.repository.BuildInfoRepository
import com.alreno.buildtrackerclient.firebase.repository.BuildInfoRepositoryImpl

internal class BuildInfoStorageProviderImpl(
    private val httpClientProvider: HttpClientProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val databaseId: String
) : BuildInfoStorageProvider {

    /**
     * Calling this twice yields two separate repository instances.
     */
    override fun buildInfoRepository(): BuildInfoRepository {
        return BuildInfoRepositoryImpl(
            buildInfoService = BuildInfoServiceImpl(
                databaseId = databaseId,
                httpClient = httpClientProvider.client(),
                dispatcherProvider = dispatcherProvider
            )
        )
    }
}
