/*
 * Sealed Parcelable base type for payloads stored in GameToNativeInfo data.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcelable

sealed class GameToNativeInfoData : Parcelable
