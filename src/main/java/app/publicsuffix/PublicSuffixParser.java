package app.publicsuffix;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.ArrayDeque;

/** Parser for the encoded public suffix trie, producing a map of suffix to its type. */
@GwtCompatible
public final class PublicSuffixParser {
  public static final Joiner joiner = Joiner.on("");

  /** Parses the encoded trie data. */
  public static ImmutableMap<String, PublicSuffixType> parse(CharSequence... lines) {
    String data = joiner.join(lines);
    ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
    // Each top-level call starts a fresh, empty path, so suffixes from one subtree never inherit
    // labels from the one before.
    for (int pos = 0, length = data.length(); pos < length; ) {
      ArrayDeque<StringBuilder> labels = Queues.newArrayDeque();
      pos += parseLabels(labels, data, pos, builder);
    }
    // Throws if the same suffix was put twice, so duplicate entries in the data fail loudly
    // instead of silently overwriting.
    return builder.buildOrThrow();
  }

  /**
   * Parses labels distributed across paths of the tree.
   *
   * @param stack reversed labels of the current path
   * @param data encoded trie data
   * @param pos current position
   * @param builder ImmutableMap builder
   * @return number of characters consumed
   */
  public static int parseLabels(
      ArrayDeque<StringBuilder> stack,
      String data,
      int pos,
      ImmutableMap.Builder<String, PublicSuffixType> builder) {
    int length = data.length();
    char c = 0;
    int i = pos;
    while (i < length) {
      c = data.charAt(i);
      // These five characters end a label; '&' only descends, the rest also record a type and '?'
      // or ',' also end the node.
      if (c == '&' || c == '?' || c == '!' || c == ':' || c == ',') {
        break;
      }
      i++;
    }

    CharSequence label = data.subSequence(pos, i);
    // Labels are stored reversed and pushed, so joining the stack reads the name back in order:
    // "com" then "foo" yields "foo.com".
    stack.push(new StringBuilder(label).reverse());
    // Add the full domain name to the builder
    if (c == '!' || c == '?' || c == ':' || c == ',') {
      String reversedParts = joiner.join(stack);
      // An empty joined name is skipped so the root never becomes a map key.
      if (reversedParts.length() > 0) {
        builder.put(reversedParts, PublicSuffixType.fromCode(c));
      }
    }
    // Skips the terminator; at end of data this steps one past length.
    i++;
    if (c == '?' || c == ',') {
      stack.pop();
      return i - pos;
    }
    boolean loop = true;
    while (loop && i < length) {
      i += parseLabels(stack, data, i, builder);
      // After a child returns, '?' or ',' here closes this node's child list, so the terminator is
      // consumed and recursion unwinds one level.
      if (!(data.charAt(i) != '?' && data.charAt(i) != ',')) {
        loop = false;
        i++;
      }
    }
    // Pops this node's own label so the caller's stack again holds only its ancestors.
    stack.pop();
    return i - pos;
  }
}
