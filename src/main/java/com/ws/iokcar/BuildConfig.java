package com.ws.iokcar;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
