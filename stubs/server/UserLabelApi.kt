// Stand-in for the app's own server: users' interest tags (the app's UserApi: config/getUserLabelConfig
// {targetUid, seqId} and config/setUserLabel TagsRequest {tags: {groupId: [tag ids]}}, both answering
// TagListData {groups: [TagGroup {id, name, iconUrl, tags [{id, name, iconUrl}], selectedIds}]}).
// The tag groups are the server's list ([Labels.groups], one plain list tests fill); each user's
// picks are kept by group. A read answers every group with the target's picks; a save replaces the
// caller's picks in each group it names (ids no group offers fail with INVALID_PARAM) and answers
// the caller's groups.
package stubs.server

import com.google.gson.JsonObject
import java.util.WeakHashMap

class Labels {
    /** The tag groups every user picks from, in order: TagGroup fields without selectedIds. */
    val groups = ArrayList<JsonObject>()
    /** uid -> group id -> the tag ids picked there. */
    val picks = HashMap<Long, LinkedHashMap<Long, List<Long>>>()

    fun addGroup(id: Long, name: String, tags: List<Pair<Long, String>>, iconUrl: String = "") {
        groups += jsonOf("id" to id, "name" to name, "iconUrl" to iconUrl,
            "tags" to tags.map { (tagId, tagName) -> jsonOf("id" to tagId, "name" to tagName, "iconUrl" to "") })
    }

    fun tagIds(group: JsonObject): Set<Long> = group.getAsJsonArray("tags").map { it.asJsonObject.get("id").asLong }.toSet()

    /** TagListData for [uid]. */
    fun tagListOf(uid: Long): JsonObject = jsonOf("groups" to groups.map { g ->
        g.deepCopy().apply { add("selectedIds", picks[uid]?.get(g.get("id").asLong).orEmpty().toJsonValue()) }
    })
}

object UserLabelApi {
    private val all = WeakHashMap<ServerState, Labels>()

    fun of(state: ServerState): Labels = synchronized(all) { all.getOrPut(state) { Labels() } }

    val routes: List<Route> = listOf(
        Route("config/getUserLabelConfig") { c ->
            val me = c.account()
            val target = c.p.long("targetUid") ?: me.uid
            if (c.state.userInfo(target) == null) throw ApiError(Codes.NO_EXIST, "no user $target")
            val labels = of(c.state)
            synchronized(labels) { labels.tagListOf(target) }
        },
        Route("config/setUserLabel") { c ->
            val me = c.account()
            val asked = c.p.body.getAsJsonObject("tags") ?: throw ApiError(Codes.INVALID_PARAM, "missing tags")
            val labels = of(c.state)
            synchronized(labels) {
                val wanted = asked.entrySet().associate { (group, ids) -> group.toLong() to ids.asJsonArray.map { it.asLong }.distinct() }
                for ((group, ids) in wanted) {
                    val offered = labels.groups.firstOrNull { it.get("id").asLong == group }?.let { labels.tagIds(it) }
                        ?: throw ApiError(Codes.INVALID_PARAM, "no tag group $group")
                    if (!offered.containsAll(ids)) throw ApiError(Codes.INVALID_PARAM, "tags $ids not in group $group")
                }
                labels.picks.getOrPut(me.uid) { LinkedHashMap() }.putAll(wanted)
                labels.tagListOf(me.uid)
            }
        },
    )
}
