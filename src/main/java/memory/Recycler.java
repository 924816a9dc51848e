package memory;

/**
 * Gives back an object that is no longer needed (e.g. EffectRange recycles a Bitmap).
 */
public interface Recycler {
    void recycle(Object object);
}
