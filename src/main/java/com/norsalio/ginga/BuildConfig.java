package com.norsalio.ginga;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
