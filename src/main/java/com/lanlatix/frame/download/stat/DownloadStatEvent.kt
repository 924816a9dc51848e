/*
 * Describes a statistics event that passes "download" to BaseStatEvent and returns the action
 * given at construction from getAction; the nested Action enum lists add, start and finish.
 */
package com.lanlatix.frame.download.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class DownloadStatEvent(private val action: StatAction) : BaseStatEvent("download") {

    val resultStat = EventValueSetter("result")
    val errorStat = EventValueSetter("error")
    val uriStat = EventValueSetter("uri")
    val amountStat = EventValueSetter("amount")

    override fun getAction(): StatAction = action

    /**
     * Only value is required by StatAction; desc holds a readable label.
     */
    enum class Action(override val value: String, val desc: String): StatAction {
        ADD("add", "添加下载"),
        START("start", "启动下载"),
        FINISH("finish", "完成下载")
    }
}
