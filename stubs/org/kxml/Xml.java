/*
 * Stand-in for kXML 1's event type constants (org.kxml.Xml), which no registry serves: only those
 * that hello.RSSParser, hello.RSSParser2 and this stand-in's parser use.
 */
package org.kxml;

public class Xml {
    public static final int END_TAG = 16;
    public static final int START_TAG = 64;
    public static final int TEXT = 128;
    public static final int WHITESPACE = 256;
}
