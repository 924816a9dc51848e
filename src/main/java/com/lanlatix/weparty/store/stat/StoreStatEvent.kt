/*
 * Describes one store click statistics event named "store_click": the caller supplies the action,
 * and the page, button and two result parameters are bound by name through ParamBinding, with Page
 * and Btn supplying the coded values to report.
 */
package com.lanlatix.weparty.store.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class StoreStatEvent(action: Action) : StatisticsEvent("store_click") {

    enum class Page(override val value: String, val desc: String) : ValueProvider {
        VEHICLE("1", "座驾"),
        FRAME("2", "相框"),
        THEME("3", "主题"),
        RING("4", "戒指")
    }

    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        PURCHASE("4", "购买"),
        PREVIEW("5", "预览")
    }

    /**
     * Exposes the constructor argument as the event's action value.
     */
    override val action: ValueProvider = action

    val pageValue = ParamBinding("page")
    val btnValue = ParamBinding("btn")
    val purchaseResultValue = ParamBinding("purchase_result")
    val previewResultValue = ParamBinding("preview_result")
}
