package com.lanlatix.frame.volcengine.apm.test

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import apm.test.action.OpenBlockListAction
import apm.test.action.OpenHybridTestAction
import apm.test.action.RequestApiAction
import apm.test.action.RequestMockApiAction
import apm.test.action.SleepTwiceAction
import com.lanlatix.frame.volcengine.apm.R
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The APM test screen opened once monitoring is agreed to: its list holds the actions that
 * exercise the monitors (block list, hybrid page, network requests, a main-thread block).
 */
class ApmMainActivity : FragmentActivity() {

    companion object {
        private val client by lazy { OkHttpClient() }

        /** Sends a GET to [url] for the network monitor to record; the answer is only closed. */
        @JvmStatic
        @Throws(IOException::class)
        fun request(context: Context, url: String) {
            client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                }
            })
        }
    }

    private lateinit var listFragment: ListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apm_main)

        listFragment = ListFragment()
        supportFragmentManager.commit {
            add(R.id.text_home, listFragment)
        }

        val list = ArrayList<ListFragment.ListItem>()
        list.add(ListFragment.ListItem("Block list", OpenBlockListAction(this)))
        list.add(ListFragment.ListItem("Hybrid page", OpenHybridTestAction(this)))
        list.add(ListFragment.ListItem("Request API", RequestApiAction(this)))
        list.add(ListFragment.ListItem("Request mock API", RequestMockApiAction(this)))
        list.add(ListFragment.ListItem("Sleep twice", SleepTwiceAction(this)))

        listFragment.addAllList(list)
    }
}
