/*
 * Serves the backpack feature through a lazily created BackpackApi. Most methods pack their
 * arguments into a request object and return the network result unchanged. Creating the manager
 * also registers a listener for "GIFT_GOOD_ID_NOTIFY" pushes. Both those pushes and
 * checkGiftBackpack lead to showGoodIdReceiveDialog, which moves to the UI dispatcher to show a
 * routed dialog.
 */
package com.lanlatix.weparty.backpack.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.backpack.api.BackpackApi
import app.backpack.BatchUseUserPackageReq
import app.backpack.GiftGoodIdReq
import app.backpack.UseUserPackageReq
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.NotifyListener
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.backpack.GiftGoodId
import com.lanlatix.weparty.module.backpack.GiftGoodIdOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.Result2

/**
 * The instance, and so its push listener, is only created the first time something reads
 * backpackManager.
 */
val backpackManager: BackpackService by lazy {
    BackpackManager()
}

class BackpackManager : BackpackService {


    private val backpackHttpService by lazy {
        App.instance.networkService.getService(BackpackApi::class.java)
    }

    /**
     * Runs once per instance, so going through the lazy backpackManager registers the listener a
     * single time.
     */
    init {
        App.instance.networkService.addListener(
            object : NotifyListener<GiftGoodId> {

                override fun uri(): String = "GIFT_GOOD_ID_NOTIFY"

                override fun onNotify(data: GiftGoodId) {
                    showGoodIdReceiveDialog(data)
                }

                // Null payloads are rejected here, and showGoodIdReceiveDialog also checks for
                // null.
                override fun isValid(data: GiftGoodId?): Boolean = data != null
            }
        )
    }

    override suspend fun fetchBackpack() = backpackHttpService.getActivityMaxLevelGoodsList()

    /**
     * The request arguments are positional, so their order must match BatchUseUserPackageReq's
     * constructor; only sendType is passed by name, as fromScene.
     */
    override suspend fun sendGift(
        userId: Long, info: UserPackageInfo, goodsCount: Int, receivers: List<Long>,
        goodId: Long?, roomId: Long?, sendType: Int?
    ) = backpackHttpService.batchUseMyPackage(
        BatchUseUserPackageReq(
            goodId, goodsCount, info.value, info.linkId, info.type, userId, receivers, roomId, fromScene = sendType
        )
    )

    override suspend fun operateGiftGoodId(id: Int, type: GiftGoodIdOpType) =
        backpackHttpService.hangGiftGoodId(GiftGoodIdReq(id, type.type))

    /**
     * Unlike sendGift, which passes info.value, this request is keyed by info.id.
     */
    override suspend fun useItem(userId: Long, info: UserPackageInfo, goodId: Long?, strGoodId: String?) =
        backpackHttpService.useMyPackage(
            UseUserPackageReq(info.id, goodId, info.linkId, info.type, userId, strGoodId)
        )

    override suspend fun fetchGiftGoodIds() = backpackHttpService.getUserGoodsList()

    override fun checkGiftBackpack() {
        // Launched in a new scope whose Job is never kept, so the call can't be cancelled, and any
        // result that isn't Result2.Success is dropped without feedback.
        CoroutineScope(Dispatcher.getThreadPoolDispatcher()).launch {
            val result = backpackHttpService.getGiftGoodId()
            if (result is Result2.Success) {
                // Unwraps both the Result2 and the SocketResponse; a null payload is caught by the
                // check in showGoodIdReceiveDialog.
                showGoodIdReceiveDialog(result.data.data)
            }
        }
    }

    // Shows the received gift good id dialog on the topmost activity.
    private fun showGoodIdReceiveDialog(giftGoodId: GiftGoodId?) {
        // A push or poll with no payload does nothing.
        if (giftGoodId == null) {
            return
        }
        // Callers may be on a pool thread (checkGiftBackpack), so the fragment work is moved to
        // the UI dispatcher.
        CoroutineScope(Dispatcher.getUiDispatcher()).launch {
            // Cast to a nullable type, so if the router returns nothing no dialog is shown.
            val giftGoodIdDialog = Router.getService("/receive_gift_good_id_dialog") as BaseDialogFragment?
            giftGoodIdDialog?.also {
                it.arguments = Bundle().apply {
                    putParcelable("extra_gift_good_id", giftGoodId)
                }
                (AppManager.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.let { manager ->
                    it.show(manager)
                }
            }
        }
    }

    /**
     * A null userId is passed to the API unchanged.
     */
    override suspend fun fetchUserPackages(userId: Long?) = backpackHttpService.getUserPackageInfo(userId)
}
