/*
 * Declares a factory for the repository that stores build info.
 */
package com.alreno.buildtrackerclient.firebase.di

import com.alreno.buildtrackerclient.firebase.repository.BuildInfoRepository

internal interface BuildInfoStorageProvider {

    fun buildInfoRepository(): BuildInfoRepository
}
