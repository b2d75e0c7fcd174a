/*
 * Fetches the category catalog over HTTP on its own thread. RSSParser.parse(String) starts it, and
 * run opens the stored URL and passes the response stream to RSSParser.parse(InputStream). Parsing
 * and every listener callback therefore run on this thread, not on the caller's thread.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class RSSFetcher extends Thread {
    private final String url;
    private final RSSParser parser;

    RSSFetcher(RSSParser parser, String url) {
        this.parser = parser;
        this.url = url;
    }

    
    
    public void run() {
        HttpConnection hc = null;
        InputStream is = null;
        try {
            hc = (HttpConnection)Connector.open(url);
            is = hc.openInputStream();
            parser.parse(is);
        } catch(IOException ioe) {
            // mRSSListener is read directly here, so setRSSListener must have been called before
            // the fetch starts.
            parser.mRSSListener.exception(ioe);
        } finally {
            // The stream and the connection are closed on every path, and a failing close is ignored.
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
