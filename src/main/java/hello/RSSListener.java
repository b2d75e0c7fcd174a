package hello;

import java.io.IOException;

/**
 * Callback for each item found by an RSS parser; exception receives I/O errors.
 */
public interface RSSListener {
    void itemParsed(String title,String link,String description,String date);
    void exception(IOException ie);
}
