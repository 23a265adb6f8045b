/*
 * Declares login, logout and status-update calls plus a listener setter; ITwitterListener's event
 * ids name these three calls.
 */
package com.talriro.androiddistrictzeus;

public interface ITwitterConnection {
public void setTwitterListener(ITwitterListener listener);
public String getUsername();
public String getPassword();
public boolean isLoggedIn();
public void login(String username, String password);
public void logout();
public void updateStatus(String status);
}
