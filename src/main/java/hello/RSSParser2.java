/*
 * Reads one category's message feed with kXML and reports each message to an RSSListener2.
 * parse(String) starts an RSSFetcher2 thread that calls parse(InputStream) back. After the root
 * sms start tag, each item element gives one itemParsed2 call with its title and data text, and
 * any other element is skipped whole. Unlike RSSParser, no skip() call comes before the root tag
 * is read.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.kxml.Xml;
import org.kxml.parser.ParseEvent;
import org.kxml.parser.XmlParser;

public class RSSParser2{
    /**
     * Must be set before parse(String) runs, since RSSFetcher2 reads it on IOException and parse
     * reads it for every item.
     */
    protected RSSListener2 mRSSListener2;  
    
    // Set the listener for RSS events
    public void setRSSListener2(RSSListener2 rssl) {
        mRSSListener2 = rssl;
    }
    
    // Start parsing the RSS file
    public void parse(String url) {
        Thread t = new RSSFetcher2(this, url);
        t.start();
    }
    
    // Start parsing the RSS file as an InputStream
    public void parse(InputStream is)
    throws IOException {
        Reader r = new InputStreamReader(is);
        XmlParser parser=new XmlParser(r);   
        ParseEvent pe = null;              
        // The root sms start tag is consumed here, so the loop below starts at the first child of
        // sms.
        parser.read(Xml.START_TAG, null, "sms");
        try {
        	boolean trucking=true;
        while (trucking) {
            pe = parser.read();
            if( pe.getType()==Xml.START_TAG){
                String tag = pe.getName();
                     
                // Worked example: <item><title>T</title><data>D</data></item> gives
                // itemParsed2("T", "D"). A missing child stays null.
                if (tag.equals("item")) {
                    
                    String  data= null;
                    String  title = null;
                    
                    
                    while (true)
                    {
                    	// pe starts as the item start tag, so the first check never matches, and
                    	// the loop runs until the item's own end tag.
                    	if(pe.getType()==Xml.END_TAG && pe.getName().equals(tag))
                        break;
                    	
                    	pe = parser.read();
                        if( pe.getType()==Xml.START_TAG && pe.getName().equals("title"))
                        {
                        	pe = parser.read();
                            title= pe.getText();
                            
                        }
                        else if( pe.getType()==Xml.START_TAG && pe.getName().equals("data"))
                        {
                        	pe = parser.read();
                        	data=pe.getText();                      	
                        }             
                        
                    }
                    // The title comes first, then the data. SMSStore keeps the two in parallel
                    // Vectors indexed like the list rows.
                    mRSSListener2.itemParsed2(title,data);                  
               } 
                else
                {   
                    // skip the whole unknown element
                    while(true)
                    {
                        if(pe.getType()==Xml.END_TAG && pe.getName().equals(tag))
                            break;
                        
                        pe=parser.read();
                    }
                    
                    
                }
                
            }
            // Only the "sms" end tag ends the loop; an IOException goes to the caller, which tells
            // the listener, and other errors end it through the catch.
            if (pe.getType() == Xml.END_TAG && pe.getName().equals("sms"))
                trucking=false; 
           
        } 
        }
        catch (RuntimeException e)
        {
            // The error is only printed. Messages reported before it stay in the listener's lists.
            System.out.println("Excepion occured");
        }
                
    }
}
