package com.google.gson.annotations

/**
 * 必须字段：解析结果为null或json中缺失时，整个对象解析为null。
 * Read by the Ext*TypeAdapterFactory adapters from the field through reflection.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Must
