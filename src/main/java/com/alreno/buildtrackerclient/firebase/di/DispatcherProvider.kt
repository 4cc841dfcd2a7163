/*
 * Declares the main, IO and default coroutine dispatchers handed to services and repositories.
 */
package com.alreno.buildtrackerclient.firebase.di

import kotlinx.coroutines.CoroutineDispatcher

internal interface DispatcherProvider {

    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
