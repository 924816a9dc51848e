/*
 * Reason passed to downloadNext; only INTERVAL_TRY delays the next check, by twenty minutes.
 */
package com.lanlatix.frame.aab.download

internal enum class DownloadType {
    INITIATIVE,

    /**
     * 进入前台之后重试下载
     */
    GO_FOREGROUND,

    /**
     * 倒计时一段时间后去检查是否有下载
     */
    INTERVAL_TRY,

    /**
     * 上一个模块已完成下载
     */
    LAST_FINISHED,

    /**
     * 联网
     */
    NET_CONNECTED
}
