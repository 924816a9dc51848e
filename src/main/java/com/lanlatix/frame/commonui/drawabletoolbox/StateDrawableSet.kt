package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.drawable.Drawable

/**
 * The drawables of a button's states (GameButton turns them into a StateListDrawable): normal,
 * pressed and disabled; a state left null gets no entry of its own.
 */
class StateDrawableSet {
    var normal: Drawable? = null
    var clicked: Drawable? = null
    var disable: Drawable? = null
}
