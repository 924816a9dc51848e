/*
 * Implements PushController as the single shared push manager. Each operation does nothing until
 * setServiceConfig installs a PushMessageHandler. Once one is set, messages go to that handler,
 * new tokens go to attribution, and tokens are registered over HTTP only for a logged-in account.
 */
package com.lanlatix.frame.push.manager

import android.content.Intent
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.push.PushMessageHandler
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import pushapi.PushTokenApi
import push.model.PushMessage
import push.model.RegisterTokenReq

class PushService : BaseFrame<FrameState>(), PushController {
    
    private var serviceConfig: PushMessageHandler? = null
    
    /**
     * The lazy result is cached, so if serviceConfig is still null at first access, the API stays
     * null for this instance.
     */
    val pushHttpService = lazy {
        if(serviceConfig != null) {
            App.instance.networkService.getService(PushTokenApi::class.java)
        } else null
    }
    
    override fun parseIntent(intent: Intent): PushMessage? {
        val pushId = intent.getLongExtra("push_id", -1)
        val pushType = intent.getLongExtra("msgtype", -1)
        // Both extras must be zero or greater; for example, a missing push_id reads as -1 and
        // gives null.
        return if (pushId >= 0 && pushType >= 0) {
            PushMessage(pushId, pushType, null, null, deeplink = intent.getStringExtra("deeplink"))
        } else {
            null
        }
    }
    
    override fun onNewToken(token: String) {
        if(serviceConfig != null){
            AttributionModule.setToken(token)
        }
    }
    
    override fun setServiceConfig(serviceConfig: PushMessageHandler) {
        this.serviceConfig = serviceConfig
    }
    
    override fun reportToken(token: String) {
        // Registration needs both a configured handler and a logged-in account; otherwise the
        // token is not sent.
        if(serviceConfig != null && AccountModule.isLoggedIn()) {
            launch {
                pushHttpService.value?.registerToken(RegisterTokenReq(token))
            }
        }
    }
    
    override fun dispatchPushMessage(pushMessage: PushMessage) {
        // Messages that arrive before setServiceConfig are dropped.
        serviceConfig?.handlePushMessage(pushMessage)
    }
    
    override fun fetchPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
    }
}
