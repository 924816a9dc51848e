package medal

import android.view.View

/**
 * Groups 1 to 3 and levels 1 to 9 match the icon sets in MedalIcons.
 */
interface MedalView2 {

    /**
     * @param group 等级组: 1,2,3
     * @param level  [1-9]
     * @param imageUrl 等级图标网络地址
     * @param isSelected 是否选中
     * @param canMedalClicked 徽章是否允许点击
     * @param description     徽章信息说明
     */
    fun setMedal(
        group: Int,
        level: Int,
        imageUrl: String,
        description: String?,
        isSelected: Boolean,
        canMedalClicked: Boolean
    )

    /**
     * 清空徽章显示内容
     */
    fun clearMedal()

    /**
     * @param longPressListener 徽章长按事件：
     */
    fun setMedalViewConfig(longPressListener: MedalLongPressListener)

    /**
     * Stops any playback the view is running.
     */
    fun stopPlay()

    object MedalViewHelper {

        /**
         * 方法描述: 调用 setMedal 方法时, 参数 isSelected 默认为 false; 参数 canMedalClicked 默认为 true;
         */
        @JvmStatic
        fun setMedalDefault(
            medalView: MedalView2, group: Int, level: Int, imageUrl: String, description: String?
        ) {
            // A default medal is unselected and clickable.
            val isSelected = false
            val canMedalClicked = true
            medalView.setMedal(group, level, imageUrl, description, isSelected, canMedalClicked)
        }
    }

    interface MedalLongPressListener {

        /**
         * @param view 长按触发的视图
         */
        fun onLongPress(view: View): Boolean

    }

}
