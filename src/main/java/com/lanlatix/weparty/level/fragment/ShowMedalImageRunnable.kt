package com.lanlatix.weparty.level.fragment

import com.lanlatix.frame.ext.isViewBindingValid
import app.ui.visibility.visible

class ShowMedalImageRunnable(fragment: MedalItemFragment) : Runnable {

    private val fragment: MedalItemFragment

    init {
        this.fragment = fragment
    }

    /**
     * Shows the fragment's static medal image when run, skipping the change if its view binding is
     * no longer valid.
     */
    override fun run() {
        if (fragment.isViewBindingValid()) {
            fragment.binding.medalImg.visible()
        }
    }
}
