/*
 * Contract for reporting whether a location attempt succeeded or failed.
 */
package com.lanlatix.frame.locale.location

import com.lanlatix.frame.frame.FrameState

interface LocationCallback: FrameState {

    /**
     * 定位成功
     */
    fun onSuccess()

    /**
     * 定位失败
     */
    fun onFailure()
}
