/*
 * Renders the common global room broadcast as a headline banner. bind only acts when the broadcast
 * uri matches this type and the payload is present. It loads the background and avatar, and styles
 * the title from its data. It then builds the description from a language-picked template,
 * swapping each {key} placeholder for a localized value in the title colour. Last, it shows or
 * hides the action button and applies its gradient background and text colours, both parsed from
 * JSON strings.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import headline.ui.binding.NationalFlagHeadlineBinding
import room.notify.BroadcastDataStyle
import room.notify.GlobalRoomBroadcastNotify
import app.message.model2.ButtonGradientColor
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.effect.view.load
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.BroadcastDataType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.ui.visibility.applyGradientOnLayout

class CommonGlobalHeadline @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0):
    BaseHeadlineView(context, attributeSet, defStyleAttr) {

    private val viewBinding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Nothing is drawn when the uri differs or commonGlobalRoomBroadcastNotify is null. This
     * method only writes to views and never clears them, so any branch it skips leaves the views
     * as they were before.
     */
    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri) {
            val commonGlobalRoomBroadcastNotify = notify.commonGlobalRoomBroadcastNotify
            commonGlobalRoomBroadcastNotify?.let {
                viewBinding.let {
                    it.headBg.load(commonGlobalRoomBroadcastNotify.backgroundUrl)
                    it.ivAvatar.setImageUrl(commonGlobalRoomBroadcastNotify.triggerBroadcastUser.url)
                    // —— 动态设置标题样式 ——
                    var isTitleBold = false
                    val titleData = commonGlobalRoomBroadcastNotify.title
                    // The title is applied only for Text data. For any other dataType, tvName
                    // keeps its earlier text, colour and typeface.
                    if (titleData.dataType == BroadcastDataType.Text.type) {
                        // Color.parseColor throws IllegalArgumentException on an unparseable
                        // string, which ends bind before the description and button are set.
                        val titleColor =  Color.parseColor(titleData.color)
                        val titleStr = getLocalizedText(titleData)
                        isTitleBold = titleData.bold == 1 //是否加粗
                        it.tvName.apply {
                            setTextColor(titleColor)
                            text = titleStr
                            typeface = if (isTitleBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        }
                    }
                    // —— 预处理 replaceHolderData —— 
                    val rawMap: Map<Int, BroadcastDataStyle>? = commonGlobalRoomBroadcastNotify.replaceHolderData

                    // —— 构建最终内容字符串 ——
                    val rawTemplate = when (App.instance.languageManager.currentLanguage) {
                        // Arabic and Chinese use their own template but fall back to contentEn
                        // when it is empty. For example, ZH with an empty content gives contentEn.
                        // Every other language always uses contentEn.
                        Language.AR -> commonGlobalRoomBroadcastNotify.contentAr.ifEmpty { commonGlobalRoomBroadcastNotify.contentEn }
                        Language.ZH -> commonGlobalRoomBroadcastNotify.content.ifEmpty { commonGlobalRoomBroadcastNotify.contentEn }
                        else        -> commonGlobalRoomBroadcastNotify.contentEn
                    }
                    // A SpannableStringBuilder is used so that spans added for earlier
                    // placeholders shift along with the text as later replacements change its
                    // length.
                    val ssb = SpannableStringBuilder(rawTemplate)

                    // —— 逐个替换 & 加样式 ——
                    rawMap?.forEach { (key, style) ->
                        val placeholder = "{$key}"
                        // Only the first occurrence is found, so a key that appears twice in the
                        // template has its second "{key}" left as literal text.
                        val start = ssb.indexOf(placeholder)
                        // A missing placeholder, or a style whose dataType is not Text, leaves the
                        // template unchanged for that key.
                        if (start != -1 && style.dataType == BroadcastDataType.Text.type) {
                            val bold = style.bold == 1
                            // 占位文本使用标题的颜色
                            val iscolor = Color.parseColor(titleData.color)
                            // Example: template "{1} sent a gift" with key 1 whose value is "abc".
                            // The placeholder "{1}" starts at 0 and spans 3 chars, so "abc"
                            // replaces chars 0 to 3 and the colour span covers 0 to 3.
                            val valText = getLocalizedText(style)

                            // 替换文本
                            ssb.replace(start, start + placeholder.length, valText)

                            // INCLUSIVE_EXCLUSIVE means text later inserted at the span's start
                            // takes the colour, while text inserted at its end does not.
                            ssb.applySpan(
                                ForegroundColorSpan(iscolor),
                                start,
                                start + valText.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )

                            // Bold comes from the placeholder's own style, not from the title's
                            // bold flag.
                            if (bold) {
                                ssb.applySpan(
                                    StyleSpan(Typeface.BOLD),
                                    start,
                                    start + valText.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }

                    it.tvDesc.text = ssb

                    it.ivRightIcon.setImageUrl(commonGlobalRoomBroadcastNotify.activityIconUrl)

                    // 设置按钮
                    val button = commonGlobalRoomBroadcastNotify.button
                    val button2 = it.btnPlay

                    // With no button data, btnPlay is hidden and none of its text, colours or
                    // listener are set.
                    if (button == null) {
                        button2.visibility = View.GONE
                    } else {
                        button2.visibility = View.VISIBLE
                        // 解析 JSON 格式的颜色数据

                        // 通过gson解析button按钮的渐变字段
                        val gradientColor: ButtonGradientColor? = froJsonErrorNull<ButtonGradientColor>(button.textGradient)
                        // Both gradient fields are JSON strings. A null parse result skips that
                        // part and leaves btnPlay's current background or text colour.
                        val backgroundGradient: ButtonGradientColor? = froJsonErrorNull<ButtonGradientColor>(button.backgroundGradient)

                        // 设置 button 背景的渐变
                        backgroundGradient?.let {
                            val startBackgroundGradientColor = backgroundGradient.startColor
                            val endBackgroundGradientColor = backgroundGradient.endColor
                            // A background gradient needs both colours. If either is missing, the
                            // existing background is kept.
                            if (startBackgroundGradientColor != null && endBackgroundGradientColor != null) {
                                // 渐变色
                                val builder = DrawableBuilder()
                                builder.rectangle().rounded().apply {
                                    useGradient = true
                                    type = GradientDrawable.LINEAR_GRADIENT
                                    // The ends are crossed: the JSON endColor becomes the
                                    // drawable's startColor and the JSON startColor its endColor,
                                    // drawn at angle 0.
                                    val startColor: Int = Color.parseColor(endBackgroundGradientColor)
                                    this.startColor = startColor
                                    val endColor: Int = Color.parseColor(startBackgroundGradientColor)
                                    this.endColor = endColor
                                    angle = 0
                                }
                                button2.background = builder.build()
                            }
                        }

                        // 设置按钮的文字颜色
                        gradientColor?.let {
                            val startcolor = gradientColor.startColor
                            val endcolor = gradientColor.endColor
                            // With both colours, the text gets a gradient that runs from endColor
                            // at position 0 to startColor at position 1. With only endColor, it
                            // gets that solid colour. With only startColor, the text colour is
                            // left as it was.
                            if (startcolor != null && endcolor != null) {
                                // 设置渐变色的文字颜色
                                val colorList: MutableList<Int> = ArrayList()
                                colorList.add(Color.parseColor(endcolor))
                                colorList.add(Color.parseColor(startcolor))
                                val positions: MutableList<Float> = ArrayList()
                                positions.add(0.0f)
                                positions.add(1f)

                                button2.applyGradientOnLayout(
                                    colorList,
                                    positions
                                )
                            } else if (endcolor != null) {
                                // 处理其他样式的颜色赋值
                                button2.setTextColor(Color.parseColor(endcolor))
                            }
                        }
                        // Text and listener are set after the colours, and the listener receives
                        // both the button data and this view.
                        button2.text = button.buttonText
                        button2.setOnClickListener(CommonGlobalClickListener(button, this))
                    }
                }
            }
        }
    }

    companion object{

        const val DEFAULT_FLAGS = 0

        /**
         * 根据当前语言获取对应的文本。
         * @param data 广播数据
         * @return 当前语言对应的文本，为空时返回默认文本
         */
        fun getLocalizedText(data: BroadcastDataStyle): String {
            // Chinese and Arabic read their own field, and every other language reads dataValue.
            val text = when (App.instance.languageManager.currentLanguage) {
                Language.ZH -> data.dataValueZh
                Language.AR -> data.dataValueAr
                else -> data.dataValue
            }
            // A null or empty localized value falls back to dataValue. For example, AR with
            // dataValueAr "" returns dataValue.
            return text?.takeIf { it.isNotEmpty() } ?: data.dataValue
        }
    }

}
