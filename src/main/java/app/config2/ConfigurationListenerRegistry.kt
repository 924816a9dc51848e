/*
 * Lets callers subscribe and unsubscribe consumers that receive Android configuration changes.
 */
package app.config2

import android.content.res.Configuration
import androidx.core.util.Consumer

interface ConfigurationListenerRegistry {
    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)
    fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
