package com.lanlatix.weparty.setting.blacklist

import event.ItemChangeEvent
import listener.OnItemChangeListener

class BlackListRefreshListener(private val activity: BlackListActivity) : OnItemChangeListener {
    /**
     * Any item change reloads the list through the activity's observers.
     */
    override fun onItemChange(value: ItemChangeEvent) {
        activity.onObserveViewModel()
    }
}
