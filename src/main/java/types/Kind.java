/*
 * Five Kind instances, each a code with two flags. The code-1 instance has both flags set and has
 * no named constant, so it is reachable only through VALUES. In VALUES, each instance sits at the
 * index equal to its code.
 */
package types;

public final class Kind {
  public static final Kind NONE;
  public static final Kind STRICT;
  public static final Kind FIXED;
  public static final Kind OTHER;
  public static final Kind VALUES[];
  
  public final int code;
  
  public final boolean primary;
  public final boolean secondary;
  
  public Kind(int code, boolean primary, boolean secondary) {
    this.code = code;
    this.primary = primary;
    this.secondary = secondary;
  }
   
  static {
    NONE = new Kind(0, true, false);
    Kind alt = new Kind(1, true, true);
    // STRICT is the only instance here whose primary flag is false.
    STRICT = new Kind(2, false, false);
    FIXED = new Kind(3, true, false);
    OTHER = new Kind(4, true, false);
    {
      Kind[] values = new Kind[]{
          NONE, alt, STRICT,
          FIXED, OTHER
      };      
      
      VALUES = values;
    }
  }
}
