// Stand-in for the app's own server: what a user entering or leaving a room tells users beyond the
// room's own pushes (RoomApi's JOINROOM and LEAVEROOM hand on to it). A seen entry (not an unseen
// one) into a voice room tells each user who specially follows the one entering (FollowApi's special
// follows) and is not in that room: URI_SPECIAL_FRIEND_ENTER_ROOM_NOTIFY (the app's
// SpecialFollowOnlineNotify2: userInfo, roomId). Leaving the room of a 1:1 call (the voice channel a
// voice match opened, VoiceMatchApi) ends the call for whoever is still in it: ROOM_CLOSED_NOTIFY (the
// app's CallEndNotify: notifyId, roomId). Plain rule chosen: a call's room is no voice room, so entering
// it tells no follower.
package stubs.server

object RoomPresenceApi {
    /** Whether [roomId] is the voice channel of a voice match (its result's matchVoiceChannel). */
    private fun isCallRoom(state: ServerState, roomId: Long): Boolean {
        val m = VoiceMatchApi.of(state)
        return synchronized(m) {
            m.matches.values.any { it.result?.get("matchVoiceChannel")?.takeIf { v -> !v.isJsonNull }?.asLong == roomId }
        }
    }

    /** The caller entered [r] ([unseen]: without being seen). */
    fun entered(c: SocketCall, r: VoiceRoom, unseen: Boolean) {
        if (unseen || isCallRoom(c.state, r.roomId)) return
        val uid = c.account().uid
        val relations = FollowApi.relationsOf(c.state)
        val followers = synchronized(relations) { relations.special.filterValues { uid in it }.keys.toList() }
        val inRoom = synchronized(c.state.rooms) { r.members.toSet() }
        val notify = jsonOf("userInfo" to c.state.userInfo(uid), "roomId" to r.roomId)
        followers.filter { it != uid && it !in inRoom }.forEach {
            c.state.notifier?.notify(it, "URI_SPECIAL_FRIEND_ENTER_ROOM_NOTIFY", notify)
        }
    }

    /** The caller left [r]. */
    fun left(c: SocketCall, r: VoiceRoom) {
        if (!isCallRoom(c.state, r.roomId)) return
        val others = synchronized(c.state.rooms) { r.members.toList() }
        others.forEach {
            c.state.notifier?.notify(it, "ROOM_CLOSED_NOTIFY", jsonOf("notifyId" to c.state.newSeqId(), "roomId" to r.roomId))
        }
    }
}
