/*
 * Models a daily sign-in reply read through Gson. It carries whether the user already signed in,
 * whether the feature is shown, and the reward entries, and equality, hashing and the text form
 * all use these three.
 */
package app.signin2

import com.lanlatix.weparty.module.operation.signinreward.data.DailySignInRewardsInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class DailySignInRewardsRes {
    /**
     * 是否已经签到
     */
    @Must
    @SerializedName("isSignIn")
    var signedIn = false
        /**
         * No code in this class assigns these properties, so their values come from
         * deserialization or stay false.
         */
        private set

    /**
     * true展示，false不展示
     */
    @Must
    @SerializedName("isShow")
    var show = false
        private set

    @Must
    @SerializedName("rewardsInfoList")
    lateinit var rewardsInfoList: ArrayList<DailySignInRewardsInfo>
        /**
         * Reading the list before it is set throws UninitializedPropertyAccessException, and
         * equals, hashCode and toString all read it.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailySignInRewardsRes) return false
        if (signedIn != other.signedIn) return false
        if (show != other.show) return false
        if (rewardsInfoList != other.rewardsInfoList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signedIn.hashCode()
        result = 31 * result + show.hashCode()
        result = 31 * result + rewardsInfoList.hashCode()
        return result
    }

    override fun toString(): String {
        return "DailySignInRewardsRes(isSignIn=$signedIn, isShow=$show, rewardsInfoList=$rewardsInfoList)"
    }
}
