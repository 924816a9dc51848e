/*
 * Holds one game-flow event, a round number and a flow name, and moves it across a Parcel.
 * writeToParcel writes round and then gameFlow, and GameFlowInfoCreator reads them back in that
 * same order, so the two must change together. GameFlow lists the flow names that the string can
 * hold.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameFlowInfoData(
    // 游戏轮数
    @SerializedName("round")
    val round: Int,
    @SerializedName("game_flow")
    val gameFlow: String,
) : GameToNativeInfoData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameFlowInfoData> = GameFlowInfoCreator()

        /**
         * gameFlow stays a raw String, so comparisons against these values go through flow, and
         * nothing here rejects a string outside this list.
         */
        enum class GameFlow(val flow: String) {
            ROUND_START("round_start"),
            ROUND_BET_END("round_bet_end"),
            ROUND_END("round_end"),
            ROUND_RESULT("round_result"),
            ROUND_RANK("round_rank")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(round)
        out.writeString(gameFlow)
    }

    class GameFlowInfoCreator : Parcelable.Creator<GameFlowInfoData> {
        override fun createFromParcel(parcel: Parcel): GameFlowInfoData {
            val round = parcel.readInt()
            // The !! throws if the parcel holds null at this spot; writeToParcel writes the
            // non-null gameFlow, so a parcel it wrote passes.
            val gameFlow = parcel.readString()!!

            return GameFlowInfoData(
                round = round,
                gameFlow = gameFlow,
            )
        }

        override fun newArray(size: Int): Array<GameFlowInfoData?> {
            return arrayOfNulls(size)
        }

    }

}
