/*
 * Listener callbacks: the change notice is marked @MainThread, while the WhatsApp fill check
 * carries no thread annotation.
 */
package com.lanlatix.weparty.operation.supersupporter.manager

import androidx.annotation.MainThread

interface SuperSupporterManagerListener {

    @MainThread
    fun onSuperSupporterChangedOnMainThread()

    /**
     * 检查WhatsApp填写状态
     */
    fun checkWhatsAppFillStatus()
}
