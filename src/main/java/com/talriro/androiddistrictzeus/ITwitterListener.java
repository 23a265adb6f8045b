/*
 * Callback taking an event id for login, logout or status update and a status code, both drawn
 * from the int constants declared here.
 */
package com.talriro.androiddistrictzeus;

public interface ITwitterListener {
public static final int STATUS_OK = 0;
public static final int STATUS_NETWORK_ERROR = 1;
public static final int STATUS_NOT_LOGGED_IN = 2;
public static final int STATUS_LOGIN_FAILED = 3;

public static final int EVENT_LOGIN = 0;
public static final int EVENT_LOGOUT = 1;
public static final int EVENT_UPDATE_STATUS = 2;

public void responseReceived(int eventId, int status);
}
