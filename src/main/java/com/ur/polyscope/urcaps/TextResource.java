package com.ur.polyscope.urcaps;

import com.ur.lang.resources.Key;

/**
 *  Interface for the several text resources used by URCaps
 */
public interface TextResource {

    /**
     * @return The URCap name
     */
    @Key("URCap_Name")
    String urcapName();

    /**
     * @return The URCap version
     */
    @Key("URCap_Version")
    String urcapVersion();

    /**
     * @return The URCap developer
     */
    @Key("Developer")
    String Developer();

    /**
     * @return The URCap contact info
     */
    @Key("URCap_ContactInfo")
    String urcapContactinfo();

    /**
     * @return The URCap license type
     */
    @Key("URCap_LicenseType")
    String urcapLicensetype();

    /**
     * @return The URCap license
     */
    @Key("URCap_License")
    String urcapLicense();

    /**
     * @return The URCap copyright
     */
    @Key("URCap_Copyright")
    String urcapCopyright();

    /**
     * @return The URCap description
     */
    @Key("URCap_Description")
    String urcapDescription();

    /**
     * @return The error header
     */
    @Key("URCap_ErrorHeader")
    String urcapErrorheader();

    /**
     * @return The error contact text
     */
    @Key("URCap_ErrorContact")
    String urcapErrorcontact();
    
    /**
     * Gets the locale specific translated value for any string from the bundle file.
     * @param key The name of the string to be found in the language bundle
     * @return The translated string
     */
    String get(String key);

    /**
     * Tells whether the key resolves, so callers can tell a real value from the fallback text that
     * lookups return for missing keys.
     */
    boolean contains(String key);


    /**
     * @return An collection of all keys in the current .properties (bundle) file
     */
    Iterable<String> getKeys();

}
