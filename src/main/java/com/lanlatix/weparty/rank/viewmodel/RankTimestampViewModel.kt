/*
 * Holds a mutable timestamp in milliseconds, set when the instance is created.
 */
package com.lanlatix.weparty.rank.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class RankTimestampViewModel : BaseViewModel() {
    var createTime = System.currentTimeMillis()
}
