/*
 * Supplies a FamilyApi on each call by asking the app's network service to create one.
 */
package com.lanlatix.weparty.family.manager

import app.family.api.FamilyApi
import com.lanlatix.weparty.App

object FamilyHttpServiceProvider : () -> FamilyApi {
    override fun invoke(): FamilyApi {
        return App.instance.networkService.create(FamilyApi::class.java)
    }
}
