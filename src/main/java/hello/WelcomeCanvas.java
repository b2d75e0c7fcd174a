/*
 * Shows a full-screen splash, then hands control back to the MIDlet. The first showNotify starts a
 * thread that waits one second and sets m4masti, which switches paint from a centred logo on black
 * to a full background image. It then waits another second and calls resumeMidlet to show the main
 * menu.
 */
package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class WelcomeCanvas extends Canvas implements Runnable 
{
	private SMSStore midlet;
    boolean m4masti;
    /**
     * Created with the canvas itself as its Runnable. Under Java a thread can be started only
     * once, which the waitStarted flag respects.
     */
    Thread wait = new Thread(this);
    boolean waitStarted = false;
    Image front_back;
    Image backi;
    Image astute;
    
    public WelcomeCanvas(SMSStore parent) {
               
    	   midlet=parent;
        setFullScreenMode(true);
        try{
          // A failed load is only printed and leaves that image null.
          front_back=Image.createImage("/res/front_back.png");
          astute=Image.createImage("/res/fundu_logo.png");
        }
        catch (Exception e) {
            
        	e.printStackTrace();
            System.out.println("Error Creating wal");
        }
    }

    public void showNotify() {
        // waitStarted is set before the thread starts, which guards against later showNotify calls
        // starting it again.
        if(!waitStarted) {
            waitStarted = true;
            wait.start();
        }
    }

    public void run() {
        
    	try{
        
        // showNotify has already set this before start, so setting it again has no further effect.
        waitStarted = true;
        
       
        
        
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ie) {
        }
        
        
        
        m4masti = true;
        repaint();
        
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ie) {}
        
        
        midlet.resumeMidlet();
        
      }catch(Exception e){
        	e.printStackTrace();
        	
            System.out.println("Error run Images");
            }
        
        
        
        
    }

    public void paint(Graphics g) {
        if(m4masti) {
        	          
            g.drawImage(front_back,0,0,Graphics.TOP|Graphics.LEFT);
                    } else {
            // Until m4masti is set, the screen is cleared to black and the logo is drawn with its
            // centre at the middle of the screen.
            g.setColor(0x00000000);
            g.fillRect(0,0,this.getWidth(), this.getHeight());
            g.drawImage(astute,this.getWidth()/2, this.getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
        }
    }
    
   
}
