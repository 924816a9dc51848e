/*
 * Returns the same captured fragment on every call, with no other logic.
 */
package com.lanlatix.weparty.room.micseat

import androidx.fragment.app.Fragment

internal class BaseSeatsTemplateViewModels6(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
