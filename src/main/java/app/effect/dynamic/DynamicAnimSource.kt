package app.effect.dynamic

/**
 * 动态动画数据源
 */
interface DynamicAnimSource {

    /**
     * 提供文本数据
     * @param callback 提供文本回调, key: 目标文本图层名
     */
    fun provideTexts(callback: (Map<String, DynamicAnimText>) -> Unit)

    /**
     * 提供图片数据
     * @param callback 提供图片回调, key: 目标图像图层名
     */
    fun provideImages(callback: (Map<String, DynamicAnimImage>) -> Unit)
}
