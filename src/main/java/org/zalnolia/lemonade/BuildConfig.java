package org.zalnolia.lemonade;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
