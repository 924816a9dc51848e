package app.family.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatix.frame.commonui.R

/**
 * 通用列表空布局
 * @property errorEmptyResId 图片id
 * @property titleResId 描述
 * */
data class FamilyEmptyListItem(
    @DrawableRes val errorEmptyResId: Int,
    @StringRes val titleResId: Int
){
    /**
     * Default to the shared common UI empty image and the generic list-empty text when no specific
     * resources are given.
     */
    constructor() : this(
        errorEmptyResId = R.drawable.common_content_empty_ic,
        titleResId = R.string.commonui_list_empty
    )

    /**
     * The generic list-empty text over [errorEmptyResId], or over the shared empty image when it
     * is 0.
     */
    constructor(@DrawableRes errorEmptyResId: Int) : this(
        errorEmptyResId = if (errorEmptyResId == 0) R.drawable.common_content_empty_ic else errorEmptyResId,
        titleResId = R.string.commonui_list_empty
    )
}
