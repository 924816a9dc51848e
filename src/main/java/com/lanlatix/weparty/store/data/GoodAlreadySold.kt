package com.lanlatix.weparty.store.data

import RoomJoinResult.ViewState

/**
 * Carries no message text, unlike the string-backed error states beside it.
 */
class GoodAlreadySold : ViewState()
