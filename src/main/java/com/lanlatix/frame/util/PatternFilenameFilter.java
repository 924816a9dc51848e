/*
 * A FilenameFilter that accepts a name when the whole name matches the regular expression.
 */
package com.lanlatix.frame.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * 基于正则表达式的文件名过滤
 *
 */
public final class PatternFilenameFilter implements FilenameFilter{

  public final Pattern pattern;
  
  public PatternFilenameFilter(Pattern pattern) {
    this.pattern = pattern;
  }
  
  @Override
  public final boolean accept(File dir, String name) {
    // A null pattern accepts every name. The dir argument is ignored. matches() requires a full
    // match, not a substring.
    return (this.pattern == null) || this.pattern.matcher(name).matches();
  }
}
