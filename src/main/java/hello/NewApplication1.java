package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen text view: paint draws the background, the selectIcon, and then the title and body
 * from the SMSStore, not the items list.
 */
public class NewApplication1 extends Canvas implements Runnable{

    public int maxx = this.getWidth(); //canvas width
    public int maxy = 300; //height of the drawing area
    public int maxitem = 4000; //Maximum number of items allowed in a list(memory safety)
    public int i;
    public int  starty; // vertical position where the list starts
    public int startx = maxx/2;
    public int displacing = maxy/20;  //the separation between two consecutive list items
    CommandListener cmdListener;
    CommandListener midlet; // listener that receives the command actions
    String data;
    String title; //title of this screen
    char[] tch;
    Image back;  //background image of the canvas
    Image selectIcon; // icon drawn below the text
    int count =0; // used to keep track of number of items present in list
    int currentSelect = 0; //for current selected item
	int anchor = Graphics.LEFT|Graphics.TOP;  //for left which is the major alignment on mobile screens
    String[] items = new String[maxitem]; //presently only text is supported.
    int curStart = 0; //this is used to implement scrolling. This shows the first item currently displayed.
    int curEnd = 0; //this is used to implement the scrolling. This gives the last item displayed.
    Command leftcmd; //the command associated with the left soft key
    Command rightcmd; //the command associated with the right soft key
	Command ok;
	Font font =  Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD , Font.SIZE_SMALL);
	int hg = font.getHeight();
	int MAXDISPLAYABLEITEMS =  ((maxy-starty)/(hg+displacing)); //maximum number of items can be displayed at a time
	static Image upArrow; // these are the scroll arrows which indicate that a scrolling up or down is possible.
	static Image downArrow;

	Thread menuThread;
    Image left; //image to hold the command icon
    Image right; //image to hold the command icon

    byte heading;

    /**
     * Set on each paint so drawText can draw; drawText is only usable during paint.
     */
    Graphics gr;

    SMSStore mid;
    String smsData;
    String mTitles;
	private void adjustMenu() {

		//keep the selected item inside the visible range
		if( currentSelect < curStart) {
			curStart = currentSelect;
			curEnd =  curStart+MAXDISPLAYABLEITEMS-1;
		} else if ( currentSelect > curEnd) {
			curEnd =  currentSelect;
			curStart = curEnd-MAXDISPLAYABLEITEMS+1;
		} else if ((curEnd - curStart) < (MAXDISPLAYABLEITEMS -1) ){
			//the previous display contained incomplete no of items. make complete.
			curStart--;
		}

		if (curEnd >= count) {
			curEnd = count-1;
		}
		if (curStart < 0) {
			curStart = 0;
		}
	}

	 public void hideNotify() {
        System.out.println("Hide Notify");
        menuThread = null;
     }

     public void showNotify() {
        System.out.println("Show Notify");
        if(menuThread == null) {
             menuThread = new Thread(this);
             menuThread.start();
        }
    }

	// draws the title and then the text character by character, wrapping lines
	public void drawText(String str, String title)
    {

        Font fo = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
        gr.setFont(fo);
        gr.setColor(0,0,0);

		 String title1 = title.toString();
	     char tch[] = str.toCharArray();


		int fontWidth = fo.charWidth('g');
		int fontHeight = fo.getHeight();
		// Each line holds as many 'g'-wide cells as fit in the width minus 18: on a 240-pixel
		// screen with 6-pixel cells, 222/6 = 37 characters.
		int noOfCharacterInLine = (getWidth()-18)/fontWidth;

		int start  = 5 ;
        int lineEnd = 68 ;
        int ch_count=0;
        int pos_y, pos_x;
        pos_y= pos_x = 68;
        start  = 12 ;
        pos_x=12;


		for (int count=0; count < tch.length; count++)
		{
				if ( ch_count < noOfCharacterInLine)
				{
					// The title is redrawn for every character, which gives the same result as
					// drawing it once.
					gr.drawString(title1, 3, 18, anchor);
					gr.drawChar(tch[count],pos_x,pos_y,0);
					pos_x+= fontWidth;
					ch_count++;
				}
				else
				{
					ch_count = 0;
						pos_x = start;
						lineEnd+=fontHeight;
						pos_y = lineEnd;
					// At a full line the counter is stepped back so the same character is drawn
					// first on the new line; no character is skipped.
					count--;
				}
		}
    }

	 public void keyPressed(int keyCode) {

		switch(getGameAction(keyCode)){

			case UP:
				if ( count > 0) {
					currentSelect =    ((((currentSelect - 1) %  count) +count) % count);
					adjustMenu();
					repaint();
				}
				break;

			case DOWN:
				if ( count > 0) {
					currentSelect =((currentSelect+1) %  count);
					adjustMenu();
					repaint();
				}
				break;

			case FIRE:

				// FIRE asks the SMSStore to share the message; any exception is only printed.
				if ( mid != null) {
					try
					{
						mid.share();
                    }
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				break;
        }


		//soft keys: -7 is the right one, -6 the left one
		switch(keyCode){
			case -7:
				if ( rightcmd != null) {
					// midlet must be set before a command is added, or this throws.
					midlet.commandAction(rightcmd,this);
					System.out.println("Error 123 567 Images"+ rightcmd);
				}
				break;

			case -6:
					if ( leftcmd != null ) {
						midlet.commandAction(leftcmd,this);
						System.out.println("Error 123 Images"+ keyCode);
				}
				break;

		}

    }

	/**
	 * The data and title passed here are stored, but paint reads mid.data and mid.title1 instead.
	 */
	public  NewApplication1(SMSStore mid, String data, String title, Image backImage, Image selecticon) {
		this.mid = mid;
		this.title = title;
		this.data = data;

		heading = 0;
		this.setFullScreenMode(true);
		try {
			back = backImage;
			selectIcon = selecticon;
		} catch (Exception e) {
			e.printStackTrace();
            System.out.println("Error Creating Images");
        }

	}

	 public void paint(Graphics g) {

		 gr = g;

		if (back != null) {
		    gr.drawImage(back, 0, 0, anchor);
        } else {
			gr.setColor(20,20,255);
			gr.fillRect(0, 0, maxx, maxy);
        }

		// selectIcon must not be null or drawImage throws; it is placed at y 300, just below the
		// maxy drawing area.
		gr.drawImage(selectIcon, 93, 300, anchor);

		// mid is read directly, so paint needs a non-null SMSStore.
		drawText(mid.data, mid.title1);

        	if (leftcmd != null) {
       		//draw the left command .
			left = null;
			try {
				left = Image.createImage("/res/buttons/" + leftcmd.getLabel() + ".png");
			} catch (Exception e) {
                //do nothing
			}
			if (left == null) {
				//icon is not available so draw the label text instead.
				g.drawString(leftcmd.getLabel(),1,maxy+16,Graphics.BOTTOM|Graphics.LEFT);
			} else{
				g.drawImage(left, 0, this.getHeight() -left.getHeight(), Graphics.TOP|Graphics.LEFT);
			}
        }

        if (rightcmd != null ) {

			right = null;
			try {
				right = Image.createImage("/res/buttons/" +rightcmd.getLabel() + ".png");
			} catch (Exception e) {
                //do nothing
			}
			if (right == null) {
				//icon is not available so draw the label text instead.
				g.drawString(rightcmd.getLabel(),this.getWidth()-1,maxy+16,Graphics.BOTTOM|Graphics.RIGHT);
			} else{
				g.drawImage(right, this.getWidth() -right.getWidth() , this.getHeight() -right.getHeight(), Graphics.TOP|Graphics.LEFT);
			}
        }

		if (curStart > 0 && upArrow != null)
		{
		 // draw scrolling up arrow
		 g.drawImage(upArrow, maxx-5, 0, Graphics.RIGHT| Graphics.TOP);
		}
		if (curEnd < ((count) -1) && downArrow != null ) {
		// draw scrolling down arrow;
			g.drawImage(downArrow, maxx-5, 0+((MAXDISPLAYABLEITEMS-1)*(hg+displacing)), Graphics.RIGHT| Graphics.TOP);
		}
    }

 	public void run ()
	{
		// This thread runs the repaint method.
		Thread curThread = Thread.currentThread();
		while (curThread == menuThread) {
			try {
				repaint();
				Thread.sleep(100);
			} catch (Exception e) {
                //do nothing
			}
         }
    }

 	 public void removeCommand(Command c) {
		// only two command buttons, one RIGHT and one LEFT, are supported.
		try {
			super.removeCommand(c);
		} catch (Exception e) {
			e.printStackTrace();
        }
		if (c == leftcmd) {
			leftcmd = null;
        } else if ( c == rightcmd) {
			rightcmd = null;
        }
	 }

    public void addCommand(Command c) {
		int type = c.getCommandType();
		if (type == Command.BACK || type == Command.CANCEL || type == Command.EXIT) {
			rightcmd = c;
        } else {
			leftcmd = c;
        }
	}

	public void setCommandListener(CommandListener c) {
		try {
			midlet = c;
        } catch (Exception e) {
			//do nothing
        }
	}

	public void append(String str, Image i) {
		append(str);
    }

	/**
	 * The latest appended string is also kept in smsData; more than maxitem entries throws.
	 */
	public void append(String str) {
		smsData = str;
		System.out.println("1111"+str);
		items[count] = str;
		count++;
		if ((curEnd - curStart) < (MAXDISPLAYABLEITEMS -1) && curEnd < (count -1)){
			//the previous display contained incomplete no of items. make complete.
			curEnd++;
		}
    }

	 /**
	  * Unlike the list screens, this sets the body text field data, not title.
	  */
	 public void setTitle(String str) {
		data =  str;
    }
    public int  getSelectedIndex() {
		return currentSelect;
    }
    public void setSelectedIndex(int i) {
		currentSelect = i;
    }
    public int size() {
		return count;
    }

	/**
	 * Indexes at or above count are ignored.
	 */
	public void delete(int i) {

		if (i < count && count > 0) {
			//move all the values down by 1
			for (int j = i ; j < count - 1; j++) {
				items[j] = items[j+1];
            }
            //must set the last one null so that it is not automatically repainted.
			items[count - 1] = null;
			count--;
			if (currentSelect >= count && currentSelect != 0 && curEnd == currentSelect) {
				//also the currently selected position must be set back by 1 to keep the selection after removing the item
				currentSelect--;
			}
			adjustMenu();
			this.repaint();
        }
    }

    public void deleteAll() {

		int size =  count;
		for (int i = size-1 ; i >= 0; i--) {
			delete(i);
        }
    }


}
