// Stand-in for the app's own server: the lady privilege reward. When a follow (FollowApi's user/follow)
// brings a female user's (gender 0) fans to [LadyRule.fansThreshold] (the plain rule, 10: the app's
// own fallback when the notify carries none), she gets the lady privilege (ServerState.ladyPrivileges,
// what user/checkLadyPrivilege answers) and LADY_PRIVILEGE_REWARD_NOTIFY (LadyPrivilegeRewardNotify
// {seqId, rewardReason 0 (fans), listRewardTypes [0: the avatar frame], rewardConditionParams
// {"fans": threshold}}), once.
package stubs.server

import java.util.WeakHashMap

class LadyRule {
    var fansThreshold = 10
}

object LadyRewardApi {
    private const val FEMALE = 0
    private const val REWARD_AVATAR_FRAME = 0L

    private val all = WeakHashMap<ServerState, LadyRule>()

    fun of(state: ServerState): LadyRule = synchronized(all) { all.getOrPut(state) { LadyRule() } }

    /** After [uid] gained a fan. */
    fun followed(state: ServerState, uid: Long) {
        val threshold = of(state).let { synchronized(it) { it.fansThreshold } }
        val relations = FollowApi.relationsOf(state)
        if (synchronized(relations) { relations.fansOf(uid).size } < threshold) return
        synchronized(state) {
            val female = state.accounts[uid]?.profile?.get("gender")?.asInt == FEMALE
            if (!female || !state.ladyPrivileges.add(uid)) return
        }
        state.notifier?.notify(uid, "LADY_PRIVILEGE_REWARD_NOTIFY", jsonOf("seqId" to state.newSeqId(), "rewardReason" to 0L,
            "listRewardTypes" to listOf(REWARD_AVATAR_FRAME), "rewardConditionParams" to mapOf("fans" to threshold.toLong())))
    }
}
