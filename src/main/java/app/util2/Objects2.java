/*
 * Provides null-tolerant equality and a builder for text of the form ClassName{name=value, ...}.
 * of starts a ToStringHelper named after the object's runtime simple class name. Each add call
 * links a name/value node after the tail, in call order, and toString walks those nodes from the
 * head to render them.
 */
package app.util2;

import java.util.Arrays;

public final class Objects2 {

  public static boolean equal(Object a, Object b) {
    // The same reference, including two nulls, is equal; otherwise a null first argument gives
    // false and a non-null one decides through its equals.
    return a == b || (a != null && a.equals(b));
  }

  public static ToStringHelper of(Object self) {
    // self must be non-null, because its class is read here.
    return new ToStringHelper(self.getClass().getSimpleName());
  }

  public static final class ToStringHelper {
    public final ValueNode head;
    public ValueNode tail;
    public final String className;

    public ToStringHelper(String className) {
      // head is an empty sentinel that is never printed; tail starts on it, so add can always link
      // after tail.
      ValueNode node = new ValueNode();
      this.head = node;
      this.tail = node;
      this.className = className;
    }

    /**
     * The name comes first here but last in addInt and add; both typed helpers store the value as
     * a String.
     */
    public final void addBoolean(String name, boolean value) {
      this.add(String.valueOf(value), name);
    }

    public final void addInt(int value, String name) {
      this.add(String.valueOf(value), name);
    }

    public final void add(Object value, String name) {
      ValueNode node = new ValueNode();
      this.tail.next = node;
      this.tail = node;
      node.value = value;
      node.name = name;
    }

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder(32);
      builder.append(this.className);
      builder.append('{');
      String separator = "";
      ValueNode node = this.head.next;
      while (node != null) {
        Object value = node.value;
        builder.append(separator);
        String name = node.name;
        // A null name prints the value alone.
        if (name != null) {
          builder.append(name);
          builder.append('=');
        }
        // For an int array {1, 2}, deepToString of the wrapper gives [[1, 2]], and trimming one
        // character from each end leaves [1, 2].
        if ((value != null) && (value.getClass().isArray())) {
          // Strip the brackets added around the wrapping array.
          String arrayString = Arrays.deepToString(new Object[] { value });
          builder.append(arrayString, 1, (arrayString.length() - 1));
        } else {
          // A null value prints as null.
          builder.append(value);
        }
        separator = ", ";
        node = node.next;
      }
      builder.append('}');
      return builder.toString();
    }

    public static final class ValueNode {
      public ValueNode next;
      public String name;
      public Object value;
    }
  }
}
