/*
 * Activity-hosted fragment pager adapter whose subclasses must also supply a tag string per page
 * position.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseActivityStateAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity){
    abstract fun getFragmentTag(position: Int): String
}
