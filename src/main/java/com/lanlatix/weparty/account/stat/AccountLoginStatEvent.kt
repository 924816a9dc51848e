/*
 * Builds the "account_login" statistics event for sign-up and login. Unlike the other account
 * events, it takes its action as any ValueProvider, usually an Action constant, and keeps it as an
 * enum. The nested enums supply codes for the matching parameter keys. Other keys, such as
 * duration or phone, take values whose format is not set here.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 账号登录
 */
class AccountLoginStatEvent(
    action: ValueProvider
) : StatisticsEvent("account_login") {
    /**
     * These values are readable names rather than numeric codes, and one of them is passed as the
     * constructor's action.
     */
    enum class Action(override val value: String, val desc: String): ValueProvider {
        SERVER_LOGIN("server_login", "登录"),
        LOGIN_FINISH("login_finish", "登录完成")
    }

    enum class Page(override val value: String, val desc: String): ValueProvider {
        SIGN_UP_LOG_IN("0", "注册/登录页"),
        VERIFY_CODE("1", "手机验证码页"),
    }

    enum class Btn(override val value: String, val desc: String): ValueProvider {
        SIGN_UP_LOG_IN("1", "注册/登录"),
        LOG_IN("2", "登录"),
        FORGET_PASSWORD("3", "忘记密码"),
        GET_VERIFY_CODE("4", "获取验证码"),
        SET_PASSWORD("5", "设置密码")
    }

    enum class Type(override val value: String, val desc: String): ValueProvider {
        FACEBOOK("1", "facebook登录"),
        GOOGLE("2", "google登录"),
        HUAWEI("3", "huawei登录"),
        PHONE("4", "手机号登录"),
        APPLE("5", "APPLE登录"),
        EMAIL("6", "Email登录")
    }

    /**
     * Reason and Source both use "0" for register but differ for login, where Reason is "2" and
     * Source is "1". A code must be taken from the enum that matches its key.
     */
    enum class Reason(override val value: String, val desc: String): ValueProvider {
        REGISTER("0", "注册"),
        RESET_PASSWORD("1", "重置密码"),
        LOGIN("2", "登录")
    }

    enum class Source(override val value: String, val desc: String): ValueProvider {
        REGISTER("0", "注册"),
        LOGIN("1", "登录"),
    }

    // The action is stored as an enum; the constructor requires an enum-based ValueProvider
    val enumAction = action as Enum<*>

    /**
     * The cast back succeeds because enumAction is the provider given to the constructor. A
     * provider that is not an enum already fails with ClassCastException while the object is
     * built.
     */
    override val action: ValueProvider
        get() = enumAction as ValueProvider

    /**
     * typeKey takes Type codes; reasonKey, sourceKey, btnKey and pageKey take codes from Reason,
     * Source, Btn and Page.
     */
    val typeKey = ParamBinding("type")

    val resultKey = ParamBinding("result")

    val errorKey = ParamBinding("error")

    val codeKey = ParamBinding("code")

    val durationKey = ParamBinding("duration")

    val btnKey = ParamBinding("btn")

    val reasonKey = ParamBinding("reason")

    val phoneKey = ParamBinding("phone")

    val countryCodeKey = ParamBinding("country_code")

    val maxTimeKey = ParamBinding("max_time")

    val minTimeKey = ParamBinding("min_time")

    val sourceKey = ParamBinding("source")

    val newKey = ParamBinding("new")

    val pageKey = ParamBinding("page")

}
