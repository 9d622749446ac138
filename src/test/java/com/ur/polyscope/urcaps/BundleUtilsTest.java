/*
 * Tests BundleUtils on two bundles built in memory and installed once into one embedded Felix
 * framework that every test shares. One bundle has every descriptive header, a META-INF/LICENSE
 * file and a daemon folder; the other has only a name. The framework is started before the
 * installs and stopped after the last test.
 */
package com.ur.polyscope.urcaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.PolyScope;
import com.ur.polyscope.urcaps.BundleUtils.BundleMetaField;
import com.ur.polyscope.urcaps.impl.TextResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

public class BundleUtilsTest {

    private static Framework framework;
    private static Bundle urcap;
    private static Bundle bare;
    /**
     * Uses root-locale texts, so the labels expected below are the root texts such as Name and
     * Developer.
     */
    private final BundleUtils bundleUtils = new BundleUtils(new TextResourceImpl(Locale.ROOT));

    @BeforeClass
    public static void installUrcaps() throws Exception {
        // Must run before the installs, since install uses this framework's bundle context.
        framework = PolyScope.startFramework();
        // Entries come as name and content pairs. daemon/logs/ with empty content becomes a
        // directory entry, and other.txt lies outside daemon/ so the extraction test can show it
        // is left behind.
        urcap = install("urcap", "Bundle-Name: Gripper\nBundle-Version: 1.2.0\nBundle-Vendor: Acme\n"
                + "Bundle-ContactAddress: acme@example.com\nBundle-Description: Opens and closes\n"
                + "Bundle-Copyright: 2026 Acme\nBundle-LicenseType: MIT\n",
                "META-INF/LICENSE", "Permission is granted\nto anyone\n",
                "daemon/run.sh", "#!/bin/sh\necho run\n", "daemon/lib/conf.txt", "speed=3\n", "daemon/logs/", "",
                "other.txt", "not extracted\n");
        bare = install("bare", "Bundle-Name: Bare\n");
    }

    @AfterClass
    public static void stopFramework() throws Exception {
        framework.stop();
        framework.waitForStop(0);
    }

    private static Bundle install(String name, String headers, String... entries) throws Exception {
        String manifest = "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: " + name + "\n" + headers;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Handing the manifest to the JarOutputStream constructor writes it as the jar's manifest
        // entry, where the framework reads the bundle headers.
        try (JarOutputStream jar = new JarOutputStream(bytes,
                new Manifest(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))))) {
            for (int i = 0; i < entries.length; i += 2) {
                jar.putNextEntry(new ZipEntry(entries[i]));
                jar.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return framework.getBundleContext().installBundle(name, new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void buildsOneHtmlLinePerHeaderThenTheLicense() {
        assertEquals("<b>Name</b>: Gripper<br><b>Version</b>: 1.2.0<br><b>Developer</b>: Acme<br>"
                + "<b>Contact info</b>: acme@example.com<br><b>Description</b>: Opens and closes<br>"
                + "<b>Copyright</b>: 2026 Acme<br><b>License type</b>: MIT<br>"
                + "<b>License</b>: <br>Permission is granted<br>to anyone<br><br>",
                bundleUtils.buildMetaInfo(urcap));
    }

    @Test
    public void leavesOutMissingHeadersAndFieldsNotAskedFor() {
        // Only the field asked for is shown. bare lacks every other header and the license file,
        // so just its Name line appears, with no empty labels.
        assertEquals("<b>Version</b>: 1.2.0<br>",
                bundleUtils.buildMetaInfo(urcap, EnumSet.of(BundleMetaField.VERSION)));
        assertEquals("<b>Name</b>: Bare<br>", bundleUtils.buildMetaInfo(bare));
    }

    @Test
    public void mapsEachLabelToItsValueAndAMissingHeaderToEmpty() {
        // A LinkedHashMap compared through toString, so the label order is checked as well; there
        // is no License entry even though every field is asked for.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Name:", "Bare");
        expected.put("Version:", "");
        expected.put("Developer:", "");
        expected.put("Contact info:", "");
        expected.put("Description:", "");
        expected.put("Copyright:", "");
        expected.put("License type:", "");

        Map<String, String> map = bundleUtils.buildMetaInfoMap(bare, EnumSet.allOf(BundleMetaField.class));

        assertEquals(expected.toString(), map.toString());
        // Map.of is compared with equals, so only the single entry matters here.
        assertEquals(Map.of("Developer:", "Acme"),
                bundleUtils.buildMetaInfoMap(urcap, EnumSet.of(BundleMetaField.DEVELOPER)));
    }

    @Test
    public void extractsTheFolderIntoTheDataAreaAsExecutables() throws IOException {
        // Passing the folder's entry URL extracts everything under daemon/ into the data area at
        // the same relative paths, with files made executable.
        BundleUtils.extractFromBundle(urcap, urcap.getEntry("daemon/"));

        File data = urcap.getDataFile("");
        File run = new File(data, "daemon/run.sh");
        assertEquals("#!/bin/sh\necho run\n", Files.readString(run.toPath()));
        assertEquals("speed=3\n", Files.readString(new File(data, "daemon/lib/conf.txt").toPath()));
        assertTrue(run.canExecute());
        assertFalse(new File(data, "other.txt").exists());

        // A directory in place of run.sh makes writing that file fail, which surfaces as an
        // UncheckedIOException rather than a checked IOException.
        assertTrue(run.delete() && run.mkdir());
        assertThrows(UncheckedIOException.class, () -> BundleUtils.extractFromBundle(urcap, urcap.getEntry("daemon/")));
        File logs = new File(data, "daemon/logs");
        // Clearing run.sh's path again and putting a plain file where daemon/logs should be makes
        // the directory entry fail instead.
        assertTrue(run.delete() && logs.delete() && logs.createNewFile());
        assertThrows(UncheckedIOException.class, () -> BundleUtils.extractFromBundle(urcap, urcap.getEntry("daemon/")));
    }

    @Test
    public void givesOneHeaderOrEmpty() {
        assertEquals("Acme", BundleUtils.getBundleAttribute(urcap, "Bundle-Vendor"));
        assertEquals("", BundleUtils.getBundleAttribute(bare, "Bundle-Vendor"));
        // A missing header and a null bundle both give an empty string, not null.
        assertEquals("", BundleUtils.getBundleAttribute(null, "Bundle-Vendor"));
    }
}
