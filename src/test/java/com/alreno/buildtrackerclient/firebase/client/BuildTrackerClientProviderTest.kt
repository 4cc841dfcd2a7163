/*
 * Checks that BuildTrackerClientProvider.client rejects each of its four credentials when that one
 * alone is empty, always with IllegalArgumentException and one fixed message, and builds without
 * throwing when all four are given.
 */
package com.alreno.buildtrackerclient.firebase.client

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class BuildTrackerClientProviderTest {

    @Test
    fun `client refuses each empty credential and is made from four given values`() {
        val given = listOf("user@example.com", "secret", "api-key", "project-id")
        given.indices.forEach { emptied ->
            val values = given.mapIndexed { index, value -> if (index == emptied) "" else value }
            val failure = assertFailsWith<IllegalArgumentException> {
                BuildTrackerClientProvider.client(values[0], values[1], values[2], values[3])
            }
            assertEquals("Firebase credentials should be provided as expected.", failure.message)
        }

        BuildTrackerClientProvider.client(given[0], given[1], given[2], given[3])
    }
}
