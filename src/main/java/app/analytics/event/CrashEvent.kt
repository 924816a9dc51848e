/*
 * Defines the crash analytics event by passing the key "crash" and a display label to
 * ApmEventBase, and exposes one ParamBinding per reported parameter. Besides the four descriptive
 * keys type, name, op and page, it offers numbered slots grouped by value type: one long, five
 * double, two int and nine string.
 */
package app.analytics.event

import app.apm.core.ApmEventBase
import com.lanlatix.frame.statistics.StatisticsEvent.ParamBinding

class CrashEvent :
    ApmEventBase("crash", "崩溃") {

    val typeKey: ParamBinding = ParamBinding("type")
    val nameKey: ParamBinding = ParamBinding("name")
    val opKey: ParamBinding = ParamBinding("op")
    val pageKey: ParamBinding = ParamBinding("page")


    // long 类型参数
    val longKey1: ParamBinding = ParamBinding("long_key_1")


    // double 类型参数
    val doubleKey1: ParamBinding = ParamBinding("double_key_1")

    val doubleKey2: ParamBinding = ParamBinding("double_key_2")

    val doubleKey3: ParamBinding = ParamBinding("double_key_3")

    val doubleKey4: ParamBinding = ParamBinding("double_key_4")

    val doubleKey5: ParamBinding = ParamBinding("double_key_5")


    // int 类型参数
    val intKey1: ParamBinding = ParamBinding("int_key_1")
    /**
     * Each slot's parameter name carries its property's number, so intKey2 maps to "int_key_2".
     */
    val intKey2: ParamBinding = ParamBinding("int_key_2")

    // string 类型参数
    val strKey1: ParamBinding = ParamBinding("str_key_1")
    /**
     * The string slots run from str_key_1 to str_key_9 with no gaps.
     */
    val strKey2: ParamBinding = ParamBinding("str_key_2")
    val strKey3: ParamBinding = ParamBinding("str_key_3")
    val strKey4: ParamBinding = ParamBinding("str_key_4")
    val strKey5: ParamBinding = ParamBinding("str_key_5")
    val strKey6: ParamBinding = ParamBinding("str_key_6")
    val strKey7: ParamBinding = ParamBinding("str_key_7")
    val strKey8: ParamBinding = ParamBinding("str_key_8")
    val strKey9: ParamBinding = ParamBinding("str_key_9")

}
