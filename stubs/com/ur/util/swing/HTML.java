package com.ur.util.swing;

/**
 * Stand-in for PolyScope's HTML helper, with only the members that this bundle calls.
 */
public final class HTML {

    private HTML() {
    }

    /**
     * @return an HTML line break
     */
    public static String br() {
        return "<br>";
    }

    /**
     * @return the text in bold
     */
    public static String fontBold(String text) {
        return "<b>" + text + "</b>";
    }
}
