/*
 * Starts the MIDlet with the HTTP proxy pointed at a closed loopback port. It then checks the
 * opening screens, pause and resume, and that a failed catalogue fetch ends in an Exception alert.
 * The steps share one MIDlet and run in name order.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.net.InetAddress;
import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Name order puts j1_ before j1b, since '_' sorts before 'b', and j2b last, after the menu checks.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @BeforeClass
    public static void startHost() throws Exception {
        // The catalogue's requests go to a loopback port where nothing listens.
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        // Closing the socket leaves the port free, so requests through the proxy are refused.
        free.close();
        Phone.start();
    }

    @Test
    public void j1_splashThenMainMenuWithStart() throws Exception {
        Phone.await(WelcomeCanvas.class);
        AMenu menu = (AMenu) Phone.await(AMenu.class);
        assertEquals("start", menu.leftcmd.getLabel());
    }

    @Test
    public void j1b_pauseAndResumeKeepTheMenu() throws Exception {
        AMenu menu = (AMenu) Phone.await(AMenu.class);
        MIDletAccess host = MIDletBridge.getMIDletAccess(Phone.midlet);
        host.pauseApp();
        host.startApp();
        // Gives any screen change from resume time to happen before checking that none did.
        Thread.sleep(500);
        assertSame(menu, Phone.current());
        assertSame(menu, Phone.midlet.mainmenu);
    }

    @Test
    public void j2b_aFeedThatCannotBeFetchedShowsTheException() throws Exception {
        Phone.await(AMenu.class);
        Phone.fire();
        Alert alert = (Alert) Phone.await(Alert.class);
        assertEquals("Exception", alert.getTitle());
    }
}
