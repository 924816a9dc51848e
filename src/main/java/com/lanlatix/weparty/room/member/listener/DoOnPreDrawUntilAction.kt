package com.lanlatix.weparty.room.member.listener

import android.view.View

/**
 * 把带 View 参数的条件绑定到指定 view 上，得到无参条件，供 [ConditionPreDrawListener] 判断。
 */
internal class DoOnPreDrawUntilAction(
    private val condition: (View) -> Boolean,
    private val view: View
) : () -> Boolean {
    /**
     * The view is bound at construction, so the condition always checks that one view.
     */
    override fun invoke(): Boolean = condition(view)
}
