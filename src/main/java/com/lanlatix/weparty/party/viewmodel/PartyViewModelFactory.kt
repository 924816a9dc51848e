/*
 * Supplies PartyViewModel instances to ViewModelProvider, building each one with its no-argument
 * constructor.
 */
package com.lanlatix.weparty.party.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PartyViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PartyViewModel::class.java)) {
            return PartyViewModel() as T
        }
        // Any class that PartyViewModel cannot be assigned to fails with an
        // IllegalArgumentException naming it.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
