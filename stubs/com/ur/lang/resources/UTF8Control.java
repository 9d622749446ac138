package com.ur.lang.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Stand-in for PolyScope's UTF8Control: a ResourceBundle.Control that reads .properties files as UTF-8.
 */
public class UTF8Control extends ResourceBundle.Control {

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IOException {
        // Ignores format and reload and reads .properties on every call, unlike
        // ResourceBundle.Control's own newBundle.
        InputStream stream = loader.getResourceAsStream(toResourceName(toBundleName(baseName, locale), "properties"));
        if (stream == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return new PropertyResourceBundle(reader);
        }
    }
}
