/*
 * Declares one operation that returns a SourceTaskCall for loading a model.
 */
package app.model2;

public interface ModelSource {

    SourceTaskCall loadModel();

}
