/*
 * Constants fixed for a release build of the huawei flavor, with debug and logging off, version
 * code 10 and name 1.1.
 */
package com.project.mishiyy.mishiyymarket;

public final class BuildInfo {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.project.mishiyy.mishiyymarket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.1";
  public static final boolean LOG_ENABLED = false;
}
