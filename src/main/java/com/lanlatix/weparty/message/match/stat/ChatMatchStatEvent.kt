/*
 * Statistics event reported under the name "chat_match", carrying a caller-chosen action and named
 * parameters for match id, both genders, result, peer uid and step.
 */
package com.lanlatix.weparty.message.match.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class ChatMatchStatEvent(override val action: ValueProvider) :
    StatisticsEvent("chat_match") {

    /**
     * Each constant supplies its value string as the reported action; desc keeps a readable label
     * beside it.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        START("start", "开始匹配"),
        FINISH("finish", "匹配结束");
    }

    /**
     * 匹配ID
     */
    val id = ParamBinding("id")

    /**
     * 自己的性别
     */
    val selfGender = ParamBinding("self_gender")

    /**
     * 对方的性别
     */
    val opGender = ParamBinding("op_gender")

    /**
     * 匹配结果
     */
    val result = ParamBinding("result")

    /**
     * 匹配到的对方的id
     */
    val opUid = ParamBinding("op_uid")

    val step = ParamBinding("step")


}
