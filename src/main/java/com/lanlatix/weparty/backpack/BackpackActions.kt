/*
 * Declares the backpack operations a room component exposes. These are: spending a quantity of a
 * package item on a list of recipient ids; picking items in a dialog whose result arrives through
 * a callback; resetting; and fetching an EmotionViewModel from a given store owner.
 */
package com.lanlatix.weparty.backpack

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.RoomEvent
import com.lanlatix.weparty.backpack.viewmodel.EmotionViewModel
import response.UseResult
import app.common.base.Result2 as ApiResult

interface BackpackActions : RoomEvent<BackpackActions> {
    /**
     * Suspending call; the last three arguments default to null and may be left out.
     */
    suspend fun batchUseMyPackage(
        userId: Long,
        goodsInfo: UserPackageInfo,
        count: Int,
        tos: List<Long>,
        chatRoomId: Long? = null,
        source: Long? = null,
        sourceType: Int? = null
    ): ApiResult<UseResult<Any>>
    fun showSelectDialog(
        fragmentManager: FragmentManager,
        title: String,
        content: String,
        packageInfo: List<SelectUserPackageInfo>,
        maxNum: Int,
        callback: (List<SelectUserPackageInfo>) -> Unit
    )

    fun reset(): Unit
    fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): EmotionViewModel
}
