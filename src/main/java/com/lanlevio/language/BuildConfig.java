package com.lanlevio.language;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lanlevio.language.translator.free.speak.translate.app";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String VERSION_NAME = "1.5.9";

  public static final int VERSION_CODE = 59;
}
