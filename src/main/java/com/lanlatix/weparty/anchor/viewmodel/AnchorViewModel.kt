/*
 * Backs anchor message screens by registering itself with the shared anchorManager as a
 * MessageHandler, and a Sendable with the network service for reward notifications, then pushing
 * what arrives into LiveData. Both registrations are made in init and removed in onCleared, so
 * listening lasts exactly as long as the view model. Replies run in viewModelScope and report
 * through a fresh SingleEventLiveData per call.
 */
package com.lanlatix.weparty.anchor.viewmodel

import app.anchor.reply.AnchorMessageSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.MessageHandler
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.anchor.manager.anchorManager
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import app.common.base.Result2
import kotlinx.coroutines.launch
import app.message.model2.AnchorMessage
import app.message.model2.HighPotentialConversionRewardNotify

class AnchorViewModel : BaseViewModel(), AnchorMessageSource, MessageHandler {

    private val messageLiveData = DefaultGatedLiveData<HighPotentialConversionRewardNotify>()
    private val anchorMessages = MutableLiveData<AnchorMessage>()
    private val rewardNotifyListener = object : Sendable<HighPotentialConversionRewardNotify> {
        // Accepts only non-null notifications.
        override fun offer(notification: HighPotentialConversionRewardNotify?) = notification != null

        override fun send(notification: HighPotentialConversionRewardNotify) {
            setLiveValue(messageLiveData, notification, false)
        }

        override fun getTag(): String = "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY"
    }

    init {
        anchorManager.value.addListener(this)
        App.instance.networkService.addListener(rewardNotifyListener)
    }

    override fun getMessageLiveData(): DefaultGatedLiveData<HighPotentialConversionRewardNotify> {
        return messageLiveData
    }

    override fun onCleared() {
        super.onCleared()
        anchorManager.value.removeListener(this)
        App.instance.networkService.removeListener(rewardNotifyListener)
    }

    override fun getResultLiveData(): MutableLiveData<AnchorMessage> {
        return anchorMessages
    }

    override fun handleMessage(message: AnchorMessage) {
        // Forwards each message pushed by the manager to the LiveData returned by
        // getResultLiveData.
        setLiveValue(anchorMessages, message, false)
    }

    override fun clearMessages() {
        // Launches the manager's fetch in viewModelScope, which cancels it if the view model is
        // cleared first.
        viewModelScope.launch {
            anchorManager.value.fetchAnchorMessages()
        }
    }

    override fun sendReply(
        messageId: Long,
        messageType: Int,
        replyCode: AnchorMessageReplyCode,
    ): SingleEventLiveData<Result2<Any>> {
        // A new SingleEventLiveData per call, so each reply's outcome reaches only the caller that
        // sent it.
        val result = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val replyResult = anchorManager.value.replyAnchorMessage(messageId, messageType, replyCode)
            bindLiveValue(result, replyResult)
        }
        return result
    }
}
