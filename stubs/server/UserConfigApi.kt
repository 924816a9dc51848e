// Stand-in for the app's own server: the users' own settings kept by config type (the app's
// UserApi: config/updateCommonConfig sets one of the caller's, UserConfigUpdateReq {configId,
// configValue}; config/getUserCommonConfig reads a user's asked types, as UserConfigRes {configs:
// {type: value}, ts); config/getBatchUserCommonConfig reads the asked types of several users in one
// call, as UserBatchCommonConfigRes {userCommonConfig: {uid: [{configType, configValue,
// configExpireTime}]}, seqid, ts} (the room's seats read their avatar frames so). The values live in
// [UserConfigApi.of]; a type never set is left out. The server keeps no expiry: configExpireTime is
// its time of answer, as getUserCommonConfig's ts.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

object UserConfigApi {
    private val all = WeakHashMap<ServerState, HashMap<Long, LinkedHashMap<Int, String>>>()

    /** uid -> config type -> value, of one server. */
    fun of(state: ServerState): HashMap<Long, LinkedHashMap<Int, String>> = synchronized(all) { all.getOrPut(state) { HashMap() } }

    private fun configsOf(state: ServerState, uid: Long, types: List<Int>): JsonObject {
        val m = of(state)
        return JsonObject().apply {
            synchronized(m) { types.forEach { t -> m[uid]?.get(t)?.let { addProperty(t.toString(), it) } } }
        }
    }

    val routes: List<Route> = listOf(
        Route("config/updateCommonConfig") { c ->
            val uid = c.account().uid
            val type = c.p.int("configId") ?: throw ApiError(Codes.INVALID_PARAM, "missing configId")
            val value = c.p.str("configValue") ?: throw ApiError(Codes.INVALID_PARAM, "missing configValue")
            val m = of(c.state)
            synchronized(m) { m.getOrPut(uid) { LinkedHashMap() }[type] = value }
            jsonOf("configs" to configsOf(c.state, uid, listOf(type)), "ts" to System.currentTimeMillis())
        },
        Route("config/getUserCommonConfig") { c ->
            c.account()
            val uid = c.p.long("uid") ?: throw ApiError(Codes.INVALID_PARAM, "missing uid")
            jsonOf("configs" to configsOf(c.state, uid, c.p.ints("configs")), "ts" to System.currentTimeMillis())
        },
        Route("config/getBatchUserCommonConfig") { c ->
            c.account()
            val now = System.currentTimeMillis()
            val users = JsonObject()
            c.p.longs("uids").distinct().forEach { uid ->
                val configs = configsOf(c.state, uid, c.p.ints("configTypes")).entrySet().map { (type, value) ->
                    jsonOf("configType" to type.toInt(), "configValue" to value.asString, "configExpireTime" to now)
                }
                users.add(uid.toString(), configs.toJsonValue())
            }
            jsonOf("userCommonConfig" to users, "seqid" to (c.p.long("seqid") ?: 0L), "ts" to now)
        },
    )
}
