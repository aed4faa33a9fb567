/*
 * Checks XmppConnManager against a live XMPP server: getConnection hands back one connected
 * instance until closeConnection disconnects it, then opens a new one, and it returns null while
 * SERVER_PORT points at a port with no listener.
 */
package tsou.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;

/** Needs the XMPP server that run.sh starts on 127.0.0.1:5225. */
public class XmppConnManagerTest {

	@Test
	public void oneSharedConnectionUntilClosedAndNullWhileUnreachable() throws Exception {
		XmppConnManager.SERVER_HOST = "127.0.0.1";
		XmppConnManager manager = XmppConnManager.getInstance();
		XMPPConnection first = manager.getConnection();
		assertTrue(first.isConnected());
		assertSame(first, manager.getConnection());
		manager.closeConnection();
		assertFalse(first.isConnected());
		XMPPConnection second = manager.getConnection();
		assertNotSame(first, second);
		assertTrue(second.isConnected());
		manager.closeConnection();

		// Binding port 0 borrows a free port, and closing the socket leaves it with no listener,
		// so connecting there fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			XmppConnManager.SERVER_PORT = closed.getLocalPort();
		}
		try {
			assertNull(manager.getConnection());
		} finally {
			// The port is restored in finally so that a failed assertion cannot leave the shared
			// static port broken.
			XmppConnManager.SERVER_PORT = 5225;
		}
		// once the server is reachable again, the next call opens a live connection
		assertTrue(manager.getConnection().isConnected());
		manager.closeConnection();
	}
}
