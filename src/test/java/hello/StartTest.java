package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @BeforeClass
    public static void startHost() throws Exception {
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
        Thread.sleep(500);
        assertSame(menu, Phone.current());
        assertSame(menu, Phone.midlet.mainmenu);
    }
}
