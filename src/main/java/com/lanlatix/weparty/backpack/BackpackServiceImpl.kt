/*
 * Provides the backpack module service: it hands out a BackpackViewModel scoped to the caller's
 * ViewModelStoreOwner, forwards gift sending and refresh to backpackManager, and opens
 * SelectPackageGoodDialog for choosing package items. Dialog inputs travel as fragment arguments,
 * while the chosen items come back through a callback set on the dialog instance. getService
 * returns this same object as its own provider.
 */
package com.lanlatix.weparty.backpack

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import backpackapi.BackpackViewModel2
import app.common.base.Result2 as Result
import app.network.model.SocketResponse
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.backpack.dialog.SelectPackageGoodDialog
import com.lanlatix.weparty.backpack.manager.backpackManager
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.module.backpack.IBackpackService
import com.lanlatix.weparty.module.backpack.SelectUserPackageInfo
import com.lanlatix.weparty.module.backpack.UserPackageInfo

class BackpackServiceImpl : IBackpackService {
    /**
     * ViewModelProvider returns the instance already held in the owner's store, so callers sharing
     * an owner share one view model.
     */
    override fun observePackages(owner: ViewModelStoreOwner): BackpackViewModel2 =
        ViewModelProvider(owner, BackpackViewModelFactory()).get(BackpackViewModel::class.java)

    override suspend fun sendPackageItem(
        uid: Long,
        selectUserPackageInfo: UserPackageInfo,
        num: Int,
        rids: List<Long>,
        productId: Long?,
        type: Long?,
        contribution: Int?
    ): Result<SocketResponse<Any>> = backpackManager.sendGift(uid, selectUserPackageInfo, num, rids, productId, type, contribution)

    override fun refresh() {
        backpackManager.checkGiftBackpack()
    }

    override fun showUserPackageSelector(
        fm: FragmentManager,
        title: String?,
        desc: String?,
        selectList: List<SelectUserPackageInfo>?,
        maxItemType: Int,
        selectCallback: (List<SelectUserPackageInfo>) -> Unit
    ) {
        val dialog = SelectPackageGoodDialog()
        val bundle = Bundle()
        // A null title or description leaves its key out of the arguments entirely.
        if (title != null) {
            bundle.putString("extra_title", title)
        }
        if (desc != null) {
            bundle.putString("extra_desc", desc)
        }
        bundle.putInt("extra_max_item_type", maxItemType)
        if (selectList != null) {
            // The list is copied into an ArrayList because the bundle stores parcelable lists only
            // in that form.
            bundle.putParcelableArrayList("extra_select_list", arrayListOf(*selectList.toTypedArray()))
        }
        dialog.arguments = bundle
        // The callback is a lambda and cannot travel in the bundle, so it is set on the dialog
        // object.
        dialog.selectCallback = selectCallback
        dialog.show(fm)
    }

    override fun getService(): ServiceProvider<IBackpackService> = this
}
