package app.store;

/**
 * Contract for entities holding a string value and a stored timestamp.
 */
public interface Expirable {

    /**
     * Returns the stored string value.
     */
    public String gdata();

    /**
     * Stores the timestamp.
     */
    public void setOldTime(long oldTime);

    /**
     * Returns the stored timestamp.
     */
    public long getOldTime();
}
