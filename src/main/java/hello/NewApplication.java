package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * List screen like AMenu that also draws its items, highlighting the selection and ruling a line
 * under each row.
 */
public class NewApplication extends Canvas implements Runnable{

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
	 * starty is still 0 when this runs, so the whole 300-pixel height is split into rows of
	 * hg+displacing.
	 */
	int MAXDISPLAYABLEITEMS =  ((maxy-starty)/(hg+displacing)); //maximum number of items can be displayed at a time
	static Image upArrow; // these are the scroll arrows which indicate that a scrolling up or down is possible.
	static Image downArrow;

	Thread menuThread;
    Image left; //image to hold the command icon
    Image right; //image to hold the command icon

    byte heading;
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

		System.out.println(keyCode+"keyCode");
		switch(getGameAction(keyCode)){

			case UP:
				if ( count > 0) {
					// The added count keeps the result in 0..count-1: from 0 with count 5 this
					// gives 4.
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

				// FIRE sends the standard List select command, so listeners can treat this Canvas
				// like a List.
				if ( midlet != null) {
					midlet.commandAction(List.SELECT_COMMAND,this);
				}
				break;

        }

		//soft keys: -7 is the right one, -6 the left one
		switch(keyCode){
			case -7:
				if ( rightcmd != null) {
					// Only leftcmd/rightcmd are null-checked; midlet must already be set.
					midlet.commandAction(rightcmd,this);
				}
				break;
			case -6:
					if ( leftcmd != null ) {
					midlet.commandAction(leftcmd,this);

				}
				break;
		}
    }

	public  NewApplication(String title, Image backImage) {

		this.title = title;
		heading = 0;
		this.setFullScreenMode(true);
		try {
			back = backImage;
		} catch (Exception e) {
			e.printStackTrace();
            System.out.println("Error Creating Images");
        }

	}

	 public void paint(Graphics gr) {

		int j = 0;
		if (back != null) {
		    gr.drawImage(back, 0, 0, anchor);
        } else {
			gr.setColor(20,20,255);
			gr.fillRect(0, 0, maxx, maxy);
        }

		gr.setColor(155,255,150);
		//to check whether there are items or not and then only draw them.
		if (title != null && count > 0) {

			for (int i = curStart; i <= curEnd; i++) {
				// need the highlight the currently selected item only
				if (currentSelect == i) {
					gr.setColor(155,255,150);
				} else {
					gr.setColor(0);
				}
				// Row i of the window is drawn at y = 10 + j*(hg+displacing); with hg 13 and
				// displacing 15 the third row sits at 66.
				gr.drawString(items[i],0, 0+j*(hg+displacing)+10, anchor);
				// Colour 255 is pure blue, used for the row separator lines.
				gr.setColor(255);
				j++;
				// j was already incremented, so the line falls 6 pixels into the next row slot,
				// just below this item.
				gr.drawLine(0,6+(j*(hg+displacing)),300,6+(j*(hg+displacing)));
            }
        }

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
				gr.drawString(leftcmd.getLabel(),1,maxy+16,Graphics.BOTTOM|Graphics.LEFT);
			} else{
				gr.drawImage(left, 0, this.getHeight() -left.getHeight(), Graphics.TOP|Graphics.LEFT);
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
	 * Throws once count reaches maxitem.
	 */
	public void append(String str) {
		items[count] = str;
		count++;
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
		adjustMenu();
    }
    public int size() {
		return count;
    }

	/**
	 * Indexes at or above count are ignored; the tail slot is cleared after the shift.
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

    /**
     * Walking backwards removes the last entry each time, so no shifting happens.
     */
    public void deleteAll() {

		int size =  count;
		for (int i = size-1 ; i >= 0; i--) {
			delete(i);
        }
    }


}
