/*
 * Stand-in for kXML 1's pull parser (org.kxml.parser), which no registry serves: only the members
 * that hello.RSSParser and hello.RSSParser2 call. The JDK's javax.xml.stream does the tokenising.
 */
package org.kxml.parser;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.kxml.Xml;

public class XmlParser {
    private final XMLStreamReader reader;
    private ParseEvent next;

    public XmlParser(Reader in) throws IOException {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        try {
            reader = factory.createXMLStreamReader(in);
        } catch (XMLStreamException e) {
            throw new IOException(e.toString());
        }
    }

    /** Passes over whitespace, so that the next read starts at content. */
    public void skip() throws IOException {
        while (peek().getType() == Xml.WHITESPACE) {
            next = null;
        }
    }

    public ParseEvent read() throws IOException {
        ParseEvent event = peek();
        next = null;
        return event;
    }

    /** Consumes events up to the first of this type and name (a null namespace matches any) and returns it. */
    public ParseEvent read(int type, String namespace, String name) throws IOException {
        while (true) {
            ParseEvent event = read();
            // kXML 1 throws on a mismatch; this stub skips until an event matches.
            if (event.getType() == type && name.equals(event.getName())
                    && (namespace == null || namespace.equals(event.namespace))) {
                return event;
            }
        }
    }

    private ParseEvent peek() throws IOException {
        try {
            while (next == null) {
                if (!reader.hasNext()) {
                    // Past the end this throws EOFException; kXML 1 returns an END_DOCUMENT event
                    // instead.
                    throw new EOFException("read past the end of the input");
                }
                switch (reader.next()) {
                case XMLStreamConstants.START_ELEMENT:
                    next = new ParseEvent(Xml.START_TAG, reader.getNamespaceURI(), reader.getLocalName(), null);
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    next = new ParseEvent(Xml.END_TAG, reader.getNamespaceURI(), reader.getLocalName(), null);
                    break;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.CDATA:
                case XMLStreamConstants.SPACE:
                    next = new ParseEvent(reader.isWhiteSpace() ? Xml.WHITESPACE : Xml.TEXT,
                            null, null, reader.getText());
                    break;
                default:
                    // comments, processing instructions and the document's end carry no content
                }
            }
        } catch (XMLStreamException e) {
            throw new IOException(e.toString());
        }
        return next;
    }
}
