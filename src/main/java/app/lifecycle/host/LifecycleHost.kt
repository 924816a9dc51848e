package app.lifecycle.host

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2

/**
 * 生命周期的标识
 *
 */
interface LifecycleHost {

  /**
   * 获取生命周期
   */
  val lifecycle: s5Ss5S5Ss_2<*>

  /**
   * Releases whatever the host holds, tied to the lifecycle above.
   */
  fun dispose()
}
