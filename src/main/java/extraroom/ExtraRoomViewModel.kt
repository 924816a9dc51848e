package extraroom

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * The room view model RoomViewModelFactory makes for ExtraRoomViewModel requests; no page asks
 * it for anything yet, so it holds no state of its own.
 */
class ExtraRoomViewModel : BaseViewModel()
