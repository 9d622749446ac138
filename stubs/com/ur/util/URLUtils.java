package com.ur.util;

import java.net.URL;

/**
 * Stand-in for PolyScope's URLUtils, with only the members that this bundle calls.
 */
public final class URLUtils {

    private URLUtils() {
    }

    /**
     * @return the path of the URL, for a bundle entry its path inside the bundle
     */
    public static String getPath(URL url) {
        return url.getPath();
    }
}
