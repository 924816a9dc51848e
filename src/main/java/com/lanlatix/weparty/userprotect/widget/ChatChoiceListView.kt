/*
 * Shows chat messages as a checkable list inside a ConstraintLayout, in single-choice or
 * multi-choice mode set by an XML attribute. Each row is drawn by one of three inner binders,
 * chosen from the message's parsed body type. Every row click goes to itemClickFunction. It
 * changes the checked flags on the shared model list, refreshes the adapter and passes the checked
 * models to onCheckChangeListener. The image and video binders size their cover through
 * computerAttachRatio.
 */
package com.lanlatix.weparty.userprotect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.ChoiceTextItemBinding
import ui.binding.CoverBadgeBinding
import ui.binding.CoverBadgeSlotBinding
import app.chat.choice.ChatChoiceModel
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.message.MessageModule
import recycler.decoration.EdgeSpacingDecoration
import app.ui.binding.ChoiceListBinding

/**
 * 聊天内容选择列表
 */
class ChatChoiceListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    var choiceModelList: ArrayList<ChatChoiceModel> = arrayListOf()
        set(value) {
            field = value
            // The adapter holds this same list instance, so the flag changes made in
            // itemClickFunction appear on the next refresh without assigning the list again. The
            // initial empty list does not go through this setter, so the lateinit adapter is used
            // only when the list is assigned after init.
            choiceAdapter.items = value
            choiceAdapter.notifyDataSetChanged()
        }
    var onCheckChangeListener: ChoiceCallback? = null

    /**
     * 1 means multi-choice and 0 means single-choice. It is set only from the attribute in init.
     */
    private var choiceType = 0
    private lateinit var choiceAdapter: MultiTypeAdapter

    /**
     * @param id 当前点击的条目id
     */
    private val itemClickFunction: (Int) -> Unit = { id ->
        choiceModelList.find {
            it.id == id
        }?.let {
            val isCheck = it.checked
            if (choiceType == 1) {
                // In multi-choice mode each click toggles only the clicked item.
                it.checked = !isCheck
                choiceAdapter.notifyDataSetChanged()
                notifyCheckedItems()
            } else {
                // In single-choice mode a click on the item that is already checked does nothing,
                // so a click can never leave zero items chosen. A click on an unchecked item
                // checks that item and unchecks every other item.
                if (!isCheck) {
                    choiceModelList.forEach { item ->
                        item.checked = item.id == it.id
                    }
                    choiceAdapter.notifyDataSetChanged()
                    notifyCheckedItems()
                }
            }
        }
    }

    init {
        // 设置布局
        ChoiceListBinding.inflate(LayoutInflater.from(context), this).apply {
            attr?.let {
                val array = context.obtainStyledAttributes(
                    it,
                    R.styleable.CommonChatChoiceListView
                )
                // Any non-zero attribute value becomes 1. A missing attribute or a null
                // AttributeSet leaves 0.
                choiceType =
                    if (array.getInt(R.styleable.CommonChatChoiceListView_choice_type, 0) == 0) {
                        0
                    } else {
                        1
                    }
                array.recycle()
            }
            choiceAdapter = MultiTypeAdapter(null)
            // One model class is registered to three binders, and the linker below picks one of
            // them for each item.
            choiceAdapter.register(ChatChoiceModel::class).to(
                ChatTextItemBinder(itemClickFunction),
                ChatImageItemBinder(itemClickFunction),
                ChatVideoItemBinder(itemClickFunction)
            ).withKotlinClassLinker { _, data ->
                // 3 为图片消息，4 为视频消息，其余按文本展示
                when (data.content.parsedBody?.getType()) {
                    3 -> ChatImageItemBinder::class
                    4 -> ChatVideoItemBinder::class
                    else -> ChatTextItemBinder::class
                }
            }
            choiceList.adapter = choiceAdapter
            choiceList.layoutManager = LinearLayoutManager(choiceList.context)
            choiceList.addItemDecoration(
                EdgeSpacingDecoration(
                    ScreenUtil.dpToPx(24f),
                    0,
                    6
                )
            )
        }
    }

    /**
     * 返回当前选择的条目id列表
     */
    fun getCheckedItemIdList(): ArrayList<Int> {
        // The ids are returned in list order. The result is a new list, so the caller may change
        // it.
        val list = ArrayList<Int>()
        choiceModelList.forEach {
            if (it.checked) {
                list.add(it.id)
            }
        }
        return list
    }

    /**
     * 通知选择的选项列表
     */
    private fun notifyCheckedItems() {
        // The listener receives the models themselves, not their ids. This method runs only after
        // a click has changed a flag.
        val checkList = choiceModelList.filterTo(ArrayList()) {
            it.checked
        }
        onCheckChangeListener?.onItemsSelected(checkList)
    }

    /**
     * 按屏幕宽度的 43% 作为长边上限、120dp 作为短边下限计算媒体展示宽高
     */
    private fun computerAttachRatio(width: Int, height: Int): IntArray {
        // Worked example with a 1080 px screen at density 3: maxSize is 464 and minSize is 360.
        val maxSize = (ScreenUtil.getScreenWidth() * 0.43f).toInt()
        val minSize = ScreenUtil.dpToPx(120f)
        var longSide: Float
        var shortSide: Float
        val isLandscape: Boolean
        if (width > height) {
            longSide = width.toFloat()
            shortSide = height.toFloat()
            isLandscape = true
        } else {
            isLandscape = false
            shortSide = width.toFloat()
            longSide = height.toFloat()
        }
        val max = maxSize.toFloat()
        // When the long side is over the cap, the short side is scaled down by the same factor and
        // then raised to at least min. For 2000x1000 the short side is 1000/(2000/464)=232, raised
        // to 360, and the result is 464x360. The ratio is not kept once the floor applies.
        if (longSide > max) {
            shortSide /= longSide / max
            val min = minSize.toFloat()
            if (shortSide < min) {
                shortSide = min
            }
            longSide = max
        } else {
            val min = minSize.toFloat()
            if (shortSide < min) {
                // The long side is scaled up by the factor that lifts the short side to min, then
                // capped at max. For 300x100 the long side is 300/(100/360)=1080, capped to 464,
                // giving 464x360. With a height of 0 the long side becomes Infinity, which is
                // capped to max. With both sides 0 it becomes NaN, and toInt turns NaN into 0.
                longSide = (longSide / (shortSide / min)).coerceAtMost(max)
                shortSide = min
            }
        }
        // The sides are put back into width and height order. Index 0 is the width and index 1 is
        // the height.
        return if (isLandscape) {
            intArrayOf(longSide.toInt(), shortSide.toInt())
        } else {
            intArrayOf(shortSide.toInt(), longSide.toInt())
        }
    }

    /**
     * 富媒体消息绑定
     */
    inner class ChatImageItemBinder(
        private val onItemClick: (Int) -> Unit
    ) : ItemViewBinder<ChatChoiceModel, BindingViewHolder<CoverBadgeBinding>>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(CoverBadgeBinding.inflate(inflater, parent, false))

        /**
         * The badge and the click listener are set before the early return below, so they still
         * apply when the message has no payload.
         */
        override fun onBindViewHolder(
            holder: BindingViewHolder<CoverBadgeBinding>,
            item: ChatChoiceModel
        ) {
            holder.binding.apply {
                if (item.checked) {
                    badge.setImageResource(R.drawable.commonui_checked_ic)
                } else {
                    badge.setImageResource(R.drawable.commonui_unchecked_ic)
                }

                frame.setImageUrl(item.avatar)
                root.setOnClickListener {
                    // The listener is set again on every bind, so a recycled holder reports the id
                    // of the item it shows now.
                    onItemClick(item.id)
                }
                val message = item.content.parsedBody?.getPayload() ?: return
                val container = cover
                val values = computerAttachRatio(message.width, message.height)
                // The measured values are written straight into the existing layout params of the
                // cover view.
                container.layoutParams.width = values[0]
                container.layoutParams.height = values[1]
                container.setImageUrl(message.url)
            }
        }
    }

    /**
     * 富文本消息绑定
     */
    inner class ChatTextItemBinder(
        private val onItemClick: (Int) -> Unit
    ) : ItemViewBinder<ChatChoiceModel, BindingViewHolder<ChoiceTextItemBinding>>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            BindingViewHolder(ChoiceTextItemBinding.inflate(inflater, parent, false))

        /**
         * Text rows get no size calculation. They show the avatar, the check icon and the
         * formatted message text.
         */
        override fun onBindViewHolder(
            holder: BindingViewHolder<ChoiceTextItemBinding>,
            item: ChatChoiceModel
        ) {
            holder.binding.apply {
                if (item.checked) {
                    icon.setImageResource(R.drawable.commonui_checked_ic)
                } else {
                    icon.setImageResource(R.drawable.commonui_unchecked_ic)
                }
                image.setImageUrl(item.avatar)
                titleView.text = MessageModule.formatMessageText(item.content)
                root.setOnClickListener {
                    // The listener is set again on each bind, so a reused holder sends the current
                    // item's id.
                    onItemClick(item.id)
                }
            }
        }
    }

    /**
     * 视频消息映射
     */
    inner class ChatVideoItemBinder(
        private val onItemClick: (Int) -> Unit
    ) : ItemViewBinder<ChatChoiceModel, BindingViewHolder<CoverBadgeSlotBinding>>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) =
            BindingViewHolder(CoverBadgeSlotBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(
            holder: BindingViewHolder<CoverBadgeSlotBinding>,
            item: ChatChoiceModel
        ) {
            holder.binding.apply {
                if (item.checked) {
                    badge.setImageResource(R.drawable.commonui_checked_ic)
                } else {
                    badge.setImageResource(R.drawable.commonui_unchecked_ic)
                }
                frame.setImageUrl(item.avatar)
                root.setOnClickListener {
                    onItemClick(item.id)
                }
                // This is the same flow as the image binder, but the size comes from the record
                // and the cover shows coverUrl. If there is no record, the bind stops here.
                val message = item.content.parsedBody?.getRecord() ?: return
                val container = cover
                val values = computerAttachRatio(message.width, message.height)
                container.layoutParams.width = values[0]
                container.layoutParams.height = values[1]
                container.setImageUrl(message.coverUrl)
            }
        }
    }
}
