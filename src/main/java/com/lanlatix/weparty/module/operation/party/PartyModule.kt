/*
 * A singleton that is both the dynamic module and the IPartyService it exposes. Its calls are
 * forwarded to whatever getService() returns, and emptyService() supplies an object that answers
 * with nulls.
 */
package com.lanlatix.weparty.module.operation.party

import androidx.lifecycle.ViewModelStoreOwner
import app.party.status.PartyActivityStatusRepo
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider

object PartyModule: BaseDynamicModule<IPartyService>(IPartyService::class), IPartyService {
    // Fallback used while the dynamic feature module is not available
    override fun emptyService(): ServiceProvider<IPartyService> = object : IPartyService {

        // The fallback has no inner service to hand out.
        override fun getService(): ServiceProvider<IPartyService>? {
            return null
        }

        override fun getPartyController(owner: ViewModelStoreOwner): PartyActivityStatusRepo? {
            return null
        }

    }

    override fun getModuleName(): String = "party"

    override fun getPartyController(owner: ViewModelStoreOwner): PartyActivityStatusRepo? {
       // Delegates to the current service; if the fallback above is what getService() returns,
       // this yields null.
       return getService().getPartyController(owner)
    }
}
