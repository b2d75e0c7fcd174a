/*
 * Reads a catalog XML document with the kXML pull parser and reports each category to an
 * RSSListener. parse(String) only starts an RSSFetcher thread. That thread calls
 * parse(InputStream) back, so the listener must be set first and callbacks arrive off the caller's
 * thread. parse(InputStream) consumes the root sms start tag and walks its children. Each category
 * element produces one itemParsed call, and any other element is read through to its end tag and
 * dropped.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.kxml.Xml;
import org.kxml.parser.ParseEvent;
import org.kxml.parser.XmlParser;

public class RSSParser{
    /**
     * Read both by parse(InputStream) and by RSSFetcher when it reports an IOException, so every
     * path needs it to be non-null.
     */
    protected RSSListener mRSSListener;  
    
    // Set the listener for RSS events
    public void setRSSListener(RSSListener rssl) {
        mRSSListener = rssl;
    }
    
    // Start parsing the RSS file
    public void parse(String url) {
        Thread t = new RSSFetcher(this, url);
        t.start();
    }
    
    // Start parsing the RSS file as an InputStream
    public void parse(InputStream is)
    throws IOException {
        Reader r = new InputStreamReader(is);
        XmlParser parser=new XmlParser(r);   
        ParseEvent pe = null;
        parser.skip(); 
        
        // Consumes the root sms start tag before the loop, so the loop reads only the children of
        // sms.
        parser.read(Xml.START_TAG, null, "sms");
        boolean trucking=true;
        try {
        while (trucking) {
            pe = parser.read();
            if( pe.getType()==Xml.START_TAG){
                String tag = pe.getName();
                                      
                // Worked example: <category><title>A</title><path>p</path></category> gives
                // itemParsed("A", "p", null, null). The four fields start as null, so a child that
                // is absent is reported as null.
                if (tag.equals("category")) {
                    
                    String  cat_title = null;
                    String  cat_icon = null;
                    String  cat_count = null;
                    String cat_path= null;
                    
                    while (true)
                    {
                    	// On the first pass pe is still the category start tag, so the check can
                    	// only end the loop after the matching end tag has been read.
                    	if(pe.getType()==Xml.END_TAG && pe.getName().equals(tag))
                        break;
                    	
                    	pe = parser.read();
                        // A child's value is the text of the single event read right after its
                        // start tag. Text that arrives in more than one event is not joined.
                        if( pe.getType()==Xml.START_TAG && pe.getName().equals("title"))
                        {
                        	pe = parser.read();
                            cat_title= pe.getText();
                            System.out.println("------------10--20----------------\n" + cat_title);
                        }
                        else if( pe.getType()==Xml.START_TAG && pe.getName().equals("path"))
                        {
                        	pe = parser.read();
                        	cat_path=pe.getText();                      	
                        }             
                        else if( pe.getType()==Xml.START_TAG &&  pe.getName().equals("count"))
                        {  
                        	pe = parser.read();
                        	cat_count=pe.getText();
                        }
                        else if(pe.getType()==Xml.START_TAG &&  pe.getName().equals("icon"))
                        {
                        	pe = parser.read();
                        	cat_icon=pe.getText();
                        }
                        
                    }
                    // Called once per category, after its end tag. The arguments go in the order
                    // title, path, count, icon, which differs from the order of the local
                    // declarations.
                    mRSSListener.itemParsed(cat_title, cat_path, cat_count, cat_icon);                    
                } 
                else
                {   
                    // skip the whole unknown element
                    while(true)
                    {
                        // Matches the end tag by name only, with no depth count, so reading stops
                        // at the first end tag with the same name.
                        if(pe.getType()==Xml.END_TAG && pe.getName().equals(tag))
                            break;
                        
                        pe=parser.read();
                    }
                    
                    
                }
                
            }
            // Only the "sms" end tag stops the loop. An IOException, including running out of
            // input, goes to the caller, which tells the listener; other errors end parsing here.
            if (pe.getType() == Xml.END_TAG && pe.getName().equals("sms"))
               trucking=false; 
           
        } 
        }
        catch (RuntimeException e)
        {
            // A RuntimeException is only printed. The listener is not told, and the categories
            // already reported stay reported.
            System.out.println("Excepion occured");
        }
        
        
        
        
    }
    
   
    
}
