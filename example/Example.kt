// The library's example: reports one build of this machine, as a build tool would.
package example

import com.alreno.buildtrackerclient.firebase.client.BuildTrackerClientProvider
import com.alreno.buildtrackerclient.model.HardwareMetadata
import com.alreno.buildtrackerclient.model.OperatingSystemMetadata
import java.io.File
import java.lang.management.ManagementFactory

/** Arguments: email, password, API key, database id. */
fun main(args: Array<String>) {
    // Destructuring needs at least four arguments; with fewer it throws
    // ArrayIndexOutOfBoundsException before anything is sent.
    val (email, password, apiKey, databaseId) = args
    val client = BuildTrackerClientProvider.client(email, password, apiKey, databaseId)
    // The cast to the com.sun.management interface is needed for totalMemorySize, e.g. 17179869184
    // bytes / 1048576 = 16384 MB. On a JVM without that interface the cast throws.
    val memory = ManagementFactory.getOperatingSystemMXBean() as com.sun.management.OperatingSystemMXBean
    // /proc/cpuinfo exists only on Linux. Where it is missing, or has no "model name" line,
    // cpuModel is null and os.arch is sent instead.
    val cpuModel = File("/proc/cpuinfo").takeIf { it.exists() }
        ?.useLines { lines -> lines.firstOrNull { it.startsWith("model name") }?.substringAfter(":")?.trim() }

    client.newBuild(
        projectId = "example-app",
        stateIdentifier = "SUCCESS",
        durationInMs = 42_000L,
        hardwareMetadata = HardwareMetadata(
            coreCount = Runtime.getRuntime().availableProcessors().toLong(),
            cpuModel = cpuModel ?: System.getProperty("os.arch"),
            environmentIdentifier = "local",
            physicalMemoryInMb = memory.totalMemorySize / (1024 * 1024),
        ),
        osMetadata = OperatingSystemMetadata(
            name = System.getProperty("os.name"),
            architecture = System.getProperty("os.arch"),
            version = System.getProperty("os.version"),
        ),
        outputInformation = listOf(
            mapOf("task" to "assemble", "files" to 12, "cached" to false),
            mapOf("task" to "test", "tests" to 48, "durationInMs" to 5_000L),
        ),
    )

    // newBuild returns at once and its save runs on daemon threads: give it time to end.
    Thread.sleep(10_000)
}
