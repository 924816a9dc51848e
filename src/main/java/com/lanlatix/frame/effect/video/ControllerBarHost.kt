package com.lanlatix.frame.effect.video

/**
 * 视频播放器控制条显示/隐藏行为接口
 */
interface ControllerBarHost {
    /**
     * 设置控制条显示或隐藏
     *
     * @param show    是否显示控制条
     * @param isTemp  是否为临时显示
     */
    fun setShowControllerBar(show: Boolean, isTemp: Boolean)

    /**
     * 控制条帮助类
     */
    object ControllerBarHelper {
        /**
         * 隐藏视频播放器的控制条
         *
         * @param view 要操作的 WeVideoView 实例
         */
        fun hideControllerBar(view: WeVideoView) {
            // Hides with the temporary flag set to true.
            view.setShowControllerBar(false, true)
        }
    }
}
