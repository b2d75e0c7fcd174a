/*
 * Feeds small XML documents through RSSParser and RSSParser2 and compares the callbacks they make,
 * recorded as strings in order. The test itself is the listener for both parsers, so calls
 * collects category callbacks as title|path|count|icon and item callbacks as title|data. A null
 * field shows as the word null.
 */
package hello;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The feed rules of RSSParser (categories) and RSSParser2 (items). */
public class ParserTest implements RSSListener, RSSListener2 {
    /**
     * Cleared by each helper before parsing, so a returned list holds one parse's calls and must
     * be compared before the next helper runs.
     */
    private final List<String> calls = new ArrayList<String>();

    public void itemParsed(String title, String path, String count, String icon) {
        calls.add(title + "|" + path + "|" + count + "|" + icon);
    }

    public void itemParsed2(String title, String data) {
        calls.add(title + "|" + data);
    }

    public void exception(IOException ie) {
        calls.add("exception");
    }

    private List<String> categories(String feed) throws IOException {
        calls.clear();
        RSSParser parser = new RSSParser();
        parser.setRSSListener(this);
        try {
            parser.parse(new ByteArrayInputStream(feed.getBytes("UTF-8")));
        } catch (IOException e) {
            // Recording the throw after the delivered entries lets a test check both what was
            // parsed before a failure and that it failed.
            calls.add("thrown"); // the fetcher hands it to the listener
        }
        return calls;
    }

    private List<String> items(String feed) throws IOException {
        calls.clear();
        RSSParser2 parser = new RSSParser2();
        parser.setRSSListener2(this);
        try {
            parser.parse(new ByteArrayInputStream(feed.getBytes("UTF-8")));
        } catch (IOException e) {
            calls.add("thrown");
        }
        return calls;
    }

    @Test
    public void aMissingChildArrivesAsNull() throws Exception {
        // Count and icon are absent, so they arrive as null; so does the title of an item without
        // one.
        assertEquals(asList("Love|love.xml|null|null"), categories(
                "<?xml version=\"1.0\"?>\n<sms>\n <category><title>Love</title><path>love.xml</path></category>\n</sms>"));
        assertEquals(asList("null|Hello"), items("<sms><item><data>Hello</data></item></sms>"));
    }

    @Test
    public void anUnknownElementIsSkipped() throws Exception {
        assertEquals(asList("Love|null|null|null"), categories(
                "<sms><banner><title>Ad</title></banner><category><title>Love</title></category></sms>"));
        assertEquals(asList("Hi|Hello"), items(
                "<sms><banner><title>Ad</title></banner><item><title>Hi</title><data>Hello</data></item></sms>"));
    }

    @Test
    public void aFeedCutShortIsThrownAfterTheEntriesBeforeIt() throws Exception {
        // The second entry never closes: the first is reported, the cut one is not, and parse
        // throws at the end of input.
        assertEquals(asList("Love|null|null|null", "thrown"), categories(
                "<sms><category><title>Love</title></category><category><title>Joy"));
        assertEquals(asList("Hi|Hello", "thrown"), items(
                "<sms><item><title>Hi</title><data>Hello</data></item><item><title>Bye"));
    }
}
