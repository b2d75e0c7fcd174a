package hello;

import java.io.IOException;

/**
 * Like RSSListener, but items carry only title and data.
 */
public interface RSSListener2 {
    void itemParsed2(String title,String data);
    void exception(IOException ie);
}
