package hello;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Fetches the URL over HTTP and parses the response on this thread, so itemParsed2 runs off the UI
 * thread.
 */
final class RSSFetcher2 extends Thread {
    private final String url;
    private final RSSParser2 parser;

    RSSFetcher2(RSSParser2 parser, String url) {
        this.parser = parser;
        this.url = url;
    }

    
    
    public void run() {
        HttpConnection hc = null;
        try {
            hc = (HttpConnection)Connector.open(url);
            parser.parse(hc.openInputStream());
        } catch(IOException ioe) {
            // Only IOExceptions are forwarded to the listener; the connection is always closed
            // afterwards.
            parser.mRSSListener2.exception(ioe);
        } finally {
            if (hc != null) {
                try {
                    hc.close();
                } catch(IOException ignored) {
                }
            }
        }
    }
    
}
