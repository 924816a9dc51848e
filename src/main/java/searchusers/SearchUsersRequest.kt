/*
 * Holds the scene, tip and add-button text that SearchUsersContract puts into intent extras.
 */
package searchusers

data class SearchUsersRequest(
    val scene: Int,
    val tip: String?,
    val addButtonDesc: String? // 添加按钮文本描述
)
