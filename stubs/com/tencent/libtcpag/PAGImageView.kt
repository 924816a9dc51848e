// Stand-in for Tencent libtcpag's PAGImageView (the PAG animation view of the TCEffectPlayer SDK; not served by
// any registry). A renderer, so it draws nothing: the app only recognises it among a layout's views.
package com.tencent.libtcpag

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view that plays a PAG file's frames as images. */
open class PAGImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
