/*
 * Bundles the reward list with the signed-in flag; equality, hashing and text use both fields.
 */
package com.lanlatix.weparty.operation.signinreward.viewmodel

import com.lanlatix.weparty.module.operation.signinreward.data.DailySignInRewardsInfo

data class SignInData(val rewardsInfoList: ArrayList<DailySignInRewardsInfo>, val isSignIn: Boolean) {

    /**
     * ArrayList hashes by content, so this value changes if the list is edited after construction.
     */
    override fun hashCode(): Int = isSignIn.hashCode() * 31 + rewardsInfoList.hashCode()

    override fun toString(): String = "SignInData(isSignIn=$isSignIn, rewardsInfoList=$rewardsInfoList)"
}
