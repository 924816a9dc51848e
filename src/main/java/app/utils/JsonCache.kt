/*
 * Process-wide map from string keys to JSON objects, shared across threads.
 */
package app.utils

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object JsonCache {
    val cache = ConcurrentHashMap<String, JSONObject>()
}
