/*
 * Runs the client against standIn, a local HTTPS server started once for the class. One test
 * reports a build and checks the stored document; the other builds an authenticator by hand and
 * checks one accepted and two refused sign-ins. standIn's documents and issuedTokens are never
 * cleared between tests.
 */
package com.alreno.buildtrackerclient.firebase

import com.alreno.buildtrackerclient.firebase.client.BuildTrackerClientProvider
import com.alreno.buildtrackerclient.firebase.di.AuthenticationProviderImpl
import com.alreno.buildtrackerclient.firebase.di.DispatcherProviderImpl
import com.alreno.buildtrackerclient.firebase.di.HttpClientProviderImpl
import com.alreno.buildtrackerclient.firebase.network.interceptor.ApiKeyInterceptor
import com.alreno.buildtrackerclient.model.HardwareMetadata
import com.alreno.buildtrackerclient.model.OperatingSystemMetadata
import io.ktor.client.engine.cio.CIO
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.jupiter.api.BeforeAll
import stubs.FirebaseStandIn
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/** Reporting a build and signing in against the Firebase stand-in, which surefire's JVM reaches through stubs/hosts. */
class FirebaseEndToEndTest {

    /**
     * standIn accepts only these three values, and the tests send the same ones.
     */
    companion object {
        private const val EMAIL = "ci@example.com"
        private const val PASSWORD = "secret"
        private const val API_KEY = "test-key"
        private val standIn = FirebaseStandIn(EMAIL, PASSWORD, API_KEY)

        @JvmStatic
        @BeforeAll
        fun startStandIn() = standIn.start()
    }

    @Test
    fun `a reported build lands as one typed document in the build collection`() {
        val before = System.currentTimeMillis()
        BuildTrackerClientProvider.client(EMAIL, PASSWORD, API_KEY, "tracker-db").newBuild(
            projectId = "app",
            stateIdentifier = "SUCCESS",
            durationInMs = 1234L,
            hardwareMetadata = HardwareMetadata(8, "cpu", "ci", 16384),
            osMetadata = OperatingSystemMetadata("Linux", "amd64", "6.1"),
            outputInformation = listOf(mapOf("task" to "assemble", "files" to 12), mapOf("cached" to true, "size" to 5L, "note" to null)),
        )
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms for up to 20 s; if nothing arrives, single() below throws, as it also
        // does if two documents were stored.
        while (standIn.documents.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val document = standIn.documents.single()
        // The fourth argument, tracker-db, lands as the project segment of the name, and the
        // collection is build.
        assertTrue(document.getValue("name").jsonPrimitive.content.startsWith("projects/tracker-db/databases/(default)/documents/build/"))
        val fields = document.getValue("fields").jsonObject
        // Checked by range, not value, because it is taken at save time; .long reads it although
        // standIn answers integerValue as a JSON string.
        val timestamp = fields.getValue("timestamp").jsonObject.getValue("integerValue").jsonPrimitive.long
        assertTrue(timestamp in before..System.currentTimeMillis())
        // Expected shapes: the Int 12 stays an integerValue, while true, the Long 5 and null each
        // become a stringValue of their text.
        assertEquals(
            Json.parseToJsonElement(
                """{"project_id":{"stringValue":"app"},"state_identifier":{"stringValue":"SUCCESS"},"duration_in_ms":{"integerValue":"1234"},
                "hardware_metadata":{"mapValue":{"fields":{"core_count":{"integerValue":"8"},"cpu_model":{"stringValue":"cpu"},
                "environment_identifier":{"stringValue":"ci"},"physical_memory_in_mb":{"integerValue":"16384"}}}},
                "operating_system_metadata":{"mapValue":{"fields":{"name":{"stringValue":"Linux"},"architecture":{"stringValue":"amd64"},"version":{"stringValue":"6.1"}}}},
                "outputs":{"arrayValue":{"values":[{"mapValue":{"fields":{"task":{"stringValue":"assemble"},"files":{"integerValue":"12"}}}},
                {"mapValue":{"fields":{"cached":{"stringValue":"true"},"size":{"stringValue":"5"},"note":{"stringValue":"null"}}}}]}}}"""
            ),
            JsonObject(fields - "timestamp"),
        )
    }

    @Test
    fun `sign-in gives the stand-in's token, and a wrong password or API key the invalid credentials failure`() = runBlocking {
        // Takes the API key as a parameter and wires only ApiKeyInterceptor, with no
        // AuthenticationInterceptor, onto a CIO client.
        fun authenticator(apiKey: String) = AuthenticationProviderImpl(DispatcherProviderImpl())
            .authenticator(HttpClientProviderImpl(CIO, listOf(ApiKeyInterceptor(apiKey))).client())

        val token = authenticator(API_KEY).authenticate(EMAIL, PASSWORD).getOrThrow()
        // The token must be one that standIn generated and recorded.
        assertTrue(token in standIn.issuedTokens)

        // A wrong password draws standIn's INVALID_PASSWORD 400 and a wrong key its API-key 400;
        // both must come back as the same failure message.
        listOf(authenticator(API_KEY) to "wrong-password", authenticator("wrong-key") to PASSWORD).forEach { (authenticator, password) ->
            assertEquals("Credentials are invalid.", authenticator.authenticate(EMAIL, password).exceptionOrNull()?.message)
        }
    }
}
