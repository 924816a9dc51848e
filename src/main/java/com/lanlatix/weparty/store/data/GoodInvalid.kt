package com.lanlatix.weparty.store.data

import RoomJoinResult.ViewState

class GoodInvalid : ViewState()
