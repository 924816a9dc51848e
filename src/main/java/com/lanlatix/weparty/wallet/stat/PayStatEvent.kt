/*
 * Defines the recharge_money_gold statistics event. The action given at construction names the
 * step of the recharge flow, and the parameter bindings hold values such as button, channel type,
 * amount, result code and order ids. The Action, Btn and Type enums supply the string codes
 * written into those parameters.
 */
package com.lanlatix.weparty.wallet.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 充值流程需要统计的埋点
 */
class PayStatEvent(action: ValueProvider) : StatisticsEvent("recharge_money_gold") {
    /**
     * The cast requires an enum, so a ValueProvider that is not an enum throws ClassCastException
     * when the event is built.
     */
    private val actionEnum: Enum<*> = action as Enum<*>
    /**
     * Returns the stored enum, which the constructor cast ensured is a ValueProvider.
     */
    override val action: ValueProvider
        get() = actionEnum as ValueProvider
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        GET_RECHARGE_LIST("get_recharge_list", "获取后台充值套餐"),
        GET_THIRD_SKU_LIST("get_third_sku_list", "获取三方充值套餐"),
        CREATE_ORDER("create_order", "后台下单"),
        PAY("pay", "支付"),
        VERIFY_ORDER("verify_order", "验证订单"),
        CONSUME_ORDER("consume_order", "消费订单"),
        QUERY_PURCHASE("query_purchase", "查询订单"),
        ;
    }
    /**
     * Each binding names the parameter key under which its value is reported.
     */
    val btn = ParamBinding("btn")
    val type = ParamBinding("type")
    val amount = ParamBinding("amount")
    val currency = ParamBinding("currency")
    val result = ParamBinding("result")
    val code = ParamBinding("code")
    val transactionId = ParamBinding("transaction_id")
    val externalOrderId = ParamBinding("external_order_id")
    val recordId = ParamBinding("id")
    val operation = ParamBinding("op")
    val source = ParamBinding("source")

    enum class Btn(override val value: String, val desc: String): ValueProvider {
        FAQ("1", "FAQ"),
        HISTORY("2", "充值历史"),
        RECHARGE("3", "充值档次按钮"),
    }

    /**
     * PayStatMapper maps payment channels onto these numeric codes.
     */
    enum class Type(override val value: String, val desc: String): ValueProvider {
        GOOGLE("1", "谷歌支付"),
        ARTIFICIAL("2", "人工发放"),
        FAWRY("3", "FAWRY"),
        VISA("4", "VISA"),
        BENEFIT("5", "BENEFIT"),
        KNET("6", "KNET"),
        MADA("7", "MADA"),
        ;
    }
}
