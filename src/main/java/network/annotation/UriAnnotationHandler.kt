/*
 * Sets the builder's name from the Uri annotation's own value, not from the argument value; any
 * other annotation leaves the builder unchanged.
 */
package network.annotation

import app.invoke.MethodCall
import com.lanlatix.frame.network.socket.annotation.Uri

class UriAnnotationHandler(val requestBuilder: MethodCall.Builder) : AnnotationHandler<Uri> {
    override fun handle(annotation: Annotation, value: Any?) {
        if (annotation is Uri) {
            requestBuilder.name = annotation.value
        }
    }
}
