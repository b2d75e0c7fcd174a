package hello;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Opens the URL as an HTTP connection and parses the response on this thread. Listener callbacks
 * therefore arrive off the UI thread.
 */
final class RSSFetcher extends Thread {
    private final String url;
    private final RSSParser parser;

    RSSFetcher(RSSParser parser, String url) {
        this.parser = parser;
        this.url = url;
    }

    
    
    public void run() {
        HttpConnection hc = null;
        try {
            hc = (HttpConnection)Connector.open(url);
            parser.parse(hc.openInputStream());
        } catch(IOException ioe) {
            // Only IOExceptions reach the listener. Other parsing errors are caught inside parse.
            parser.mRSSListener.exception(ioe);
        } finally {
            // The connection is closed on every path, and a failing close is ignored.
            if (hc != null) {
                try {
                    hc.close();
                } catch(IOException ignored) {
                }
            }
        }
    }
    
}
