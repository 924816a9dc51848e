package app.upload;

/**
 * Empty interface with no methods, used only as a type marker.
 */
public interface BindingRoot
{
}
