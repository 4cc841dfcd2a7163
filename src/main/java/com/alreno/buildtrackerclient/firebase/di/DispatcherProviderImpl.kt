/*
 * Maps each dispatcher to the matching kotlinx Dispatchers object, read through a getter on every
 * access rather than stored.
 */
package com.alreno.buildtrackerclient.firebase.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DispatcherProviderImpl : DispatcherProvider {

    override val main: CoroutineDispatcher
        get() = Dispatchers.Main

    override val io: CoroutineDispatcher
        get() = Dispatchers.IO

    override val default: CoroutineDispatcher
        get() = Dispatchers.Default
}
