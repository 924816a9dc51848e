/*
 * Sealed base type, so a when over its cases can be exhaustive.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

sealed class RewardItem2
