package com.lanlatix.frame.effect.view

/**
 * Callback a caller may attach to a WeEffectEntity.
 */
interface WeEffectCallback
