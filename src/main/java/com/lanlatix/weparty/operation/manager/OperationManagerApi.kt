/*
 * Declares the manager's init entry point and the onUpdate callback that registered frame
 * listeners receive.
 */
package com.lanlatix.weparty.operation.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState

interface OperationManagerApi: FrameListenerRegistry<OperationManagerApi.OperationManagerListener> {
    fun init()
    interface OperationManagerListener : FrameState {
        fun onUpdate()
    }
}
