/*
 * Looks up URCap texts in the "i18n/text" resource bundle, which is loaded once, with UTF8Control,
 * for a given locale and for Locale.ROOT. Each TextResource getter reads its fixed key from the
 * locale bundle, which ResourceBundle resolves through its parent chain. A failed lookup returns
 * the key wrapped in "!", so a missing "URCap_Name" gives "!URCap_Name!". getDefaultLocale wraps
 * the root bundle in a new instance whose lookups see only the root bundle.
 */
package com.ur.polyscope.urcaps.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.urcaps.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

/**
 *  Service for the various text resources used by URCaps
 */
public class TextResourceImpl implements TextResource {

    private final String fileName = "i18n/text";

    private ResourceBundle resource;
    private ResourceBundle defaultResource;

    @Inject
    public TextResourceImpl(final LocaleProvider provider) {
          // The locale is read once here, so later changes to the provider's locale do not affect
          // this instance.
          this(provider.getLocale());
    }

    public TextResourceImpl(final Locale locale) {
        //bundle for the root locale, exposed through getDefaultLocale()
        this.defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        // If no bundle with this base name can be found, getBundle throws MissingResourceException
        // from the constructor.
        this.resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    //Creates an instance backed only by the given bundle.
    private TextResourceImpl(final ResourceBundle defaultBundle) {
        // Both fields hold the same bundle, so calling getDefaultLocale on this instance yields
        // the root bundle again.
        this.defaultResource = defaultBundle;
        this.resource = defaultBundle;
    }

    @Override
    public String urcapName() {

        // Catching Exception covers both a missing key (MissingResourceException) and a non-string
        // value (ClassCastException).
        try {
            return resource.getString("URCap_Name");
        } catch (Exception e) {
            return "!URCap_Name!";
        }
    }

    @Override
    public String urcapVersion() {
        try {
            return resource.getString("URCap_Version");
        } catch (Exception e) {
            return "!URCap_Version!";
        }
    }

    @Override
    public String Developer() {
        try {
            return resource.getString("Developer");
        } catch (Exception e) {
            return "!Developer!";
        }
    }

    @Override
    public String urcapContactinfo() {
        try {
            return resource.getString("URCap_ContactInfo");
        } catch (Exception e) {
            return "!URCap_ContactInfo!";
        }
    }

    @Override
    public String urcapLicensetype() {
        try {
            return resource.getString("URCap_LicenseType");
        } catch (Exception e) {
            return "!URCap_LicenseType!";
        }
    }

    @Override
    public String urcapLicense() {
        try {
            return resource.getString("URCap_License");
        } catch (Exception e) {
            return "!URCap_License!";
        }
    }

    @Override
    public String urcapCopyright() {
        try {

            return resource.getString("URCap_Copyright");
        } catch (Exception e) {
            return "!URCap_Copyright!";
        }
    }

    @Override
    public String urcapDescription() {
        try {
            return resource.getString("URCap_Description");
        } catch (Exception e) {
            return "!URCap_Description!";
        }
    }

    @Override
    public String urcapErrorheader() {
        try {
            return resource.getString("URCap_ErrorHeader");
        } catch (Exception e) {
            return "!URCap_ErrorHeader!";
        }
    }

    @Override
    public String urcapErrorcontact() {
        try {
            return resource.getString("URCap_ErrorContact");
        } catch (Exception e) {
            return "!URCap_ErrorContact!";
        }
    }

    @Override
    @Deprecated
    public String get(String key) {
        try {
            return resource.getString(key);
        } catch (Exception e) {
            // Uses the same fallback as the fixed getters: a missing key "Foo" returns "!Foo!".
            return "!" + key + "!";
        }
    }
    
    @Override
    public boolean contains(String key) {
        // containsKey also checks the parent bundles, so keys found only in the root bundle count.
        return resource.containsKey(key);
    }

    @Override
    public Iterable<String> getKeys() {
        return new IterableEnumerationWrapper<>(resource.getKeys());
    }
    
    /**
     * Returns a new instance on every call, sharing the already loaded root bundle.
     */
    public TextResource getDefaultLocale() {
        return new TextResourceImpl(defaultResource);
    }

}
