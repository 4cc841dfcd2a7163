// A stand-in for Firebase Authentication's password sign-in and Firestore's create-document, for
// the tests and the example. It is not Firebase: it holds one account and one API key in memory.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import io.ktor.network.tls.certificates.buildKeyStore
import io.ktor.network.tls.certificates.saveToFile
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** Where the stand-in saves its key store; the client JVM takes it as its trust store. */
const val KEY_STORE_FILE = "target/firebase-standin.jks"
const val KEY_STORE_PASSWORD = "standin"

class FirebaseStandIn(
    private val email: String,
    private val password: String,
    private val apiKey: String,
    private val onStored: (JsonObject) -> Unit = {},
) {
    val issuedTokens: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val documents = CopyOnWriteArrayList<JsonObject>()

    /** Makes the certificate, saves the key store, then listens on 127.0.0.1:443. */
    fun start() {
        val keyStore = buildKeyStore {
            certificate("firebase") {
                password = KEY_STORE_PASSWORD
                domains = listOf("identitytoolkit.googleapis.com", "firestore.googleapis.com")
            }
        }
        keyStore.saveToFile(File(KEY_STORE_FILE).apply { parentFile.mkdirs() }, KEY_STORE_PASSWORD)
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, KEY_STORE_PASSWORD.toCharArray()) }.keyManagers
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val key = exchange.requestURI.query.orEmpty().split("&").firstOrNull { it.startsWith("key=") }?.removePrefix("key=")
        val body = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
        val document = Regex("/v1beta1/(projects/[^/]+/databases/\\(default\\)/documents/[^/]+)").matchEntire(path)
        when {
            key != apiKey -> exchange.error(400, "API key not valid. Please pass a valid API key.")
            body == null -> exchange.error(400, "INVALID_ARGUMENT")
            path == "/v1/accounts:signInWithPassword" -> signIn(exchange, body)
            document == null -> exchange.error(404, "NOT_FOUND")
            // Any token issued earlier opens any database and collection, as no security rules are
            // checked, unlike Firestore, whose rules decide each write.
            exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in issuedTokens ->
                exchange.error(401, "UNAUTHENTICATED")
            else -> createDocument(exchange, document.groupValues[1], body)
        }
    }

    private fun signIn(exchange: HttpExchange, body: JsonObject) {
        when {
            body["email"]?.jsonPrimitive?.content != email -> exchange.error(400, "EMAIL_NOT_FOUND")
            body["password"]?.jsonPrimitive?.content != password -> exchange.error(400, "INVALID_PASSWORD")
            else -> {
                val idToken = UUID.randomUUID().toString()
                // The ID token is a random UUID that stays valid for good, unlike Firebase
                // Authentication, which issues signed JWTs that expire after an hour, as expiresIn
                // below states.
                issuedTokens.add(idToken)
                exchange.send(200, buildJsonObject {
                    put("idToken", idToken)
                    put("email", email)
                    put("refreshToken", UUID.randomUUID().toString())
                    put("expiresIn", "3600")
                    put("localId", UUID.nameUUIDFromBytes(email.toByteArray()).toString())
                })
            }
        }
    }

    private fun createDocument(exchange: HttpExchange, collection: String, body: JsonObject) {
        val fields = runCatching { typedFields(body.getValue("fields").jsonObject) }
            .getOrElse { return exchange.error(400, "INVALID_ARGUMENT") }
        val now = Instant.now().toString()
        val stored = buildJsonObject {
            put("name", "$collection/${UUID.randomUUID().toString().replace("-", "").take(20)}")
            put("fields", fields)
            put("createTime", now)
            put("updateTime", now)
        }
        documents.add(stored)
        onStored(stored)
        exchange.send(200, stored)
    }

    /** Reads each value as Firestore does, refusing what is not a typed value; int64s come back as strings. */
    private fun typedFields(fields: JsonObject): JsonObject = JsonObject(fields.mapValues { typedValue(it.value) })

    private fun typedValue(value: JsonElement): JsonElement {
        val (type, content) = value.jsonObject.entries.single()
        // Only stringValue, integerValue, mapValue and arrayValue are read; any other type
        // Firestore accepts, such as booleanValue or nullValue, throws here and ends as 400
        // INVALID_ARGUMENT.
        val read = when (type) {
            "stringValue" -> content.jsonPrimitive.also { require(it.isString) }
            "integerValue" -> JsonPrimitive(content.jsonPrimitive.content.toLong().toString())
            "mapValue" -> JsonObject(mapOf("fields" to typedFields(content.jsonObject.getValue("fields").jsonObject)))
            "arrayValue" -> JsonObject(mapOf("values" to JsonArray(content.jsonObject.getValue("values").jsonArray.map(::typedValue))))
            else -> throw IllegalArgumentException(type)
        }
        return JsonObject(mapOf(type to read))
    }

    private fun HttpExchange.error(code: Int, message: String) =
        send(code, buildJsonObject { put("error", buildJsonObject { put("code", code); put("message", message) }) })

    private fun HttpExchange.send(code: Int, answer: JsonObject) {
        val bytes = answer.toString().toByteArray()
        responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.write(bytes)
    }
}

/** Runs the stand-in alone: arguments email, password, API key; prints each stored document. */
fun main(args: Array<String>) {
    FirebaseStandIn(email = args[0], password = args[1], apiKey = args[2], onStored = ::println).start()
    println("Firebase stand-in listening on 127.0.0.1:443")
    Thread.currentThread().join()
}
