package com.lanlatix.weparty.cocosgame.data

import android.os.Parcelable

/**
 * Payload of an operation a Cocos game asks the app for (GameToNativeOp.data): play or stop a
 * sound, a click on the game's buttons, vibrate ... GameToNativeOpParser picks the subclass from the
 * op type.
 */
abstract class GameToNativeOpData : Parcelable
