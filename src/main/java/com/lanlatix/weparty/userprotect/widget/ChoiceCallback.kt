package com.lanlatix.weparty.userprotect.widget

import app.chat.choice.ChatChoiceModel

/**
 * Set on ChatChoiceListView.onCheckChangeListener: told the checked messages, in list order,
 * after each change of the choice.
 */
interface ChoiceCallback {
    fun onItemsSelected(chosenModelList: ArrayList<ChatChoiceModel>)
}
