package com.ur.lang.resources;

import java.util.Locale;

/**
 * Stand-in for PolyScope's language setting: the JVM's default locale (chosen with -Duser.language=..).
 */
public class LocaleProvider {

    /**
     * @return the locale that texts are shown in
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
