package app.store.list

/**
 * 列表 item 数据基类
 */
abstract class StoreListItem
