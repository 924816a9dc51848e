// Stand-in for the app's own server (HTTP JSON API under /api/ and the websocket at /api/websocket):
// the wire format both sides speak. Read from the app's network layer, not from the real server.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.HttpUrl
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Server result codes the stand-in answers with (the app's ServerCode). 200 is success. */
object Codes {
    const val OK = 200
    const val TOKEN_EXPIRE = 501
    const val NO_PERMISSION = 502
    const val NOT_REGISTER = 503
    const val INVALID_PARAM = 506
    const val SERVER_EXCEPTION = 507
    const val NO_EXIST = 531
    const val USER_BANNED = 538
    const val INVALID_VERIFY_CODE = 920
    const val PASSWORD_ERROR = 922
    const val PASSWORD_ERROR_TOO_FREQUENTLY = 923
    const val VERIFY_CODE_LIMIT = 924
}

/** A call that fails with a server code; turned into the envelope's code and message. */
class ApiError(val code: Int, message: String, val data: JsonElement? = null) : Exception(message)

val gson: Gson = GsonBuilder().serializeNulls().create()

/**
 * The reply envelope (the app's SocketResponse): code, message, data. The HTTP converter
 * (GsonResponseBodyConverter) counts only code 200 as success; the socket side carries the same
 * object as the frame's data.
 */
fun envelope(code: Int, message: String, data: JsonElement?): JsonObject = JsonObject().apply {
    addProperty("code", code)
    addProperty("message", message)
    add("data", data ?: JsonNull.INSTANCE)
}

fun ok(data: JsonElement?): JsonObject = envelope(Codes.OK, "", data)

fun ApiError.toEnvelope(): JsonObject = envelope(code, message ?: "", data)

fun Any?.toJsonValue(): JsonElement = when (this) {
    null -> JsonNull.INSTANCE
    is JsonElement -> this
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Map<*, *> -> JsonObject().also { o -> forEach { (k, v) -> o.add(k.toString(), v.toJsonValue()) } }
    is Iterable<*> -> JsonArray().also { a -> forEach { a.add(it.toJsonValue()) } }
    else -> gson.toJsonTree(this)
}

fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, v.toJsonValue()) } }

fun parseJson(text: String?): JsonElement? = try {
    if (text.isNullOrBlank()) null else JsonParser.parseString(text)
} catch (e: Exception) {
    null
}

/**
 * What one call sent, merged from the path ({name} segments), the JSON or form body and the query,
 * looked up in that order; a body that is a bare JSON value is read under the name "body". Lists come
 * as a JSON array, repeated query keys or a comma list.
 */
class Params(
    private val path: Map<String, String>,
    val body: JsonObject,
    private val query: Map<String, List<String>>,
) {
    private fun raw(name: String): JsonElement? {
        path[name]?.let { return JsonPrimitive(it) }
        body.get(name)?.takeIf { !it.isJsonNull }?.let { return it }
        val q = query[name] ?: query["$name[]"] ?: return null
        return if (q.size == 1) JsonPrimitive(q[0]) else JsonArray().also { a -> q.forEach { a.add(it) } }
    }

    fun has(name: String) = raw(name) != null

    fun str(name: String): String? = raw(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun long(name: String): Long? = str(name)?.trim()?.toLongOrNull()

    fun int(name: String): Int? = str(name)?.trim()?.toIntOrNull()

    fun bool(name: String): Boolean? = str(name)?.trim()?.lowercase()?.let {
        when (it) { "true", "1" -> true; "false", "0" -> false; else -> null }
    }

    fun strings(name: String): List<String> {
        val e = raw(name) ?: return emptyList()
        if (e.isJsonArray) return e.asJsonArray.flatMap { item ->
            if (item.isJsonPrimitive) splitList(item.asString) else listOf(item.toString())
        }
        return splitList(e.asString)
    }

    /** One value that holds a list: "1,2" or "[1,2]". */
    private fun splitList(value: String): List<String> {
        val v = value.trim()
        if (v.startsWith("[")) {
            parseJson(v)?.takeIf { it.isJsonArray }?.let { arr ->
                return arr.asJsonArray.map { if (it.isJsonPrimitive) it.asString else it.toString() }
            }
        }
        return v.split(',').map { it.trim().trim('"') }.filter { it.isNotEmpty() }
    }

    fun longs(name: String): List<Long> = strings(name).mapNotNull { it.toLongOrNull() }

    fun ints(name: String): List<Int> = strings(name).mapNotNull { it.toIntOrNull() }

    fun need(name: String): String =
        str(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(Codes.INVALID_PARAM, "missing $name")

    companion object {
        fun of(url: HttpUrl, contentType: String?, body: String, path: Map<String, String>): Params {
            val query = LinkedHashMap<String, MutableList<String>>()
            for (i in 0 until url.querySize) {
                query.getOrPut(url.queryParameterName(i)) { ArrayList() }.add(url.queryParameterValue(i) ?: "")
            }
            val obj = JsonObject()
            val type = contentType?.lowercase() ?: ""
            if (type.contains("x-www-form-urlencoded")) {
                // Form fields ride beside (not inside) a JSON body in some calls; both are read.
                for (part in body.split('&')) {
                    if (part.isEmpty()) continue
                    val k = URLDecoder.decode(part.substringBefore('='), "UTF-8")
                    val v = URLDecoder.decode(part.substringAfter('=', ""), "UTF-8")
                    obj.addProperty(k, v)
                }
            } else {
                val json = parseJson(body)
                if (json != null && json.isJsonObject) {
                    json.asJsonObject.entrySet().forEach { (k, v) -> obj.add(k, v) }
                } else if (json != null) {
                    // A bare value (a @RequestBody Long) is read under the name "body".
                    obj.add("body", json)
                }
            }
            return Params(path, obj, query)
        }
    }
}

/**
 * Socket frames. The app reads a binary frame whose first byte's low 4 bits name the encoding
 * (ProtocolEncodeType: 0 JSON, 1 gzip) and the rest is the JSON text, plain or gzipped; it
 * announces the encoding it wants in the x-protocol-encode header of the upgrade. A frame is
 * {"uri", "seqid", "data"}: a reply repeats the request's uri and seqid with the envelope as data;
 * a notify carries a fresh seqid and the notify object itself as data.
 */
object Frames {
    const val ENCODE_JSON = 0
    const val ENCODE_GZIP = 1

    fun encode(json: String, encodeType: Int): ByteArray {
        val body = json.toByteArray(Charsets.UTF_8)
        val payload = if (encodeType == ENCODE_GZIP) {
            ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(body) } }.toByteArray()
        } else body
        return byteArrayOf((encodeType and 0x0F).toByte()) + payload
    }

    /** What the app sends: its message JSON, as text or bytes (with or without the header byte). */
    fun decode(bytes: ByteArray): String? {
        if (bytes.isEmpty()) return null
        val first = bytes[0].toInt() and 0xFF
        if (first == '{'.code || first == '['.code) return String(bytes, Charsets.UTF_8)
        val body = bytes.copyOfRange(1, bytes.size)
        return if ((first and 0x0F) == ENCODE_GZIP) {
            GZIPInputStream(ByteArrayInputStream(body)).use { String(it.readBytes(), Charsets.UTF_8) }
        } else String(body, Charsets.UTF_8)
    }
}
