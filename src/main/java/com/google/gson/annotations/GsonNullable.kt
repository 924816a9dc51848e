package com.google.gson.annotations

/**
 * 可空字段：解析结果为null或json中缺失时保持null，不补充默认值。
 * Read by the Ext*TypeAdapterFactory adapters from the field through reflection.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class GsonNullable
