/*
 * Keeps requesting network time sync from TXLiveBase: each failed update notification starts
 * another update, so requests repeat until one reports success.
 */
package com.lanlatix.frame.tceffect

import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener

class NetworkTimeListener : TXLiveBaseListener() {
    /**
     * TXLiveBase的网络时间戳同步通知
     *
     * @param errCode 错误码。0表示成功，其他表示失败
     * @param errMsg  错误信息
     */
    override fun onUpdateNetworkTime(errCode: Int, errMsg: String) {
        if (errCode != 0) {
            TXLiveBase.updateNetworkTime()
        }
    }
}
