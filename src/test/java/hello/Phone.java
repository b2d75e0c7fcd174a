package hello;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import com.sun.net.httpserver.HttpServer;

import standin.CatalogSite;

/** Runs SMSStore in MicroEmulator's Headless host, in this JVM, and waits for its screens. */
final class Phone {
    /**
     * Set by start; null if no MIDlet came up within ten seconds.
     */
    static SMSStore midlet;

    /** Serves stubs/catalog on a free loopback port and points the JVM's HTTP proxy at it. */
    static void serveCatalogue() throws IOException {
        // Port 0 takes a free port. Through the proxy, every HTTP request reaches this server,
        // whatever host it names.
        HttpServer site = CatalogSite.start(0, new File("stubs/catalog"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
    }

    static void start(final String... hostArgs) throws InterruptedException {
        // The MIDlet class goes last: start("--impl", "standin.SmsRadio") gives
        // --usesystemclassloader, --impl, standin.SmsRadio, hello.SMSStore.
        final String[] args = new String[hostArgs.length + 2];
        // The MIDlet must load through the test's class loader, or the cast to SMSStore and shared
        // statics such as SmsRadio.sent would fail.
        args[0] = "--usesystemclassloader";
        System.arraycopy(hostArgs, 0, args, 1, hostArgs.length);
        args[args.length - 1] = "hello.SMSStore";
        Thread host = new Thread() {
            public void run() {
                Headless.main(args);
            }
        };
        // A daemon thread does not keep the JVM alive after the tests end.
        host.setDaemon(true);
        host.start();
        // Waits up to ten seconds, in 100 polls of 100 ms.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == null; i++) {
            Thread.sleep(100);
        }
        midlet = (SMSStore) MIDletBridge.getCurrentMIDlet();
    }

    /** The shown screen; read through the host, since Display.getDisplay here could race the MIDlet's own. */
    static Displayable current() {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        return display == null ? null : display.getCurrent();
    }

    /** Waits up to ten seconds for a screen of this type and returns it. */
    static Displayable await(Class type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Displayable shown = current();
            if (type.isInstance(shown)) {
                return shown;
            }
            Thread.sleep(100);
        }
        fail("no " + type.getSimpleName() + " shown, but " + current());
        // fail throws, so this line is never reached.
        return null;
    }

    /** Presses a key as the host does; -6 and -7 are the left and right soft keys. */
    static void press(int keyCode) {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keyCode);
    }

    /** Chooses a command of the shown screen by its label, as the host's soft buttons do. */
    static void command(String label) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display.commandAction(command, display.getCurrent());
                return;
            }
        }
        fail("no command " + label + " on " + display.getCurrent());
    }

    /** Presses the shown canvas's key for a game action (Canvas.UP, DOWN, FIRE). */
    static void game(int action) {
        // The shown screen must be a Canvas (on an Alert or Form the cast fails); the canvas
        // supplies the key code for the action.
        press(((Canvas) current()).getKeyCode(action));
    }

    static void fire() {
        game(Canvas.FIRE);
    }

    /** Waits up to ten seconds for the condition. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // Checks once more, so a condition met during the last sleep still passes.
        if (!condition.getAsBoolean()) {
            fail("waited for " + what);
        }
    }

    /** Waits up to ten seconds for the MIDlet to end (the host then runs its launcher). */
    static boolean ended() throws InterruptedException {
        // The MIDlet counts as ended once the host's current MIDlet is any other or none.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(100);
        }
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }
}
