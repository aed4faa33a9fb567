/*
 * Keeps one shared Smack XMPP connection to a fixed host and port behind a lazily created
 * instance. getConnection opens the connection on first use, or again after an earlier attempt
 * failed or the connection was closed, and closeConnection disconnects it and clears it so the
 * next getConnection reconnects.
 */
package tsou.notification;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

public class XmppConnManager {
	public static int SERVER_PORT = 5225;
	public static String SERVER_HOST = "appserver.example";// 服务器IP或域名

	private static XMPPConnection mConnection = null;

	private static XmppConnManager mConnManager = null;

	/**
	 * Get Instance
	 */
	public static XmppConnManager getInstance() {
		if (null == mConnManager) {
			mConnManager = new XmppConnManager();
		}

		return mConnManager;
	}

	/**
	 * open connection
	 */
	private boolean openConnection() {
		boolean ret = true;
		try {
			ConnectionConfiguration connConfig = new ConnectionConfiguration(
					SERVER_HOST, SERVER_PORT);
			connConfig.setReconnectionAllowed(true);
			connConfig.setSASLAuthenticationEnabled(false);
			mConnection = new XMPPConnection(connConfig);
			mConnection.connect();
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the field on failure makes the next getConnection try a fresh connect
			// instead of returning an unconnected object.
			mConnection = null;
			ret = false;
		}
		return ret;
	}

	/**
	 * get connection
	 */
	public XMPPConnection getConnection() {
		if (null == mConnection) {
			if (openConnection() == false) {
				return null;
			}
		}
		return mConnection;
	}


	/**
	 * 关闭XMPP连接
	 */
	public void closeConnection() {
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}


}
