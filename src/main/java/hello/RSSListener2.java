package hello;

import java.io.IOException;

/**
 * Like RSSListener, but items carry only title and link.
 */
public interface RSSListener2 {
    void itemParsed2(String title,String link);
    void exception(IOException ie);
}
