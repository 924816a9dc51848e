package app.family.model

/**
 * 家族广场的"创建家族"一栏
 *
 * @property showCreate whether the create button shows (only while the user is in no family)
 */
class CreateFamilyItem {
    var showCreate: Boolean = false
}
