/*
 * Callback interface that receives parsed item fields as strings, or an IOException.
 */
package hello;

import java.io.IOException;

public interface RSSListener {
    void itemParsed(String title,String path,String count,String icon);
    void exception(IOException ie);
}
