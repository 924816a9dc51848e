/*
 * A lifecycle-bound view component that also implements MemberInfoListener. On creation it calls
 * initData and then initView, and both bodies are empty; onNewIntent only calls the superclass.
 */
package com.lanlatix.weparty.room.clubroom

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import memberinfo.MemberInfoListener

class ClubComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner), MemberInfoListener {
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
    }

    fun initView() {

    }

    fun initData() {

    }
}
