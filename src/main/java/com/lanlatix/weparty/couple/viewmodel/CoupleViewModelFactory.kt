/*
 * Builds a CoupleViewModel with its no-argument constructor whenever the requested class can hold
 * one. Any other class makes create throw IllegalArgumentException.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CoupleViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CoupleViewModel::class.java)) {
            return CoupleViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
