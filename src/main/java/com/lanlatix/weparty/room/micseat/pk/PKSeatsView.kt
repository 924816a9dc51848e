/*
 * Builds a mic seat for PK mode by adding a name decor and three PK decors on top of the base seat
 * layers, then relaying PK events to them. Team, MVP-halo and MVP-label events arrive through the
 * three listener interfaces. Each one is passed on to the decors that getDecorsByApi returns for
 * the same interface. MVP state is switched off whenever the seat changes or is cleared. It is
 * worked out again from pkListener each time seat info is shown, so pkListener has to be set
 * before showSeatInfo for an MVP halo to appear. isSeatEnabled decides from the mic index and the
 * PK state whether a seat can be used.
 */
package com.lanlatix.weparty.room.micseat.pk

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.micseat.decor.DecorDataCallback
import com.lanlatix.weparty.room.micseat.decor.NameDecorView
import com.lanlatix.weparty.room.micseat.decor.pk.PKHaloDecorView
import com.lanlatix.weparty.room.micseat.decor.pk.PKMVPHaloDecorView
import com.lanlatix.weparty.room.micseat.decor.pk.PKMVPHaloListener
import com.lanlatix.weparty.room.micseat.decor.pk.PKMVPLabelDecor
import com.lanlatix.weparty.room.micseat.decor.pk.PKMVPLabelListener
import com.lanlatix.weparty.room.micseat.decor.pk.PKTeamListener
import com.lanlatix.weparty.room.micseat.defaults.BaseDefaultSeatView
import room.mvp.MvpChecker
import room.notify.MicSeatInfo

open class PKSeatsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr),
    PKTeamListener, PKMVPLabelListener, PKMVPHaloListener {

    /**
     * Asked in showSeatInfo whether the shown uid is MVP; while it is null, every shown seat has
     * MVP turned off.
     */
    var pkListener: MvpChecker? = null

    final override fun onMicSeatChanged(oldSeat: MicSeatInfo?, newSeat: MicSeatInfo?) {
        super.onMicSeatChanged(oldSeat, newSeat)
        // A seat change drops any MVP halo and label; showSeatInfo turns them back on only if
        // pkListener reports the new uid as MVP.
        showMVP(false)
    }

    final override fun clearSeat() {
        super.clearSeat()
        showMVP(false)
    }

    final override fun showSeatInfo(onSeatInfo: MicSeatInfo) {
        super.showSeatInfo(onSeatInfo)
        showMVP(pkListener?.isMVP(onSeatInfo.micUid) ?: false)
    }

    /**
     * Appends the name decor and the three PK decors after the base layers, each built on the same
     * dynamicLayers.
     */
    override fun initLayers() {
        super.initLayers()
        addDecor(
            NameDecorView(
                dynamicLayers
            )
        )
        addDecor(
            PKHaloDecorView(
                com.lanlatix.weparty.room.R.id.id_mic_seat_pk_halo_decor,
                dynamicLayers
            )
        )
        addDecor(
            PKMVPHaloDecorView(
                com.lanlatix.weparty.room.R.id.id_mic_seat_pk_mvp_halo_decor,
                dynamicLayers
            )
        )
        addDecor(
            PKMVPLabelDecor(
                com.lanlatix.weparty.room.R.id.id_mic_seat_pk_mvp_label_decor,
                dynamicLayers
            )
        )
    }

    final override fun showTeamHalo(team: PKTeam) {
        getDecorsByApi(PKTeamListener::class.java)?.forEach {
            it.showTeamHalo(team)
        }
        // After a team change, each decor that takes decorate data has that data reset to null.
        getDecorsByApi(DecorDataCallback::class.java)?.forEach {
            it.setDecorateData(null)
        }
    }

    final override fun showMVPLabel(mvpLabel: Boolean) {
        getDecorsByApi(PKMVPLabelListener::class.java)?.forEach {
            it.showMVPLabel(mvpLabel)
        }
    }

    final override fun showMVP(mvp: Boolean) {
        getDecorsByApi(PKMVPHaloListener::class.java)?.forEach {
            it.showMVP(mvp)
        }
        // The label follows the halo, so a single showMVP call keeps both in step, while
        // showMVPLabel can still set the label on its own.
        showMVPLabel(mvp)
    }

    /**
     * A null seat gives false. For any other seat, the result is the computed flag.
     */
    final override fun isSeatEnabled(seat: MicSeatInfo?): Boolean {
        if (seat == null) {
            return false
        }
        val micIndex = MicIndex.fromIndex(seat.micIndex)
        // SUPER_MIC and OWNER are checked before the team lists, so the PK state decides for them
        // even if they also appear in a list. Example: the super mic is enabled only while
        // isPkReady() is true, the owner only while a PK is in progress, any red or blue team
        // index always, and every other index never.
        val enabled = when {
            micIndex == MicIndex.SUPER_MIC -> {
                PKModule.isPkReady()
            }
            micIndex == MicIndex.OWNER -> {
                PKModule.isPkInProgress()
            }
            PKSeatsTemplate.redTeamMicIndexList.contains(micIndex) || PKSeatsTemplate.blueTeamMicIndexList.contains(
                micIndex
            ) -> {
                true
            }
            else -> {
                false
            }
        }
        return enabled
    }
}
