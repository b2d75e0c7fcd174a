/*
 * Does the same job for one category's message feed, working with RSSParser2. run opens the URL on
 * this thread and feeds the stream to RSSParser2.parse(InputStream), so each itemParsed2 callback
 * also runs here. The stream and the connection are closed whether parsing succeeds or fails.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class RSSFetcher2 extends Thread {
    private final String url;
    private final RSSParser2 parser;

    RSSFetcher2(RSSParser2 parser, String url) {
        this.parser = parser;
        this.url = url;
    }

    
    
    public void run() {
        HttpConnection hc = null;
        InputStream is = null;
        try {
            // The URL comes from RSSParser2.parse(String). The opened connection must be an
            // HttpConnection, or the cast fails.
            hc = (HttpConnection)Connector.open(url);
            is = hc.openInputStream();
            parser.parse(is);
        } catch(IOException ioe) {
            // Only IOExceptions are forwarded to the listener; the stream and the connection are
            // always closed afterwards.
            parser.mRSSListener2.exception(ioe);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch(IOException ignored) {
                }
            }
            if (hc != null) {
                try {
                    hc.close();
                } catch(IOException ignored) {
                }
            }
        }
    }
    
}
