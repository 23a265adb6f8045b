/*
 * Declares a connection to an address and port that sends and fetches messages and reports its
 * state as one of the three constants.
 */
package com.talriro.androiddistrictzeus;

public interface IServerSocketConnection {
public static final int CONNECTION_STATE_DISCONNECTED = -1;
public static final int CONNECTION_STATE_CONNECTING = 0;
public static final int CONNECTION_STATE_CONNECTED = 1;

public boolean sendMessage(ServerSocketMessage message);
public boolean isMessageAvailable();
public ServerSocketMessage getMessage();
public int getConnectionState();
public void connect(String address, int port);
public void disconnect();
}
