package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Custom list screen drawn on a full-screen Canvas; it keeps up to maxitem strings and a scroll
 * window curStart..curEnd, but this paint draws only the background, soft keys and scroll arrows,
 * not the items.
 */
public class AMenu extends Canvas implements Runnable{

    public int maxx = this.getWidth(); //canvas width
    public int maxy = 300; //height of the drawing area
    public int maxitem = 4000; //Maximum number of items allowed in a list(memory safety)
    public int  starty; // vertical position where the list starts
    public int startx = maxx/2;
    public int displacing = maxy/20;  //the separation between two consecutive list items
    CommandListener cmdListener;
    CommandListener midlet; // listener that receives the command actions
    String title; //title of this screen
    String i;
    Image back;  //background image of the canvas
    Image selectIcon;
    int count =0; // used to keep track of number of items present in list
    int currentSelect = 0; //for current selected item
	int anchor = Graphics.LEFT|Graphics.TOP;  //for left which is the major alignment on mobile screens
    String[] items = new String[maxitem]; //presently only text is supported.
    int curStart = 0; //this is used to implement scrolling. This shows the first item currently displayed.
    int curEnd = 0; //this is used to implement the scrolling. This gives the last item displayed.
    Command leftcmd; //the command associated with the left soft key
    Command rightcmd; //the command associated with the right soft key
	Font font =  Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD , Font.SIZE_SMALL);
	int hg = font.getHeight();
	/**
	 * Field initialisers run in order, so starty is still 0 here; with maxy 300 and displacing 15,
	 * a 13-pixel font gives 300/28 = 10 visible rows.
	 */
	int MAXDISPLAYABLEITEMS =  ((maxy-starty)/(hg+displacing)); //maximum number of items can be displayed at a time
	static Image upArrow; // these are the scroll arrows which indicate that a scrolling up or down is possible.
	static Image downArrow;

	Thread menuThread;
    Image left; //image to hold the command icon
    Image right; //image to hold the command icon

    byte heading =0;
	/**
	 * Moves the window just enough to show currentSelect, then clamps it to 0..count-1; with count
	 * 0 curEnd ends at -1.
	 */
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

	 public void keyPressed(int keyCode) {

		switch(getGameAction(keyCode)){

			case UP:
				if ( count > 0) {
					// Adding count before the second modulo turns Java's negative remainder into a
					// wrap: from 0 with count 5, (-1 % 5) is -1, plus 5 is 4.
					currentSelect =    ((((currentSelect - 1) %  count) +count) % count);
					adjustMenu();
					repaint();
				}
				break;

			case DOWN:
				if ( count > 0) {
					// Moving down from the last item wraps back to 0.
					currentSelect =((currentSelect+1) %  count);
					adjustMenu();
					repaint();
				}
				break;

			// FIRE runs the left command, so the centre key and the left soft key do the same
			// action.
			case FIRE:

				if ( leftcmd != null) {
					midlet.commandAction(leftcmd,this);
				}
				break;

        }

		//right soft key
		switch(keyCode){
			// -7 is the usual right soft key code; game actions do not cover soft keys.
			case -7:
				if ( rightcmd != null) {
					// midlet must be set through setCommandListener before a command is added, or
					// this call throws.
					midlet.commandAction(rightcmd,this);
				}
		}
    }

	public  AMenu(String title, Image backImage) {
		// Full-screen mode hides the system command bar, which is why soft keys are read as raw
		// key codes and drawn by paint.
		this.setFullScreenMode(true);
		try {
			back = backImage;
		} catch (Exception e) {
			e.printStackTrace();
            System.out.println("Error Creating Images");
        }

	}

	 public void paint(Graphics gr) {

		if (back != null) {
		    gr.drawImage(back, 0, 0, anchor);
        } else {
			gr.setColor(20,20,255);
			gr.fillRect(0, 0, maxx, maxy);
        }

        	if (leftcmd != null) {
       		//draw the left command .
			left = null;
			try {
				// The icon is looked up by the command label, so a label change needs a matching
				// file under /res/buttons.
				left = Image.createImage("/res/buttons/" + leftcmd.getLabel() + ".png");
			} catch (Exception e) {
                //do nothing
			}
			if (left == null) {
				//icon is not available so draw the label text instead.
				gr.drawString(leftcmd.getLabel(),1,maxy+16,Graphics.BOTTOM|Graphics.LEFT);
			} else{
				gr.drawImage(left, 87, this.getHeight() -left.getHeight()-22, Graphics.TOP|Graphics.LEFT);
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
				gr.drawString(rightcmd.getLabel(),this.getWidth()-1,maxy+16,Graphics.BOTTOM|Graphics.RIGHT);
			} else{
				gr.drawImage(right, this.getWidth() -right.getWidth() , this.getHeight() -right.getHeight(), Graphics.TOP|Graphics.LEFT);
			}
        }

		if (curStart > 0 && upArrow != null)
		{
		 // draw scrolling up arrow
		 gr.drawImage(upArrow, maxx-5, 0, Graphics.RIGHT| Graphics.TOP);
		}
		if (curEnd < ((count) -1) && downArrow != null ) {
		// draw scrolling down arrow;
			gr.drawImage(downArrow, maxx-5, 0+((MAXDISPLAYABLEITEMS-1)*(hg+displacing)), Graphics.RIGHT| Graphics.TOP);
		}
    }

 	/**
 	 * Repaints every 100 ms until hideNotify clears menuThread; a later showNotify starts a fresh
 	 * thread, and the old one exits because it no longer matches.
 	 */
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

    /**
     * Only one command per side is kept; a second command of the same kind replaces the first, and
     * the Canvas command list is not used.
     */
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

	public void append(String str) {
		// Past maxitem entries this throws ArrayIndexOutOfBoundsException.
		items[count] = str;
		count++;
		// Grows the visible window one row at a time until it holds MAXDISPLAYABLEITEMS rows.
		if ((curEnd - curStart) < (MAXDISPLAYABLEITEMS -1) && curEnd < (count -1)){
			//the previous display contained incomplete no of items. make complete.
			curEnd++;
		}
    }

	 public void setTitle(String str) {
		title =  str;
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
	 * Shifts later items down one slot; an index at or above count is ignored.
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
			// Only pulls the selection back when the removed item was the last one shown, so it
			// stays on a valid index.
			if (currentSelect >= count && currentSelect != 0 && curEnd == currentSelect) {
				//also the currently selected position must be set back by 1 to keep the selection after removing the item
				currentSelect--;
			}
			adjustMenu();
			this.repaint();
        }
    }

    /**
     * Deletes from the end so each call shifts nothing and the selection steps back with the list.
     */
    public void deleteAll() {

		int size =  count;
		for (int i = size-1 ; i >= 0; i--) {
			delete(i);
        }
    }


}
