/*
 * Stand-in for kXML 1's parse event (org.kxml.parser), which no registry serves: only the members
 * that hello.RSSParser and hello.RSSParser2 call.
 */
package org.kxml.parser;

public class ParseEvent {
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
