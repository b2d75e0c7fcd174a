/*
 * Stand-in for the ad service's manager, which no registry serves: it shows no ad. showAtStart
 * starts the main app at once and showAtEnd ends the MIDlet.
 */
package hello;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
    public static boolean startMainApp;

    private static boolean ended;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((SMSStore) midlet).constructorMainApp();
        ((SMSStore) midlet).startMainApp();
    }

    /**
     * Ends the MIDlet once: SMSStore calls this again right after destroyApp has, and MicroEmulator's
     * notifyDestroyed would then end whatever runs next (its launcher).
     */
    public void showAtEnd() {
        if (!ended) {
            ended = true;
            midlet.notifyDestroyed();
        }
    }
}
