/*
 * Plain holder pairing a name with raw bytes and a field map.
 */
package app.net2;

import java.util.HashMap;

public final class FormData {
    public HashMap fields;
    public byte[] data;
    public String name;
}
