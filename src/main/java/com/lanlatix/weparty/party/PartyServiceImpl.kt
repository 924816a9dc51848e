/*
 * Implements the party service by serving as its own provider. It returns the party controller as
 * a PartyViewModel taken from the caller's ViewModelStoreOwner.
 */
package com.lanlatix.weparty.party

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.operation.party.IPartyService
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory

import app.party.status.PartyActivityStatusRepo

class PartyServiceImpl : IPartyService {
    override fun getService(): ServiceProvider<IPartyService> {
        return this
    }

    override fun getPartyController(owner: ViewModelStoreOwner): PartyActivityStatusRepo {
        // ViewModelProvider reuses the instance already stored for this owner, so repeated calls
        // with one owner share a PartyViewModel, and the factory runs only when none exists yet.
        return ViewModelProvider(owner, PartyViewModelFactory())[PartyViewModel::class.java]
    }
}
