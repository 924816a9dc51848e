/*
 * Concrete game-matching seat view whose constructors and decor setup come from
 * BaseGameMatchingSeatView; initDecors only calls the base version.
 */
package com.lanlatix.weparty.room.micseat.decor.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.micseat.game.BaseGameMatchingSeatView

class GameMatchingSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): BaseGameMatchingSeatView(context, attrs, defStyleAttr) {

    override fun initDecors() {
        super.initDecors()
    }
}
