package mrw.com.mrwTrial3x;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
