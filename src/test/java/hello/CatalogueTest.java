/*
 * Walks one session through the catalogue against a loopback HTTP server that the JVM proxy
 * settings point at. The steps share one running MIDlet and run in name order, each starting on
 * the screen the previous one left: categories, messages, details, back out, a failing category,
 * then exit. Screens change on the MIDlet's own threads, so steps wait through Phone instead of
 * asserting at once.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One user's walk through the catalogue served by the site stand-in, step by step. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CatalogueTest {
    @BeforeClass
    public static void startHost() throws Exception {
        Phone.serveCatalogue();
        Phone.start();
        Phone.await(AMenu.class);
    }

    @Test
    public void s1_j2_startListsTheCategories() throws Exception {
        Phone.fire();
        final NewApplication categories = Phone.midlet.application;
        Phone.waitUntil("two categories shown", () -> categories.size() == 2 && Phone.current() == categories);
        assertEquals("Friendship", categories.items[0]);
        assertEquals("Good Morning", categories.items[1]);
        assertEquals("exit", categories.rightcmd.getLabel());
    }

    @Test
    public void s2_j3_fireOnACategoryListsItsMessages() throws Exception {
        // Selection starts on the first category, so one DOWN picks Good Morning, whose feed holds
        // twelve messages.
        Phone.game(Canvas.DOWN);
        Phone.fire();
        final NewApplication messages = Phone.midlet.application2;
        Phone.waitUntil("twelve messages shown", () -> messages.size() == 12 && Phone.current() == messages);
        assertEquals("Morning 1", messages.items[0]);
        assertEquals("Morning 12", messages.items[11]);
        assertEquals("back", messages.rightcmd.getLabel());
        // A category that arrives late stays off screen; its feed is not on the site (see s6).
        Phone.midlet.itemParsed("Late", "late.xml", null, null);
        // Waits so that any screen switch the callback set off would have happened before the
        // check.
        Thread.sleep(300);
        assertSame(messages, Phone.current());
    }

    @Test
    public void s3_j9_upAndDownWrapAndTheWindowFollows() throws Exception {
        final NewApplication messages = Phone.midlet.application2;
        // With no more rows than fit, the window would never scroll and the checks below would
        // prove nothing.
        assertTrue(messages.MAXDISPLAYABLEITEMS < 12);
        // UP from row 0 wraps to row 11; with, say, 5 visible rows the window becomes rows 7 to
        // 11.
        Phone.game(Canvas.UP);
        Phone.waitUntil("the last row", () -> messages.getSelectedIndex() == 11);
        assertEquals(11, messages.curEnd);
        assertEquals(12 - messages.MAXDISPLAYABLEITEMS, messages.curStart);
        Phone.game(Canvas.DOWN);
        Phone.waitUntil("the first row", () -> messages.getSelectedIndex() == 0);
        assertEquals(0, messages.curStart);
        assertEquals(messages.MAXDISPLAYABLEITEMS - 1, messages.curEnd);
    }

    @Test
    public void s4_j4_fireOnAMessageShowsItsDetails() throws Exception {
        // Moves from row 0 to row 1, so the details are those of Morning 2.
        Phone.game(Canvas.DOWN);
        Phone.fire();
        NewApplication1 details = (NewApplication1) Phone.await(NewApplication1.class);
        assertEquals("Morning 2", Phone.midlet.title1);
        assertEquals("Good morning! Wish number 2 for a bright and happy day ahead.", Phone.midlet.data);
        assertEquals("ok", details.leftcmd.getLabel());
        assertEquals("back", details.rightcmd.getLabel());
    }

    @Test
    public void s5_j5_backReturnsStepByStep() throws Exception {
        final NewApplication messages = Phone.midlet.application2;
        // -7 is the right soft key, which acts as back on the details and messages screens.
        Phone.press(-7);
        Phone.waitUntil("the messages", () -> Phone.current() == messages);
        assertEquals(12, messages.size());
        Phone.press(-7);
        Phone.waitUntil("the categories", () -> Phone.current() == Phone.midlet.application);
        assertEquals(0, messages.size());
        // A message that arrives after back is dropped.
        Phone.midlet.itemParsed2("Late", "late");
        Thread.sleep(300);
        assertSame(Phone.midlet.application, Phone.current());
        assertEquals(0, messages.size());
    }

    @Test
    public void s6_aCategoryThatFailsToLoadShowsTheErrorThenItsListWithBack() throws Exception {
        // DOWN from Good Morning reaches Late, added in s2, whose feed the server answers with
        // 404, so the fetch fails.
        Phone.game(Canvas.DOWN);
        Phone.fire();
        assertEquals("Exception", ((Alert) Phone.await(Alert.class)).getTitle());
        // Dismissing the alert still opens the messages list, and back leaves it as usual.
        Phone.command("OK");
        Phone.waitUntil("the messages", () -> Phone.current() == Phone.midlet.application2);
        Phone.press(-7);
        Phone.waitUntil("the categories", () -> Phone.current() == Phone.midlet.application);
    }

    @Test
    public void s7_j8_exitOnTheCategoriesEndsTheMidlet() throws Exception {
        // On the categories the right soft key is exit.
        Phone.press(-7);
        assertTrue(Phone.ended());
    }

    @Test
    public void s8_aFullListCanBeCleared() {
        // Built without the host, to check that deleteAll empties a list filled up to its maxitem
        // limit.
        NewApplication list = new NewApplication("list", null);
        for (int i = 0; i < list.maxitem; i++) {
            list.append("m" + i);
        }
        list.deleteAll();
        assertEquals(0, list.size());
    }
}
