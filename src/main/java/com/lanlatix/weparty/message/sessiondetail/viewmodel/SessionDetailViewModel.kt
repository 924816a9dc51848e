package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * View model of a chat page (SessionDetailActivity / GroupSessionDetailActivity), made by
 * MessageViewModelFactory. Its loading steps are the extension functions beside it
 * (SessionDetailViewModelLoad*.kt); the state they use joins this class with those pages.
 */
class SessionDetailViewModel : BaseViewModel()
