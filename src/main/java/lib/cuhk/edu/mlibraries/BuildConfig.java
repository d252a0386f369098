package lib.cuhk.edu.mlibraries;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
