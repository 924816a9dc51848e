/*
 * Test home screen: it hosts a ListFragment in the text_home view and gives it one entry, whose
 * action is a PrivacyDialogAction on this activity.
 */
package com.lanlatix.frame.volcengine.apm.test

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import apm.test.action.PrivacyDialogAction
import com.lanlatix.frame.volcengine.apm.R
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment

internal class VolcEngineTestActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    private lateinit var listFragment: ListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apm_main)

        listFragment = ListFragment()
        // commit schedules the add rather than running it at once; addAllList below is called on
        // the fragment instance directly.
        supportFragmentManager.commit {
            add(R.id.text_home, listFragment)
        }

        val list = ArrayList<ListFragment.ListItem>()
        list.add(ListFragment.ListItem("启动APMPlus监控", PrivacyDialogAction(this)))

        listFragment.addAllList(list)
    }

}
