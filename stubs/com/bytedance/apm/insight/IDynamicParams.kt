// Stand-in for ByteDance APMPlus's IDynamicParams (not served by any registry): the values the
// monitor asks the app for on each report.
package com.bytedance.apm.insight

abstract class IDynamicParams {
    open fun getDid(): String? = null
    open fun getUserUniqueID(): String? = null
    open fun getUserId(): String? = null
    open fun getSsid(): String? = null
    open fun getAbSdkVersion(): String? = null
}
