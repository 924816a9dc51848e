/*
 * Stateless singleton case of RewardItem2; every use shares this one instance.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

object RewardPlaceholderItem : RewardItem2()
