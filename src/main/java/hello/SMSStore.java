/*
 * A MIDlet that browses a two-level SMS catalog fetched over HTTP and sends a chosen message as an
 * SMS. startApp, on its first run, builds an ad configuration and calls showAtStart.
 * constructorMainApp builds the screens and shows the welcome canvas, whose thread later calls
 * resumeMidlet to show the main menu. The start command fetches the categories through RSSParser,
 * and picking one fetches its messages through RSSParser2. mInitialized says which level the
 * lists, the callbacks and the select command currently belong to. Parser callbacks arrive on
 * fetcher threads and fill parallel Vectors, which commandAction indexes by the selected list row.
 */
package hello;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * <code>Sms Store</code>
 */

public class SMSStore extends MIDlet implements CommandListener,RSSListener,RSSListener2

{
    
    Thread menuThread;
    private Display mDisplay,Display_2;
    private Command mExitCommand, mDetailsCommand;
    private boolean mInitialized;
    /**
     * mTitles and mPaths are appended together by itemParsed, so index i in each describes the
     * category on row i of application.
     */
    private Vector mTitles, mcounts,mIcons;
    /**
     * mTitles2 and mData run parallel to the rows of application2. itemParsed2 fills them and the
     * back command clears them.
     */
    private Vector mTitles2,mData;
    private Vector titles;
    private Vector mPaths;
    private int count;
    private TextBox textbox;
    private TextField textfield;
    private Command exit, back,back2,back3;
    /**
     * Several of these fields are given new Command objects as screens are built. commandAction
     * compares by reference, so only the object a field holds at that moment matches.
     */
    public Command send, start, proceed,ok,ko;
    private Form compose;
    private TextField toWhom;
    private TextField message;
    
    private Alert alert;
    /**
     * Assigned by each send thread and closed in that thread's finally block.
     */
    MessageConnection clientConn;
    
    WelcomeCanvas welcome;
    /**
     * application lists the categories, application2 lists the messages of the open category, and
     * application3 shows one message's title and text.
     */
    NewApplication application,application2;
    NewApplication1 application3;
    /**
     * 0 while the welcome canvas is current, 1 once the main menu has been shown.
     */
    int APPSTATE;
    int i;
    public AMenu menu;
    AMenu mainmenu;
    ImageItem imageItem;
    Image backi, startImage, image;
    Image oki;
    Image background;
    
    boolean keepResumeOptionInMainMenu;
    int anchor;
    
    Graphics g ;
    
    
    private  int HTTP_INPUT_BUFFER_SIZE;
    
    private String SUCCESS_MESSAGE;
    
    /**
     * Text of the message last opened at the message level. The ok command pre-fills the compose
     * form from it, and share sends it.
     */
    public String data;
    public String title,title1;
    /**
     * Holds the GET URL that share builds and later passes to platformRequest.
     */
    String URL;
    
    
    
    
    
    /**
     * Reached from startApp once VservManager.startMainApp is true. It does nothing.
     */
    public void startMainApp() {
    }
    
    public void pauseMainApp()
    {
        
    }
    
    /**
     * Releases nothing itself. It fills the static configHashTable with the end-of-session ad
     * settings and calls showAtEnd. The exit command and share call it, then build and show the
     * same settings again.
     */
    public void destroyApp(boolean unconditional) 
    {
        
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure","false");
        configHashTable.put("zoneId","YOUR_ZONE_ID");
        configHashTable.put("viewMandatory","true");
        configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition","0");
        configHashTable.put("staticAdTemplate","staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vservManager = new VservManager(this,configHashTable);
        vservManager.showAtEnd();
        
    }
    
    /**
     * Called from the welcome canvas's thread when the splash ends, which brings up the main menu.
     */
    public void resumeMidlet(){
        ShowWindow(1);
    }
    
    /**
     * Any ScreenID other than 0 or 1 changes nothing.
     */
    public void ShowWindow(int ScreenID)
    {
        
        switch(ScreenID)
        {
            
            case 0: //display start screen
                
                mDisplay.setCurrent(welcome);
                APPSTATE =0;
                break;
                
            case 1: //display main menu screen
                
                
                // The start command is added again each time the menu is shown.
                mDisplay.setCurrent(mainmenu);
                mainmenu.addCommand(start);
                APPSTATE =1;
                break;
                
            default:
                break;
        }
        
        
    }
    
    /**
     * Dispatches on command identity. Every branch except exit, and a select made with no category
     * row chosen, continues to application3.deleteAll at the end.
     */
    public void commandAction(Command c, Displayable s)
    {
        
        if(c == start)
        {
            System.out.println("Error Creating start");
            
            // The Connecting form stays current until the first parsed category, or an exception
            // alert, replaces it.
            Form myform = new Form("Connecting...");
            mDisplay.setCurrent(myform);

            // exit is created here, so it stays null until start has been chosen once. itemParsed
            // later adds it to the category list.
            exit = new Command("exit", Command.EXIT, 2);
            
            application.setCommandListener(this);
            String url = "http://www.sms-catalog.example/SMS/sms.xml";
            // This is the code to launch RSS fetching in separate threads
            RSSParser rssp = new RSSParser();
            rssp.setRSSListener(this);
            rssp.parse(url);
            
            // Puts the app at the category level, so category titles may take the screen and
            // message items are dropped.
            mInitialized = false;          
            
            
        }
        else if ( c == back  )
        {
            // Leaves the message level. Both message screens and both parallel Vectors are emptied
            // together, so indexes stay aligned for the next category.
            mDisplay.setCurrent(application);
            mInitialized = false;
            application2.deleteAll();
            application3.deleteAll();
            mTitles2.removeAllElements();
            mData.removeAllElements();
            
        }
        else if (c == ko )
        {
            // The ko command only prints.
            System.out.println("bbbb");
        }
        else if ((c == mDetailsCommand) || (c == List.SELECT_COMMAND))
        {
            
            //Display record
            int selectedIndex = application.getSelectedIndex(); 
            int selectedIndex2 = application2.getSelectedIndex();
            // Returns when no category row is selected (-1), checked at either level.
            if (selectedIndex == -1) {
                return;
            }
            
            // At the category level, the selected row picks the title and path at the same index,
            // and the path names the message feed to fetch into application2.
            if (!mInitialized)
            {
                System.out.println("------------456-----2222----start---------\n"+ mInitialized);
                //get handle to selected title
                title = (String) mTitles.elementAt(selectedIndex);
                String path = (String) mPaths.elementAt(selectedIndex);
                
                back  = new Command("back", Command.BACK,2);
                application2.addCommand(back);
                application2.setCommandListener(this);
                mDisplay.setCurrent(application2);            

                 // The category's path is appended to the fixed base directory. For example, a
                 // path of love.xml is requested from the same SMS directory as the catalog.
                 String url2 = "http://www.sms-catalog.example/SMS/"+path;
				 // Set before the fetch starts, so no item arrives before it; later selections are
				 // read from application2.
				 mInitialized = true;
                 RSSParser2 rssp2 = new RSSParser2();
                 rssp2.setRSSListener2(this);
                 rssp2.parse(url2);           
           
                
            }
            
            else if (  mInitialized)
            {
               
                
                // At the message level, the row selected in application2 picks the matching
                // entries in mData and mTitles2. The back3, ok and ko commands are created anew on
                // every open.
                back3 = new Command("back", Command.BACK,2);
                ko=new Command("ko", Command.OK,2);
                ok= new Command("ok",Command.OK,2);
                data=(String) mData.elementAt(selectedIndex2);
                title1=(String)mTitles2.elementAt(selectedIndex2);                
               
                
                application3.append(title1);
                application3.append(data);
                mDisplay.setCurrent(application3);
                application3.addCommand(ko);
                application3.addCommand(back3);
                application3.addCommand(ok);            
                // Removes exit from the message view in case it was attached.
                application3.removeCommand(exit);
                application3.setCommandListener(this); 
                
            }
            
            
            
            
        }
        else if ( c== ok)
        {
           
            // A new compose form is built on each ok. The message field is pre-filled with data
            // and capped at 600 characters. Under MIDP, a longer initial text makes the TextField
            // constructor throw IllegalArgumentException.
            compose= new Form("Compose Message");
            // The recipient field takes up to 10 characters under the PHONENUMBER constraint.
            toWhom=new TextField("To","",10,TextField.PHONENUMBER);
            message=new TextField("Message", data.toString(),600,TextField.ANY);
            
            send=new Command("Send", Command.SCREEN,0);
            // back3 now holds this SCREEN command, so Back from the compose form also goes through
            // the back3 branch to application2.
            back3 = new Command("Back", Command.SCREEN,5);
            
            compose.append(toWhom);
            compose.append(message);
            compose.addCommand(send);
            compose.addCommand(back3);
            compose.setCommandListener(this);
            mDisplay.setCurrent(compose);            
            
        }
         else if ( c == send )
         {
             
           // Read on the event thread and held in finals, so the send thread uses the values as
           // they were when Send was pressed.
           final String number = toWhom.getString();
           final String text = message.getString();
           //send the message as an SMS to the entered number
          
           if(number.equals(""))
           {
               // An empty number shows a two-second alert. Under MIDP, the alert then returns to
               // the screen that was current before it.
               alert= new Alert("Alert");
               alert.setString("Enter Mobile Number!!!");
               alert.setTimeout(2000);
               mDisplay.setCurrent(alert);
           }
           else
           {
               // The send runs on its own thread, so a slow network or a permission prompt does not
               // hold up the event thread.
               new Thread() { public void run() {
               try
               {
                // If opening fails, the alert says so and nothing is sent.
                clientConn = (MessageConnection)Connector.open("sms://"+number);
               }
               catch(Exception e)
               {
                   // The return skips the send and its finally block, because no connection was
                   // opened.
                   alert= new Alert("Alert");
                   alert.setString("Unable to connect to Station because of network problem");
                   alert.setTimeout(2000);
                   mDisplay.setCurrent(alert);
                   return;
               }
               
               try
               {
                TextMessage textMessage=(TextMessage)clientConn.newMessage(MessageConnection.TEXT_MESSAGE);
                textMessage.setAddress("sms://"+number);
                textMessage.setPayloadText(text);
                clientConn.send(textMessage);
               }
               catch(Exception e)
               {
                   // Unlike the connection alert, this one stays until the user dismisses it.
                   Alert al=new Alert("Alert", "", null,AlertType.INFO);
                   al.setTimeout(Alert.FOREVER); 
                   al.setString("Unable to send");
                   mDisplay.setCurrent(al);
               }
               finally
               {
                   // Runs after either a successful send or a send failure. Errors from close are
                   // ignored.
                   try { clientConn.close(); } catch(Exception e) {}
               }
               }}.start();
           }
          
        
         }
        
        else if ( c == back3)
        {
        	// Goes back from the message view or the compose form to the message list and stays at
        	// the message level, so the next select reads application2.
        	mDisplay.setCurrent(application2);
            
            application3.deleteAll();
            mInitialized = true;
            
        }        
        
        else if (c == exit)
        {
            
            // destroyApp already builds the end configuration and calls showAtEnd. This branch
            // then builds and shows it again, and returns before the deleteAll below.
            destroyApp(true);
            
        	configHashTable = new Hashtable();
        	configHashTable.put("staticAdOnlyOnFailure","false");
        	configHashTable.put("zoneId","YOUR_ZONE_ID");
        	configHashTable.put("viewMandatory","true");
        	configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
        	configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
        	configHashTable.put("staticAdPosition","0");
        	configHashTable.put("staticAdTemplate","staticAd_end.txt");
        	configHashTable.put("showAds", "true");
        	VservManager vservManager = new VservManager(this,configHashTable);
        	vservManager.showAtEnd();
        	return;
        	
        }  
        
        // Reached after every branch except exit and a select with no category row chosen.
        application3.deleteAll();
             
  }//end command action
    
    
    
    
    // Called when a title has been parsed
    public void itemParsed(String title, String path, String count, String icon) {
           
        // Runs on the RSSParser fetcher thread. The title and path are appended at the same index
        // as the new list row, which commandAction relies on. count and icon are received but not
        // stored.
        mTitles.addElement(title);
        mPaths.addElement(path);
        // Shown only while the category list is the user's list; once a category is open, a late
        // title does not pull the screen back.
        if (!mInitialized)
            mDisplay.setCurrent(application);
        // exit and back are adjusted on every item. Under MIDP, adding a command that is already
        // present has no effect.
        application.append(title);
        application.addCommand(exit);
        application.removeCommand(back);
        application.setCommandListener(this);
       
       
      
        
    }
    
    
    
    
    
    // Called when a title has been parsed
    public void itemParsed2(String title, String data) {
        
        // Runs on the fetcher thread. Title and data must be appended as a pair so that a list
        // index selects the matching data. Items that arrive after back belong to a list that back
        // has cleared, and are dropped.
        if (!mInitialized)
            return;
        mTitles2.addElement(title);
        mData.addElement(data);
        
        
        // Every accepted item brings application2 to the front, so the message list replaces the
        // category list as soon as the first item arrives.
        mDisplay.setCurrent(application2);
        application2.append(title);
        application2.removeCommand(exit);
        application2.addCommand(back);
        application2.setCommandListener(this);
       
      
        
    }
    
    // Called when an exception occurs while fetching or parsing the RSS
    public void exception(IOException ioe) {
        // The alert stays until dismissed. It then returns to the list of the current level,
        // chosen by mInitialized.
        Alert a = new Alert("Exception", ioe.toString(), null, null);
        a.setTimeout(Alert.FOREVER);
        mDisplay.setCurrent(a, mInitialized ? application2 : application);
    }
    
    /**
     * Returns a copy of st of the same length, with each '\n' and '\r' replaced by the character
     * '\0'. For example, "a\r\nb" becomes a, \0, \0, b. A null st throws NullPointerException.
     */
    public String replacer(String st) {
        int i=0;
        char[] s= st.toCharArray();
        int len = st.length();
        System.out.println("in replacer"+len);
               
        for(i=0;i<len;i++)
        {
            if(s[i]=='\n' || s[i]=='\r')
            {
                s[i]='\0';
                System.out.println(s[i]);
            }
        }
        
        return new String(s);
    }
    
    
    /**
     * Sends the current message to the site's index page as a GET query and reports the result
     * only on the console. The same URL then goes to platformRequest whether or not that
     * succeeded, and the exit ad sequence follows.
     */
    public void share() throws IOException {
        
        // data must be set, that is, a message must have been opened, or replacer throws
        // NullPointerException.
        String daily = replacer(data);
        System.out.println(daily+"ssss");
        
        
        try {
            System.out.println("Attempting to Connect...");
            // text is always the word SMS, and tet is the cleaned message. A message "Hi you"
            // gives a query of ?text=SMS&tet=Hi%20you.
            URL = generateGetUrl("http://sms-catalog.example/sms/index.php", "SMS", daily); 
            System.out.print("\n"+URL+"\n");         
            if ( updateSite(URL) == 1) {
                System.out.println("Sucessfully Logined in website...");
                System.out.print("Sucessfully Logined in website...");
            }
            else
            {       
                System.out.println("Failed to sign in. =(");
                System.out.print("Failed to sign in. =(");
            }
        } catch (IOException e) {
            System.out.println("Failed to Connect.  =(");
        }
        
        
        try { 
            // Under MIDP, platformRequest asks the device to handle the URL and throws
            // ConnectionNotFoundException when it cannot.
            platformRequest(URL);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
        
        destroyApp(true);
        
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure","false");
        configHashTable.put("zoneId","YOUR_ZONE_ID");
        configHashTable.put("viewMandatory","true");
        configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition","0");
        configHashTable.put("staticAdTemplate","staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vservManager = new VservManager(this,configHashTable);
        vservManager.showAtEnd();
        
    }
    
    
    /**
     * Spaces in text become "%1". tet is sent as UTF-8 with every byte other than A-Z, a-z, 0-9 and
     * "-_.~" written as %XX, so tet "a b&c" gives "a%20b%26c".
     */
    public String generateGetUrl(String url,String text , String tet){
        
        // c is a working copy of text, edited in place. cha collects the percent-encoded form of
        // tet.
        StringBuffer c = new StringBuffer(text);
        StringBuffer cha = new StringBuffer();
        
         int i=0;
        
         // Each space is replaced in place: insert puts "%1" before it, shifting the space to i+2,
         // and deleteCharAt removes it. For example, "a b" becomes "a%1b". The loop then goes on
         // at the inserted '1', so inserted characters are never treated as spaces.
         for (i =0; i<c.length(); i++) 
         {
            if ( c.charAt(i) == ' ' ) 
            {
            c=c.insert(i,"%1");
            c=c.deleteCharAt(i+2);  
           }       
         }
         
         byte[] bytes;
         try {
             // Falls back to the platform default encoding if UTF-8 is not supported.
             bytes = tet.getBytes("UTF-8");
         } catch (UnsupportedEncodingException e) {
             bytes = tet.getBytes();
         }
         for (i =0; i<bytes.length; i++) 
         {
            // & 0xFF turns the signed byte into 0-255. b >> 4 then picks the high hex digit and b
            // & 15 the low one, so '&' (0x26) gives %26 and a UTF-8 byte 0xC3 gives %C3.
            int b = bytes[i] & 0xFF;
            if ( b >= 'a' && b <= 'z' || b >= 'A' && b <= 'Z' || b >= '0' && b <= '9' || "-_.~".indexOf(b) >= 0 ) 
                cha.append((char) b);
            else
                cha.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
         }
         
         
        // Only spaces in text are changed, and url is used as given.
        String newUrl = url + "?text=" + c.toString()+ "&tet=" + cha.toString();
        System.out.println(newUrl + "text");
        
        return newUrl;
        
    }
    
    /**
     * Returns 1 only for an HTTP 200 response, and 0 for any other code or for an IOException
     * caught here. The connection is closed on every path.
     */
    public int updateSite(String url) throws IOException {
        HttpConnection conn = null;
        try {
            conn = (HttpConnection) Connector.open(url);
            conn.setRequestMethod("GET");
            
            if ( conn.getResponseCode() == HttpConnection.HTTP_OK ) {
                
                return 1;
                            
            }
        } catch (IOException e) {
            System.out.print("Error Connection to website.\n");
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (IOException ignored) {
                }
            }
        }
        
        return 0;
    }
    
    /**
     * Splits on every ':' and keeps empty pieces, so "a::b" gives {"a", "", "b"} and a string
     * without ':' gives a single element. The last piece is always added, so the size check always
     * passes.
     */
    private String[] split(String original)
    {
        
        Vector nodes = new Vector();
        String separator = ":";
        
        System.out.println("split start...................");
        int index = original.indexOf(separator);
        while(index>=0) {
            nodes.addElement(original.substring(0, index)); 
            original = original.substring(index+separator.length()); 
            index = original.indexOf(separator);
            
        }
        nodes.addElement(original); 
        
        
        // Create split string array
        String[] result = new String[ nodes.size() ];
        if( nodes.size() > 0 ) {
            
            for(int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String)nodes.elementAt( loop );
                System.out.println( result[loop] ); 
            }
            
            
        }
        return result;
    }
    

    /**
     * While VservManager.startMainApp is false the pause is ignored. Once it is true, the pause
     * reaches pauseMainApp, which does nothing.
     */
    public void pauseApp()
    {
    	if ( !VservManager.startMainApp )
            return;
    	pauseMainApp();
    }




    /**
     * Builds every screen, list and image, then shows the welcome canvas. It must run before any
     * command, callback or ShowWindow call, since those use the objects it creates.
     */
    public void constructorMainApp()
    {
    	keepResumeOptionInMainMenu=false;
    	anchor=Graphics.TOP | Graphics.LEFT;
    	mInitialized = false;
    	
        
        mTitles = new Vector();
        mPaths = new Vector();
        mcounts= new Vector();
        mIcons= new Vector();
        
        mTitles2 = new Vector();
        mData= new Vector();
        welcome=new WelcomeCanvas(SMSStore.this);
        
       
        // Each group of images loads in its own try. A failure leaves the rest of that group null,
        // while the other groups still load.
        try
        {
        oki =Image.createImage("/res/buttons/fb.png");
        background=Image.createImage("/res/background.png");

        }
        catch(Exception e)
        {
            System.out.println("Excepion occured");
        }
        try
        {
            backi =Image.createImage("/res/menu/menuback.png"); 
            startImage =Image.createImage("/res/start.png");    
           
            
        }
    	catch(Exception e)
    	{
            System.out.println("Excepion occured");
    	}
        
        // mDisplay must be set before ShowWindow(0) at the end of this method.
        mDisplay =Display.getDisplay(this);
    	
        try
        {
        image=Image.createImage("/res/planebackground.png");
        }catch(Exception e)
        {
            System.out.println("Excepion occured");
        }
        mainmenu= new AMenu("Menu", backi);
        
        application = new NewApplication("list",image);
        
        application2 = new NewApplication("list",image);
       
        application3 = new NewApplication1(this,"list","title",background,oki);
        
        // start is attached to the main menu each time ShowWindow(1) runs, not here.
        start= new Command("start", Command.OK,1);
        
        mainmenu.setCommandListener(this);
        
        ShowWindow(0);//entering midlet splash screens

    }
    
    /**
     * When VservManager.startMainApp is true, this goes to startMainApp. Otherwise only the first
     * call builds the start-of-session ad settings and calls showAtStart, because the static
     * isStartInstanceRunning flag makes later calls return at once.
     */
    protected void startApp() 
    {if ( VservManager.startMainApp )
    {
    	startMainApp();
    	return;
    }
    if ( isStartInstanceRunning )
    	return;

    isStartInstanceRunning = true;


    
    configHashTable = new Hashtable();
    
    configHashTable.put("staticAdOnlyOnFailure","false");
    configHashTable.put("staticAdTemplate","staticAd_start.txt");
    configHashTable.put("zoneId","YOUR_ZONE_ID");
    configHashTable.put("viewMandatory","true");
    configHashTable.put("staticAdPosition","0");
    configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
    configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
    configHashTable.put("showAds", "true");
    VservManager vservManager = new VservManager(this,configHashTable);
    vservManager.showAtStart();
} 

/**
 * Shared by startApp, destroyApp, the exit command and share. Each of them replaces it with a new
 * table before filling it.
 */
static Hashtable configHashTable;
static boolean isStartInstanceRunning = false;

}//end of class
