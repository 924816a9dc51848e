/*
 * Copies image decoding settings from a mutable ImageConfigBuilder into read-only properties when
 * constructed, so the builder must be fully set first. Its transformer and fetchSettings are
 * lateinit, so both must be assigned before construction. Otherwise copying them throws
 * UninitializedPropertyAccessException.
 */
package app.imagepipeline

import com.google.android.gms.internal.location.SS5SssSSs_2
import app.image4.DecodeFlags
import app.util2.BooleanSuppliers

class CloseableImage(builder: ImageConfigBuilder) {

    /**
     * Each instance gets its own EmptyMarker, which has no members.
     */
    val placeholder = EmptyMarker()
    val defaultFlag = BooleanSuppliers.BOOLEAN_FALSE
    
    // Properties from Builder
    val maxBitmapSize: Int = builder.maxBitmapSize
    val maxWidth: Int = builder.maxWidth
    val maxHeight: Int = builder.maxHeight
    val fetchSettings: SS5SssSSs_2 = builder.fetchSettings
    val transformer: DecodeFlags = builder.transformer
    val resizeEnabled: Boolean = builder.resizeEnabled
    val downsampleEnabled: Boolean = builder.downsampleEnabled
    val decodeEnabled: Boolean = builder.decodeEnabled
    val animated: Boolean = builder.animated
    
    // Marker class
    class EmptyMarker

    class ImageConfigBuilder {
        lateinit var transformer: DecodeFlags
        lateinit var fetchSettings: SS5SssSSs_2
        var maxBitmapSize: Int = 0
        var maxHeight: Int = 0
        var decodeEnabled: Boolean = false
        var resizeEnabled: Boolean = false
        var downsampleEnabled: Boolean = false
        var maxWidth: Int = 0
        var animated: Boolean = false
    }
}
