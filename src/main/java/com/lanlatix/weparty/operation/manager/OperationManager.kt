/*
 * When init runs, subscribes to network pushes tagged "APP_SCORING". offer keeps only pushes whose
 * uid equals the signed-in user's uid. send then launches a coroutine that dispatches onUpdate to
 * registered listeners.
 */
package com.lanlatix.weparty.operation.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.launch
import app.model.RateAppNotify

class OperationManager : BaseFrame<OperationManagerApi.OperationManagerListener>(),OperationManagerApi {

    override fun init() {
        App.instance.networkService.addListener(rateAppListener)
    }

    // Notifies listeners when the server pushes a rate-app request for the current user
    private val rateAppListener = object : Sendable<RateAppNotify> {
        override fun getTag(): String {
            return "APP_SCORING"
        }
        override fun send(data: RateAppNotify)  {
            // The notification's contents are not passed on, so listeners only learn that an
            // update happened.
            launch {
                dispatch { listener ->
                    listener.onUpdate()
                }
            }
        }

        override fun offer(data: RateAppNotify?): Boolean {
            // A null push has a null uid, so it is accepted only if getSelfUid also returns null.
            return data?.uid == ProfileModule.getSelfUid()
        }
    }
}
