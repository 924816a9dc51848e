/*
 * Groups the value sets used when reporting statistics events. Each constant carries a report
 * value through ValueProvider and a Chinese label in desc. Most values are strings.
 */
package com.lanlatix.frame.statistics

class CommonEventValue {
    /* 统计事件定义的 value 列表 */

    enum class PLATFORM(override val value: String, val desc: String) : ValueProvider {
        ANDROID("android", "安卓"),
        IOS("ios", "苹果"),
    }

    /**
     * Unlike the other sets, value is typed Any and holds Ints, so readers receive 0 or 1 as
     * numbers rather than strings.
     */
    enum class NetworkAvailable(override val value: Any, val desc: String) : ValueProvider {
        VALID(0, "有效"),
        INVALID(1, "无效")
    }

    enum class DialogButton(override val value: String, val desc: String) : ValueProvider {
        OK("1", "确定"),
        CANCEL("2", "取消")
    }

    enum class Result(override val value: String, val desc: String) : ValueProvider {
        FAILED("0", "失败"),
        SUCCESS("1", "成功"),
        EMPTY("2", "成功-空"),
        CANCEL("3", "取消"),//取消操作
    }

    /**
     * Bool and Switch share the same "0"/"1" encoding and differ only in their labels.
     */
    enum class Bool(override val value: String, val desc: String) : ValueProvider {
        FALSE("0", "否"),
        TRUE("1", "是"),
    }

    enum class Switch(override val value: String, val desc: String) : ValueProvider {
        CLOSE("0", "关"),
        OPEN("1", "开"),
    }

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        BTN_CLICK("btn_click", "按钮点击"),
        SHOW("show", "展示"),
        CLOSE("close", "关闭"),
        ROOM_CLICK("room_click", "点击房间卡片进入房间"),
        ENTER_ROOM("enter_room", "进入房间"),
        AUTH("auth", "三方授权"),

        EMPTY("",""),
    }
}
