package app.mvvm.state

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData

/**
 * LiveData容器接口，用于提供持有的LiveData实例
 */
interface LiveDataHolder {
    /**
     * 获取当前持有的LiveData实例
     */
    fun getLiveData(): DefaultGatedLiveData<*>
}
