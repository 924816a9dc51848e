/*
 * Creates each page child for RankTopUserView by inflating rank_layout_top_user without a parent,
 * so the switcher attaches it with its own layout params. The binding's root is that inflated
 * view.
 */
package com.lanlatix.weparty.module.rank.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher
import app.ui.binding11.RankTopItemBinding
import com.lanlatix.weparty.R

class RankTopUserViewFactory(private val rankView: RankTopUserView): ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        val inflater = LayoutInflater.from(rankView.context)
        val root = inflater.inflate(R.layout.rank_layout_top_user, null, false)
        val introHolder = RankTopItemBinding.bind(root)
        return introHolder.root
    }
}
