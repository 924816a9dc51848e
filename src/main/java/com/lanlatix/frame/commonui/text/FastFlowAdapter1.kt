package com.lanlatix.frame.commonui.text

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/**
 * Makes one item view of a [FlowAdapter]: inflates itemLayoutRes into the flow layout (not
 * attached) and lets convert fill it from the item.
 */
internal class FastFlowAdapter1<Data>(
    @LayoutRes private val itemLayoutRes: Int,
    private val convert: (View, Data, Int) -> Unit,
) : (LayoutInflater, FastFlowLayout, Data, Int) -> View {

    override fun invoke(inflater: LayoutInflater, layout: FastFlowLayout, item: Data, position: Int): View {
        val view = inflater.inflate(itemLayoutRes, layout, false)
        convert(view, item, position)
        return view
    }
}
