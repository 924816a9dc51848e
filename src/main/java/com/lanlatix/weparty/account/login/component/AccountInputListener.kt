package com.lanlatix.weparty.account.login.component

/**
 * 账号输入listener
 */
interface AccountInputListener {

    /**
     * 获取验证码点击
     */
    fun onCodeClick()

    /**
     * 清空点击
     */
    fun onClearClick()

    /**
     * 邮箱账号展开点击
     */
    fun onEmailAccountExpand(open: Boolean)

}
