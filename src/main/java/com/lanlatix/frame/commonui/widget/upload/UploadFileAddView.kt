/*
 * Horizontal RecyclerView that lists picked images plus an optional add button, holding at most
 * maxCount images. addItems appends images and drops the leading add button once the limit is
 * reached. addItem takes one image out and puts the add button back at the front if it is missing.
 * removeItem leaves the list untouched and only hands URLs, paths and a photo index to callback.
 * Row taps from UploadFileItemBinder call back into these methods.
 */
package com.lanlatix.frame.commonui.widget.upload

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import recycler.decoration.HorizontalSpacingDecoration

/**
 * Describe:
 *
 *
 * UploadFileAddView 图片上传控件
 *
 * 1. 图片较少时，图片在控件左侧展示
 * 2. 图片较多时，图片在控件中展示，可以滑动浏览图片
 */
class UploadFileAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val fileAdapter by lazy { MultiTypeListAdapter<UploadFileItem>() }

    var maxCount: Int = 3

    init {
        // 通过自定义属性赋值
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UploadFileAddView)
        // Read before the first addItems call below, so the initial add button follows the XML
        // limit. Later changes to maxCount only affect future adds.
        maxCount = ta.getInt(R.styleable.UploadFileAddView_maxCount, 3)

        ta.recycle()
        adapter = fileAdapter
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(
            HorizontalSpacingDecoration(
                5f,
                16f,
                16f
            )
        )

        fileAdapter.register(UploadFileItem::class.java, UploadFileItemBinder(this))

        val showAdd = listOf(
            UploadFileItem(addBtn = true)
        )
        addItems(showAdd)
    }

    var callback: UploadCallback? = null


    /**
     * 从列表中移除item
     */
    fun addItem(item: UploadFileItem) {
        /**
         * 1.判断现在item列表的第一个是否有添加按钮
         * 2.从数据列表中移除掉item
         * 3.如果没有，就在链表的front的位置加入一个新的添加按钮item
         */
        val findAdd = fileAdapter.getItem(0)
        // Checked before the removal: only a list whose head is not the add button, such as one
        // filled to maxCount, gets a new button.
        val isContain = findAdd?.addBtn ?: false
        fileAdapter.removeItem(item)
        if (!isContain) {
            val newItem = UploadFileItem(addBtn = true)
            // Inserted into the backing list directly, then committed so the adapter shows it.
            fileAdapter.getAllItems().add(0, newItem)
            fileAdapter.commitItems()
        }
    }

    fun getItems(): List<UploadFileItem>{
        // Keeps only UploadFileItem entries that are not the add button, so counts and URL lists
        // cover photos alone.
        return fileAdapter.getAllItems().filterIsInstance<UploadFileItem>().filter { !it.addBtn }
    }

    /**
     * 收集所有url并回调点击的下标
     *
     * index description：下标
     */
    fun removeItem(index: Int) {
        /**
         * 获取所有url
         */
        val netWorkUrlList = arrayListOf<String>()
        val localPathUrlList = arrayListOf<String>()
        // Each list drops null values, so when some are missing its positions may not match the
        // photo index.
        netWorkUrlList.addAll(getItems().mapNotNull { it.uri })
        localPathUrlList.addAll(getItems().mapNotNull { it.path })

        /**
         * 判断第一个是否是添加按钮，如果是添加按钮，下标应该-1
         */
        val findAdd = fileAdapter.getItem(0)
        val isContain = findAdd?.addBtn ?: false
        // Example: for [add, A, B], a tap on B at position 2 gives 1, which is B's place among the
        // photos.
        val reindex = if (isContain) {
            index - 1
        } else {
            index
        }

        callback?.onItemRemoved(netWorkUrlList, localPathUrlList, reindex)
    }

    /**
     * 更新 图片 数据源
     *
     * 注意
     * 1.只会往最后一个图片后添加照片，不会进行排序，特殊情况需要自行排序
     * 2.如果添加的图片达到最大图片数量，则移除第一项，只添加还可以添加数量的图片
     */
    fun addItems(items: List<UploadFileItem>) {
        /**
         * 实际共有多少个图片Url
         */
        val actualCount = getItems().size
        /**
         * 还可以添加多少图片
         */
        val residueCount = maxCount - actualCount
        // Example with maxCount 3: holding 1 image, adding 2 gives residueCount 2, so the add
        // button goes and both are appended, while adding 1 keeps the button. At construction the
        // single add-button item is appended, unless maxCount is 0, when take(0) adds nothing.
        if (items.size >= residueCount) {
            // The head entry is dropped only when it is the add button.
            if (fileAdapter.getAllItems().firstOrNull()?.addBtn == true) {
                fileAdapter.removeRange(0, 1)// 移除第一个
            }
            // take caps the batch at the remaining room, and any extra items are dropped.
            fileAdapter.getAllItems().addAll(items.take(residueCount))
            fileAdapter.commitItems()
        } else {
            fileAdapter.getAllItems().addAll(items)
            fileAdapter.commitItems()
        }
    }

}
