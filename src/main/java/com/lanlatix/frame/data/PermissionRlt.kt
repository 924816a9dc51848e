package com.lanlatix.frame.data

/**
 * 权限结果
 */
enum class PermissionRlt {
    /** 授权通过 */
    Granted,

    /**
     * 授权拒绝
     * 下次可继续弹出系统权限框
     */
    Denied,

    /**
     * 授权拒绝
     * 下次不可继续弹出系统权限框，除非用户在手机设置重新打开
     */
    DeniedPermanently
}
