/*
 * Answers now() from the system wall clock, which can jump if reset.
 */
package com.alreno.buildtrackerclient.firebase.util

internal class TimestampGeneratorImpl : TimestampGenerator {

    override fun now(): Long = System.currentTimeMillis()
}
