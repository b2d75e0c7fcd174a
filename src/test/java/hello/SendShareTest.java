package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.TextMessage;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.CatalogSite;
import standin.SmsRadio;

/** A message's details, sent as an SMS through the radio stand-in, then shared to the site stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SendShareTest {
    static final String TEXT = "A true friend is someone who knows all about you and still likes you.";

    @BeforeClass
    public static void openFirstMessage() throws Exception {
        Phone.serveCatalogue();
        Phone.start("--impl", "standin.SmsRadio");
        Phone.await(AMenu.class);
        Phone.fire();
        Phone.waitUntil("the categories", () -> Phone.current() == Phone.midlet.application);
        Phone.fire();
        Phone.waitUntil("the messages", () -> Phone.midlet.application2.size() == 3);
        Phone.fire();
        Phone.await(NewApplication1.class);
    }

    @Test
    public void s1_j6_okComposesAndSendSendsOneSms() throws Exception {
        // -6, the left soft key, is the details screen's ok command.
        Phone.press(-6);
        Form compose = (Form) Phone.await(Form.class);
        assertEquals("Compose Message", compose.getTitle());
        TextField to = (TextField) compose.get(0);
        assertEquals("", to.getString());
        assertEquals(TEXT, ((TextField) compose.get(1)).getString());

        Phone.command("Send");
        assertEquals("Enter Mobile Number!!!", ((Alert) Phone.await(Alert.class)).getString());
        assertTrue(SmsRadio.sent.isEmpty());

        // The alert gives way to the same form, so the To field read above is still the one on
        // screen.
        Phone.waitUntil("the compose form again", () -> Phone.current() == compose);
        to.setString("5551234");
        Phone.command("Send");
        Phone.waitUntil("one SMS", () -> SmsRadio.sent.size() == 1);
        TextMessage sms = (TextMessage) SmsRadio.sent.elementAt(0);
        assertEquals("sms://5551234", sms.getAddress());
        assertEquals(TEXT, sms.getPayloadText());
        Phone.waitUntil("the connection closed", () -> SmsRadio.closed == 1);
    }

    @Test
    public void s2_j7_fireOnDetailsSharesToTheSiteAndEnds() throws Exception {
        // Back returns to the messages list; fire then reopens the selected message's details, and
        // fire there shares it.
        Phone.command("Back");
        Phone.waitUntil("the messages", () -> Phone.current() == Phone.midlet.application2);
        Phone.fire();
        Phone.await(NewApplication1.class);
        Phone.fire();
        assertTrue(Phone.ended());
        assertEquals(1, CatalogSite.shares.size());
        assertEquals("text=SMS&tet=" + TEXT.replace(" ", "%20"), CatalogSite.shares.elementAt(0));
    }

    @Test
    public void s3_shareEncodesSpacesAndBlanksLineBreaks() {
        // The tet value encodes & as %26, # as %23 and é as its two UTF-8 bytes; replacer turns
        // each \n and each \r into \0.
        assertEquals("u?text=a%1b%1c&tet=a%20b%20%20c", Phone.midlet.generateGetUrl("u", "a b c", "a b  c"));
        assertEquals("u?text=SMS&tet=Tom%26Jerry%20%231%20caf%C3%A9",
                Phone.midlet.generateGetUrl("u", "SMS", "Tom&Jerry #1 caf\u00e9"));
        assertEquals("a\0b\0\0c", Phone.midlet.replacer("a\nb\r\nc"));
    }
}
