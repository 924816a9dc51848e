/*
 * Fragment-hosted fragment pager adapter whose subclasses must also supply a tag string per page
 * position.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){
    abstract fun getFragmentTag(position: Int): String
}
