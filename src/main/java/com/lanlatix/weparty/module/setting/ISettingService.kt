/*
 * Marks the setting module's service type, adding no methods of its own.
 */
package com.lanlatix.weparty.module.setting

import com.lanlatix.frame.aab.ServiceProvider

interface ISettingService : ServiceProvider<ISettingService>
