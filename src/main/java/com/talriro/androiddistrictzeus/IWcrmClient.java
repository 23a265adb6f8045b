/*
 * Declares two initialisation calls that each take one of the three environment constants, plus
 * creation of the parameter objects that trackEvent receives with each event.
 */
package com.talriro.androiddistrictzeus;

public interface IWcrmClient {
	public static final int ENVIRONMENT_PRODUCTION = 2;
	
	public static final int ENVIRONMENT_STAGE = 1;

	public static final int ENVIRONMENT_DEV = 0;
	
	void initializeWithFbParameters(String currentServer, String currentSocialUserId, String currentFirstAccessToken, int environment, int appVersion);
	
	void initializeWithFbUserId(String componentId, int environment, int appVersion);
	
	IWcrmParams createNewParams();

	void trackEvent(String eventId, String eventTimestamp, String eventAction, IWcrmParams params);
}
