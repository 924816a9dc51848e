/*
 * Declares the rocket data source: four long-lived observable streams for status, displayed
 * result, progress and info, and two fetch calls that each return a LiveData for one level's
 * config or one room's progress.
 */
package app.rocket2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData as AbsLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData as FrameLiveData
import com.lanlatix.weparty.module.game.rocket.RocketLevel

/**
 * Status and info use the framework's gated LiveData, while result and progress are exposed as
 * MutableLiveData, which callers can set directly.
 */
interface RocketRepository {
    /**火箭状态*/
    fun getRocketStatusLiveData(): FrameLiveData<RocketStatus>

    /**页面显示的火箭结果数据*/
    fun getRocketResultLiveData(): MutableLiveData<RocketDisplayResult>

    /**火箭升级进度*/
    fun getRocketProgressLiveData(): MutableLiveData<RocketProgress>

    /**火箭游戏信息, level, progress*/
    fun getRocketInfoLiveData(): FrameLiveData<RocketInfo>

    /**获取一个等级的配置*/
    fun fetchLevelConfig(level: RocketLevel): AbsLiveData<RocketLevelConfig?>

    /**
     * 获取火箭进度
     * roomUid:房间号, force:是否强制刷新
     * */
    fun fetchRocketProgress(roomUid: Long, force: Boolean): AbsLiveData<RocketProgress?>

}
