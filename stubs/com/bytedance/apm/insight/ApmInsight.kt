// Stand-in for ByteDance APMPlus (VolcEngine ApmInsight; not served by any registry): the members
// the app's VolcEngine APM start calls. It keeps what it was given and monitors nothing.
package com.bytedance.apm.insight

import android.content.Context

class ApmInsight private constructor() {

    var context: Context? = null
        private set

    var config: ApmInsightInitConfig? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun start(config: ApmInsightInitConfig?) {
        this.config = config
    }

    companion object {
        private val instance = ApmInsight()

        @JvmStatic
        fun getInstance(): ApmInsight = instance
    }
}
