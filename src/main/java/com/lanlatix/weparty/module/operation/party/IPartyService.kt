/*
 * Contract for the party service: it returns a PartyActivityStatusRepo for a ViewModelStoreOwner,
 * or null when none is available.
 */
package com.lanlatix.weparty.module.operation.party

import androidx.lifecycle.ViewModelStoreOwner
import app.party.status.PartyActivityStatusRepo
import com.lanlatix.frame.aab.ServiceProvider

interface IPartyService: ServiceProvider<IPartyService> {
    fun getPartyController(owner: ViewModelStoreOwner): PartyActivityStatusRepo?
}
