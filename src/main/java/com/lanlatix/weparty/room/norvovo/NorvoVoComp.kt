package com.lanlatix.weparty.room.norvovo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.base.Result2
import app.network.model.SocketResponse
import app.common.base.lazyNone
import app.pk.api2.PkApi
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnUiThread
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.norvovo.data.PKInfoData
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.norvovo.widget.RoomNorvoVoDragView
import kotlinx.coroutines.launch

/**
 * The room's betting PK (norvovo, "super PK" on the server): while the room (by its owner's id) is
 * one side of a PK in play, its panel shows on the room page's base layer with both rooms' names,
 * scores and the time left; the server's start / add-score notifies for this room update it and the
 * result notify takes it away. A tap opens the PK page ("/norvoVo").
 */
class NorvoVoComp(
    lifecycleOwner: LifecycleOwner,
    private val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    private class PkDynamicView(layers: DynamicLayers<*, *>, viewId: Int) :
        IDynamicView<RoomNorvoVoDragView>(layers, viewId)

    private val pkView by lazyNone { PkDynamicView(dynamicLayers, R.id.id_chat_room_betting_pk_view) }

    private val pkApi by lazyNone { App.instance.networkService.create(PkApi::class.java) }

    /** The PK on show, null when none is. */
    var shownPk: PKInfoData? = null
        private set

    /** Start and add-score notifies of a PK this room takes part in. */
    private inner class PkUpdateListener(private val tag: String) : Sendable<PKInfoData> {
        override fun getTag(): String = tag

        override fun offer(data: PKInfoData?): Boolean = data != null && isOfThisRoom(data)

        override fun send(data: PKInfoData) {
            runOnUiThread(Runnable { showPk(data) })
        }
    }

    private val startListener = PkUpdateListener(URI_PK_START)
    private val addScoreListener = PkUpdateListener(URI_PK_ADD_SCORE)

    private val resultListener = object : Sendable<PKInfoData> {
        override fun getTag(): String = URI_PK_RESULT

        override fun offer(data: PKInfoData?): Boolean = data != null && isOfThisRoom(data)

        override fun send(data: PKInfoData) {
            runOnUiThread(Runnable { hidePk() })
        }
    }

    override fun onInitData() {
        App.instance.networkService.addListener(startListener)
        App.instance.networkService.addListener(addScoreListener)
        App.instance.networkService.addListener(resultListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        App.instance.networkService.removeListener(startListener)
        App.instance.networkService.removeListener(addScoreListener)
        App.instance.networkService.removeListener(resultListener)
    }

    /** Asks the server for the PK of this room (by its owner's id) and shows it while it is in play. */
    override fun onImmediateLoad() {
        val ownerId = RoomModule.getOwnerId() ?: return
        lifecycleScope.launch {
            val result = pkApi.getPkInfo(PK_TYPE_TEAM, ownerId.toString(), null)
            val pk = (result as? Result2.Success<SocketResponse<PKInfoData>>)?.data?.data
            if (pk != null && isOfThisRoom(pk)) showPk(pk) else hidePk()
        }
    }

    private fun isOfThisRoom(pk: PKInfoData): Boolean {
        val ownerId = RoomModule.getOwnerId()?.toString() ?: return false
        return pk.ownerId == ownerId || pk.otherId == ownerId
    }

    private fun showPk(pk: PKInfoData) {
        if (!isFinishedOrDetached) return
        if (pk.status != STATUS_PLAYING) {
            hidePk()
            return
        }
        pk.initData()
        shownPk = pk
        pkView.view { view ->
            view.onEntranceClick = { openPkPage() }
            view.bindInfo(pk)
        }
        pkView.show()
    }

    /** Hides the panel (kept in its layer, so a later PK shows it again); nothing when it was never added. */
    private fun hidePk() {
        shownPk = null
        ViewVisibilityUtils.hide(pkView.viewRef.get())
    }

    private fun openPkPage() {
        val fragmentManager = getFragmentManager() ?: return
        (Router.getService("/norvoVo") as? BaseDialogFragment)?.show(fragmentManager)
    }

    companion object {
        /** The socket notifies of the super PK (as the norvovo feature's manager names them). */
        const val URI_PK_START = "SUPER_PK_START_NOTIFY"
        const val URI_PK_ADD_SCORE = "SUPER_PK_ADD_SCORE_NOTIFY"
        const val URI_PK_RESULT = "SUPER_PK_RESULT_NOTIFY"

        /** PKInfoData.pkType: 0 is the team PK, the only one there is. */
        const val PK_TYPE_TEAM = 0

        /** PKInfoData.status: 2 is "in play" (0 waiting to lock, 1 locked, 3 ended, 4 settled). */
        const val STATUS_PLAYING = 2
    }
}
