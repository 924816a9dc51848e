/*
 * Implements IBrileLioService as a thin facade that keeps no mutable state of its own. Config
 * refresh, availability and level lookups go to brileLioManager, and per-uid time limits go to
 * inviteManager. The guarding flag is read from BrileLioLocalService, and the two dialogs are
 * built and shown here. Both dialogs receive the same BrileLioData under one bundle key.
 */
package com.lanlatix.weparty.brilelio

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.datasource.local.BrileLioLocalService
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.manager.inviteManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioViewModel
import com.lanlatix.weparty.module.brilelio.IBrileLioService
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import game.BrileLioLevelConfig
import app.gift.api3.GiftLiveDataSource
import app.roombox.api.RoomBoxApi

class BrileLioServiceImpl : IBrileLioService {

    /**
     * Returns this same instance, so the provider and the service it provides are one object.
     */
    override fun getService(): ServiceProvider<IBrileLioService> { return this}

    override fun init() {
        // Touch the manager so it gets created
        brileLioManager
    }

    override suspend fun refreshGuard(force: Boolean): Boolean {
        // Passes force through unchanged and returns whatever loadBrileLioConfig reports.
        return brileLioManager.loadBrileLioConfig(force)
    }

    override fun updateGuardTimes(uid: Long, time: Long) {
        // Stores time as the limit for uid; getRemainingTime reads the same inviteManager value
        // back.
        inviteManager.setInviteLimit(uid, time)
    }

    override fun showBrileLio(fm: FragmentManager, brileLio: BrileLioData) {
        val bundle = Bundle()
        // showGuardResult uses the same key, so either dialog gets the data under one name.
        bundle.putParcelable("extra_guard_treasure", brileLio)
        (BrileLioPreviewDialog::class.java.newInstance() as BaseDialogFragment).apply {
            // Arguments are set before show, so the fragment framework keeps them if the dialog is
            // recreated.
            arguments = bundle
        }.show(fm)
    }

    override fun showGuardResult(fm: FragmentManager, brileLio: BrileLioData) {
        val bundle = Bundle()
        bundle.putParcelable("extra_guard_treasure", brileLio)
        (BrileLioGetRewardsDialog::class.java.newInstance() as BaseDialogFragment).apply {
            arguments = bundle
        }.show(fm)
    }


    /**
     * Reads the local flag directly, without going through either manager.
     */
    override fun isGuarding(): Boolean = BrileLioLocalService.showInviteRemind

    override fun getRemainingTime(uid: Long): Long {
        return inviteManager.getInviteLimit(uid)
    }

    private val brileLioHttpService by lazy {
        App.instance.networkService.getService(RoomBoxApi::class.java)
    }

    /**
     * Scoped to the given owner, so callers sharing an owner share one BrileLioViewModel and
     * its state.
     */
    override fun getGuardState(owner: ViewModelStoreOwner): GiftLiveDataSource {
        return ViewModelProvider(owner).get(BrileLioViewModel::class.java)
    }

    override fun isAvailable(): Boolean {
        return brileLioManager.isInviteEnabled()
    }

    /**
     * guardType is used as the treasure id; the result is null when no level config matches it.
     */
    override fun getStatusInfo(guardType: Int): BrileLioLevelConfig? {
        return brileLioManager.getTreasureById(guardType)
    }
}
