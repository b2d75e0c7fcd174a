/*
 * Stand-in for the ad service's manager, which no registry serves: it shows no ad. showAtStart
 * starts the main app at once and showAtEnd ends the MIDlet.
 */
package hello;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
    public static boolean startMainApp;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((SMSStore) midlet).constructorMainApp();
        ((SMSStore) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
