/*
 * Supplies a MedalApi as a function object by asking the app-wide network service to create one on
 * each call.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.weparty.App
import app.medal.api.MedalApi

object MedalHttpServiceProvider : () -> MedalApi {
    override fun invoke(): MedalApi {
        return App.instance.networkService.create(MedalApi::class.java)
    }
}
