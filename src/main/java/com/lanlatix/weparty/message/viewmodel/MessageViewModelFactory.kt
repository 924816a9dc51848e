/*
 * Builds the message module's view models for a ViewModelProvider by testing the requested class
 * against each known type in turn, and throws for any class that matches none of them.
 */
package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.theme.SessionDetailThemeViewModel

class MessageViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: BaseViewModel
        // isAssignableFrom is true when the requested class is this type or one of its supertypes,
        // so a request for a shared base such as BaseViewModel stops here and gets a
        // MessageViewModel.
        if (modelClass.isAssignableFrom(MessageViewModel::class.java)) {
            viewModel = MessageViewModel()
        }else if (modelClass.isAssignableFrom(SessionDetailViewModel::class.java)) {
            viewModel = SessionDetailViewModel()
        }else if (modelClass.isAssignableFrom(ChatMatchViewModel::class.java)) {
            viewModel = ChatMatchViewModel()
        }
        else if (modelClass.isAssignableFrom(SessionDetailThemeViewModel::class.java)) {
            // This theme model takes no arguments.
            viewModel = SessionDetailThemeViewModel()
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The cast holds because the chosen branch built the requested class or a subtype of it.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
