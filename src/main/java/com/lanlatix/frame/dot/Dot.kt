package com.lanlatix.frame.dot

/**
 * 小红点基类
 */
abstract class Dot(open val visible: Boolean)
