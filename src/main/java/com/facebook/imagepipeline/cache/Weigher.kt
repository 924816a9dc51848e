package com.facebook.imagepipeline.cache

/** A function which returns the weight of a certain value. */
fun interface Weigher<V> {
/**
   * Measures the weight of the provided value.
   *
   * @param value The value to measure.
   * @return The weight of the measured value.
   */
  fun weigh(value: V?): Int
}
