/*
 * Shows ImageChoiceModel options in a three-column grid with single or multiple selection.
 * ImageChoiceAdapter cells call the onItemClick lambda, which updates isCheck on the models,
 * redraws every cell and reports the checked models to onCheckChangeListener. Checked state lives
 * only in choiceModelList, which both checkedItemIdList and the listener callback read.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ChoiceListBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.ScreenUtil
import recycler.decoration.GridSpacingDecoration

class CommonImageChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val choiceAdapter = MultiTypeAdapter(null)
    private lateinit var onItemClick: (Int) -> Unit
    var onCheckChangeListener: OnImageCheckChangeListener? = null

    /**
     * Setting this gives the adapter the same list instance and redraws all cells.
     */
    var choiceModelList: ArrayList<ImageChoiceModel> = arrayListOf()
        set(value) {
            field = value
            choiceAdapter.items = value
            choiceAdapter.notifyDataSetChanged()
        }

    /**
     * Only 1 means multiple choice. Every other value, including ones assigned from code, behaves
     * as single choice in onItemClick.
     */
    var choiceType = 0 // 0 单选 1 多选

    val checkedItemIdList: ArrayList<Int>
        get() {
            val list = arrayListOf<Int>()
            choiceModelList.forEach { item ->
                if (item.isCheck) {
                    list.add(item.id)
                }
            }
            return list
        }

    init {
        val binding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)

        // A click on an id not in the list is ignored. In multiple choice the tapped item toggles
        // and the listener always fires. In single choice a tap on the already checked item is
        // ignored, so the listener only hears of real changes.
        onItemClick = { id ->
            val item = choiceModelList.firstOrNull { item -> item.id == id }
            if (item != null) {
                val isCheck = item.isCheck
                when (choiceType) {
                    1 -> {
                        // 多选
                        item.isCheck = !isCheck
                        choiceAdapter.notifyDataSetChanged()
                        dispatchCheckedList(this)
                    }

                    else -> {
                        // 单选
                        if (!isCheck) {
                            choiceModelList.forEach { item ->
                                item.isCheck = item.id == id
                            }
                            choiceAdapter.notifyDataSetChanged()
                            dispatchCheckedList(this)
                        }
                    }
                }
            }
        }

        attrs?.let {
            val styledAttr = context.obtainStyledAttributes(attrs, R.styleable.CommonImageChoiceListView)
            choiceType = if (styledAttr.getInt(R.styleable.CommonImageChoiceListView_choice_type, 0) == 0) 0 else 1
            styledAttr.recycle()
        }

        // onItemClick must already be assigned here; registering earlier would read an
        // uninitialized lateinit.
        choiceAdapter.register(ImageChoiceModel::class.java, ImageChoiceAdapter(onItemClick))

        binding.choiceList.apply {
            adapter = choiceAdapter
            layoutManager = GridLayoutManager(context, 3)
            // The first argument repeats the grid's span count of 3, so both must change together.
            addItemDecoration(GridSpacingDecoration(
                3,
                ScreenUtil.dpToPx(5f),
                ScreenUtil.dpToPx(5f),
                false
            ))
        }
    }

    companion object {

        private fun dispatchCheckedList(view: CommonImageChoiceListView) {
            val list = arrayListOf<ImageChoiceModel>()
            view.choiceModelList.forEach { item ->
                if (item.isCheck) {
                    list.add(item)
                }
            }
            view.onCheckChangeListener?.onCheckChanged(list)
        }

    }
}
