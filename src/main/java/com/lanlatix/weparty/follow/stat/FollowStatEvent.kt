/*
 * Defines the follow statistics event, with one event ID, two actions (follow and unfollow) and
 * four setters for the result, error, source and operated-user fields.
 */
package com.lanlatix.weparty.follow.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class FollowStatEvent(override val action: StatAction) : BaseStatEvent(EVENT_ID) {

    companion object {
        const val EVENT_ID = "follow"

        /**
         * Field names for the event; each setter below is built with one of them.
         */
        object Key {
            const val KEY_RESULT = "result"
            const val KEY_ERROR = "error"
            const val KEY_SOURCE = "source"
            const val KEY_OP_UID = "op_uid"
        }
    }

    /**
     * Each constant carries value, which the StatAction interface exposes, and desc, a readable
     * label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注"),
    }

    val result: EventValueSetter = EventValueSetter(Key.KEY_RESULT)
    val error: EventValueSetter = EventValueSetter(Key.KEY_ERROR)
    val source: EventValueSetter = EventValueSetter(Key.KEY_SOURCE)
    val opUid: EventValueSetter = EventValueSetter(Key.KEY_OP_UID)

}
