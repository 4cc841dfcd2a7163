package com.alreno.buildtrackerclient.firebase.util

/**
 * Tells the current time.
 */
internal interface TimestampGenerator {

    /**
     * The current time in milliseconds since the epoch.
     */
    fun now(): Long
}
