/*
 * Two couple notification kinds: a pairing invite and a break-up.
 */
package com.lanlatix.weparty.couple.data

enum class CoupleNotifyType { Invite, BreakUp }
