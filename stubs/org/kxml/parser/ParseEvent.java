/*
 * Stand-in for kXML 1's parse event (org.kxml.parser), which no registry serves: only the members
 * that hello.RSSParser and hello.RSSParser2 call. 64 is a start tag and 16 an end tag, as their
 * comments give them; the text types are this stand-in's own.
 */
package org.kxml.parser;

public class ParseEvent {
    static final int START_TAG = 64;
    static final int END_TAG = 16;
    static final int TEXT = 128;
    static final int WHITESPACE = 32;

    private final int type;
    final String namespace;
    private final String name;
    private final String text;

    ParseEvent(int type, String namespace, String name, String text) {
        this.type = type;
        this.namespace = namespace;
        this.name = name;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
