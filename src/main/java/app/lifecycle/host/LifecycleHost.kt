/*
 * Contract for objects exposing a lifecycle LiveData and a dispose hook.
 */
package app.lifecycle.host

import androidx.lifecycle.MutableLiveData

/**
 * 生命周期的标识
 *
 */
interface LifecycleHost {

  /**
   * 获取生命周期
   */
  val lifecycle: MutableLiveData<*>

  fun dispose()
}
