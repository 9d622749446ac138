/*
 * Checks the texts TextResourceImpl reads for the root locale, through the typed accessors and by
 * key, and that another locale's file is read as UTF-8.
 */
package com.ur.polyscope.urcaps.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.urcaps.TextResource;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class TextResourceImplTest {

    @Test
    public void givesTheTextsOfTheFileAndMarksAMissingKey() {
        TextResource texts = new TextResourceImpl(Locale.ROOT);

        assertEquals(List.of("Name", "Version", "Developer", "Contact info", "License type", "License",
                "Copyright", "Description", "URCap error", "Please contact the URCap's developer"),
                List.of(texts.urcapName(), texts.urcapVersion(), texts.Developer(), texts.urcapContactinfo(),
                        texts.urcapLicensetype(), texts.urcapLicense(), texts.urcapCopyright(),
                        texts.urcapDescription(), texts.urcapErrorheader(), texts.urcapErrorcontact()));
        assertEquals("Name", texts.get("URCap_Name"));
        // A key not in the file comes back wrapped in exclamation marks instead of null.
        assertEquals("!No_Such_Key!", texts.get("No_Such_Key"));
        assertTrue(texts.contains("URCap_ErrorContact"));
        assertFalse(texts.contains("No_Such_Key"));
        // The keys are collected into a set, so the comparison ignores the order in which getKeys
        // gives them.
        Set<String> keys = new TreeSet<>();
        texts.getKeys().forEach(keys::add);
        assertEquals(Set.of("URCap_Name", "URCap_Version", "Developer", "URCap_ContactInfo", "URCap_LicenseType",
                "URCap_License", "URCap_Copyright", "URCap_Description", "URCap_ErrorHeader", "URCap_ErrorContact"),
                keys);
    }

    @Test
    public void readsTheLocaleFileAsUtf8WhileTheDefaultLocaleKeepsTheRootTexts() {
        TextResourceImpl texts = new TextResourceImpl(new Locale("da"));

        // The å only comes out right if the Danish file is decoded as UTF-8.
        assertEquals("Navn på URCap", texts.urcapName());
        assertEquals("Version", texts.urcapVersion());
        // getDefaultLocale still gives the root texts, whatever locale this instance was built
        // with.
        assertEquals("Name", texts.getDefaultLocale().urcapName());
    }
}
