/*
 * A view component with a protected no-argument constructor that passes null to ViewComponent; its
 * onCreate runs the base setup first.
 */
package com.lanlatix.weparty.room.micseat.autoonmic

import com.lanlatix.frame.mvvm.view.ViewComponent

class AutoOnMicComponent protected constructor() : ViewComponent(null) {
    override fun onCreate() {
        super.onCreate()
        // Creating this component always fails.
        throw NullPointerException()
    }

}
