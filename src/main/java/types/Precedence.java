/*
 * Precedence levels 0 through 9 plus two extra level-10 entries. The inclusive flag alternates,
 * set on odd levels only. covers decides whether one level outranks another. An inclusive level
 * does not cover an equal level, except the LEVEL_9 instance itself.
 */
package types;

public final class Precedence {
  public static final Precedence GREATER_OR_EQUAL;
  public static final Precedence NONE;
  public static final Precedence LESS_OR_EQUAL;
  public static final Precedence LEVEL_6;
  public static final Precedence LEVEL_8;
  public static final Precedence LEVEL_9;

  public static final Precedence VALUES[];
  
  public final int level;
  
  public final boolean inclusive;

  public Precedence(int level, boolean inclusive) {
    this.level = level;
    this.inclusive = inclusive;
  }

  // True for a lower level, or for the same level when this one is not inclusive (LEVEL_9 always counts).
  public final boolean covers(Precedence other) {
    // For example, LEVEL_6 (not inclusive) covers level 6 and all levels 7 to 10. Level 7
    // (inclusive) covers 8 and up but not 7. The check is by reference, so only the LEVEL_9
    // instance gets the exception, not a separately built level-9 object.
    return (this.level < other.level)
        || ((!this.inclusive || LEVEL_9 == this) && this.level == other.level);
  }

  static {
    NONE = new Precedence(0, false);
    Precedence greater = new Precedence(1, true);
    GREATER_OR_EQUAL = new Precedence(2, false);
    Precedence equal = new Precedence(3, true);
    LESS_OR_EQUAL = new Precedence(4, false);
    Precedence less = new Precedence(5, true);
    LEVEL_6 = new Precedence(6, false);
    Precedence level7 = new Precedence(7, true);
    LEVEL_8 = new Precedence(8, false);
    LEVEL_9 = new Precedence(9, true);
    {
      // Levels 0 to 9 sit at their own indices. Indices 10 and 11 both hold level 10,
      // non-inclusive first and then inclusive, and these two instances are held only in this
      // array.
      Precedence[] values = new Precedence[]{
          NONE, greater, GREATER_OR_EQUAL, equal,
          LESS_OR_EQUAL, less, LEVEL_6, level7,
          LEVEL_8, LEVEL_9,
          new Precedence(10, false),
          new Precedence(10, true)
      };
      VALUES = values;
    }
  }
}
