/*
 * Turns an OSGi bundle's manifest headers into display metadata, either as one string or as an
 * ordered map from label to value, with every label taken from the injected TextResource. Callers
 * pick the fields with a set of BundleMetaField values, and the one-argument buildMetaInfo asks
 * for all of them. LICENSE is honoured only by the string builder, which reads META-INF/LICENSE
 * from inside the bundle. Two static helpers stand apart from the injected state: one copies
 * bundle entries into the bundle's data area, and one reads a single header, falling back to "".
 */
package com.ur.polyscope.urcaps;

import com.ur.lang.StringUtils;
import com.ur.util.URLUtils;
import com.ur.util.swing.HTML;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Dictionary;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.FileUtils;
import org.osgi.framework.Bundle;

/**
 * You need to get the Bundle instance when using this utility.
 * One way to get the Bundle is to use this line:
 *    FrameworkUtil.getBundle(this.getClass())
 *
 */
@Singleton 
public class BundleUtils {

    private static final String BUNDLE_LICENSE_TYPE = "Bundle-LicenseType";
    /**
     * Computed once when the class loads, then used as the separator after each info line and
     * after each license line.
     */
    private static final String NEWLINE = HTML.br();
    private final TextResource textResource;

    @Inject
    public BundleUtils(TextResource textResource){
        this.textResource = textResource;
    }
    
    /**
     * @param bundle a bundle instance
     * @return a string containing the bundle meta data 
     */
    public String buildMetaInfo(Bundle bundle) {
        // Every BundleMetaField is included here, so the license file is also read whenever the
        // bundle has one.
        return buildMetaInfo(bundle, EnumSet.allOf(BundleMetaField.class));
    }

    /**
     * LICENSE is read only by buildMetaInfo(Bundle, EnumSet), and buildMetaInfoMap ignores it.
     */
    public enum BundleMetaField {
        NAME, VERSION, DEVELOPER, CONTACT_INFO, DESCRIPTION, COPYRIGHT, LICENSE_TYPE, LICENSE
    }
    
    /**
     * @param bundle a bundle instance
     * @return a map containing the bundle meta data 
     */
    public Map<String, String> buildMetaInfoMap(Bundle bundle, EnumSet<BundleMetaField> includeFields) {
        Dictionary<String, String> headers = bundle.getHeaders();
        // A LinkedHashMap keeps insertion order, so the entries come out in the order of the calls
        // below, name first and license type last; the HashMap type matches the putInMap
        // parameter.
        HashMap<String, String> content = new LinkedHashMap<>();
        putInMap(content, headers, this.textResource.urcapName(), "Bundle-Name", includeFields.contains(BundleMetaField.NAME));
        putInMap(content, headers, this.textResource.urcapVersion(), "Bundle-Version", includeFields.contains(BundleMetaField.VERSION));
        putInMap(content, headers, this.textResource.Developer(), "Bundle-Vendor", includeFields.contains(BundleMetaField.DEVELOPER));
        putInMap(content, headers, this.textResource.urcapContactinfo(), "Bundle-ContactAddress", includeFields.contains(BundleMetaField.CONTACT_INFO));
        putInMap(content, headers, this.textResource.urcapDescription(), "Bundle-Description", includeFields.contains(BundleMetaField.DESCRIPTION));
        putInMap(content, headers, this.textResource.urcapCopyright(), "Bundle-Copyright", includeFields.contains(BundleMetaField.COPYRIGHT));
        putInMap(content, headers, this.textResource.urcapLicensetype(), BUNDLE_LICENSE_TYPE, includeFields.contains(BundleMetaField.LICENSE_TYPE));
        return content;
    }

    /**
     * Unlike appendInfo, this adds an entry for every included field even when the header is
     * absent, with the value being whatever StringUtils.ensureEmptyString returns for it.
     */
    private static void putInMap(HashMap<String, String> content, Dictionary<String, String> headers, String subject, String key, boolean include) {
        if (include) {
            putInMap(content, subject, headers.get(key));
        }
    }

    private static void putInMap(HashMap<String, String> content, String subject, String text) {
        // The colon becomes part of the key, so a label "Name" is stored as "Name:".
        content.put(subject + ":", StringUtils.ensureEmptyString(text));
    }
    
    /** 
     * @param bundle a bundle instance
     * @return a string containing the bundle meta data 
     */
    public String buildMetaInfo(Bundle bundle, EnumSet<BundleMetaField> includeFields) {
        Dictionary<String, String> headers = bundle.getHeaders();
        StringBuilder sb = new StringBuilder();
        appendInfo(sb, headers, this.textResource.urcapName(), "Bundle-Name", includeFields.contains(BundleMetaField.NAME));
        appendInfo(sb, headers, this.textResource.urcapVersion(), "Bundle-Version", includeFields.contains(BundleMetaField.VERSION));
        appendInfo(sb, headers, this.textResource.Developer(), "Bundle-Vendor", includeFields.contains(BundleMetaField.DEVELOPER));
        appendInfo(sb, headers, this.textResource.urcapContactinfo(), "Bundle-ContactAddress", includeFields.contains(BundleMetaField.CONTACT_INFO));
        appendInfo(sb, headers, this.textResource.urcapDescription(), "Bundle-Description", includeFields.contains(BundleMetaField.DESCRIPTION));
        appendInfo(sb, headers, this.textResource.urcapCopyright(), "Bundle-Copyright", includeFields.contains(BundleMetaField.COPYRIGHT));
        appendInfo(sb, headers, this.textResource.urcapLicensetype(), BUNDLE_LICENSE_TYPE, includeFields.contains(BundleMetaField.LICENSE_TYPE));
        // The license is appended after all header fields, so it always ends the text.
        if (includeFields.contains(BundleMetaField.LICENSE)) {
            String license = readFileFromBundle(bundle);
            // A null result, from a missing resource or a read error, drops the whole license
            // section, label included.
            if(license!=null){
                // The leading NEWLINE puts the license below its bold label; for a two-line file
                // "A","B" the output is label, ": ", NEWLINE, "A", NEWLINE, "B", NEWLINE, and then
                // the NEWLINE that appendInfo adds.
                appendInfo(sb, this.textResource.urcapLicense(), NEWLINE+license);
            }
        }
        return sb.toString();
    }

    private static void appendInfo(StringBuilder sb, Dictionary<String, String> headers, String subject, String key, boolean include) {
        if (include) {
            appendInfo(sb, subject, headers.get(key));
        }
    }

    /**
     * A null text means the header is absent, so the whole line is skipped; if no included header
     * exists, the result is an empty string.
     */
    private static void appendInfo(StringBuilder sb, String subject, String text) {
        if (text != null) {
            sb.append(HTML.fontBold(subject)).append(": ").append(text).append(NEWLINE);
        }
    }

    /**
     * Reads lines only while the reader reports ready(), adding NEWLINE after each line; returns
     * null when there is no META-INF/LICENSE or an IOException occurs.
     */
    private static String readFileFromBundle(Bundle bundle) {
        final URL url = bundle.getResource("META-INF/LICENSE");
        if(url != null){
            try {
                // With no charset given, InputStreamReader decodes with the platform default
                // charset.
                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
                StringBuilder sb = new StringBuilder();
                while(br.ready()){
                    sb.append(br.readLine()).append(NEWLINE);
                }
                return sb.toString();
            } catch (IOException e) {
                return null;
            }
        } 
        else 
        {
            return null;
        }
    }

    /**
     * Extracts the bundle entries below the given source into the bundle's data area.
     * @throws UncheckedIOException if an entry can't be written there
     */
    public static void extractFromBundle(Bundle bundle, URL sourceUrl){
        try {
            final File destinationDir = bundle.getDataFile("");
            // The "*" pattern with recurse=true lists every entry under the source path, including
            // directory entries whose paths end in "/"; findEntries returns null when nothing
            // matches, which the loop condition handles.
            final Enumeration<URL> resource = bundle.findEntries(URLUtils.getPath(sourceUrl), "*", true);
            while (resource != null && resource.hasMoreElements()) {
                final URL url = resource.nextElement();
                final String urlPath = URLUtils.getPath(url);
                // The full entry path from URLUtils.getPath is kept under destinationDir, so the
                // source's own folders are recreated there and not stripped.
                final File dest = new File(destinationDir, urlPath);
                if (urlPath.endsWith("/")) {
                    // forceMkdir creates any missing parents and succeeds if the directory already
                    // exists.
                    FileUtils.forceMkdir(dest);
                } else {
                    final InputStream is = bundle.getEntry(urlPath).openStream();
                    // copyInputStreamToFile creates parent directories as needed and overwrites an
                    // existing file.
                    FileUtils.copyInputStreamToFile(is, dest);
                    is.close();
                    // Every extracted file is marked executable, whatever its content; the boolean
                    // result is ignored.
                    dest.setExecutable(true);
                }
            }

        } catch (IOException e) {
            // The first I/O failure stops the extraction, and files already written are left in
            // place.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Never returns null: a null bundle or an absent header both give "".
     */
    public static String getBundleAttribute(Bundle bundle, String attribute) {
        String value = "";
        if (bundle != null) {
            Dictionary<String, String> headers = bundle.getHeaders();
            value = headers.get(attribute);
            if (value == null) {
                value = "";
            }
        }

        return value;
    }

}
