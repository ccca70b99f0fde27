package com.belrilin.wordsearchcrushspeedy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
