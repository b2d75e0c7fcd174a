/*
 * Stand-in for the phone's SMS radio, which MicroEmulator doesn't give (its own "sms" connection
 * opens as null). Loaded with --impl standin.SmsRadio, it registers a connector for "sms://" whose
 * connection makes text messages and, on send, prints and keeps each address and text; it counts
 * closes. No network.
 */
package standin;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsRadio extends ConnectorAdapter implements ImplementationInitialization, MessageConnection {
    /** Each TextMessage sent, in order. */
    public static final Vector sent = new Vector();

    /** How many times a connection was closed. */
    public static int closed;

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String name, int mode, boolean timeouts) {
        return this;
    }

    /**
     * Ignores the type and always makes a text message; WMA rejects an unknown type.
     */
    public Message newMessage(String type) {
        return new Text();
    }

    public Message newMessage(String type, String address) {
        Message message = new Text();
        message.setAddress(address);
        return message;
    }

    public int numberOfSegments(Message message) {
        // Always 1, however long the text; WMA counts the segments needed.
        return 1;
    }

    public void send(Message message) {
        TextMessage text = (TextMessage) message;
        System.out.println("SMS to " + text.getAddress() + ": " + text.getPayloadText());
        sent.addElement(text);
    }

    public Message receive() throws IOException {
        throw new IOException("this radio receives nothing");
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
        closed++;
    }

    static class Text implements TextMessage {
        private String address;
        private String payload;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String payload) {
            this.payload = payload;
        }
    }
}
