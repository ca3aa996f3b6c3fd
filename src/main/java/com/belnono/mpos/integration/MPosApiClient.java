/*
 * Holds the calling app's API key and application id, and checks whether another app can handle a
 * given intent. A client comes from a Context, which records that app's package name, or from an
 * encrypted string that MPosObject decrypts into fromJSON. getStatusIntent is static and needs no
 * client.
 */
package com.belnono.mpos.integration;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.belnono.mpos.integration.entities.MPosObject;

import org.json.JSONException;
import org.json.JSONObject;

public class MPosApiClient extends MPosObject {
	
	// APICLIENT
	private String apiKey;
	private String applicationId;
	
	public MPosApiClient(Context mpContext) {
		this.applicationId = mpContext.getPackageName();
	}
	
	public MPosApiClient(String mposString) throws MPosException {
		super(mposString);
	}

	public String getAPIKey() {
		return apiKey;
	}

	public void setAPIKey(String apiKey) {
		this.apiKey = apiKey;
	}
	
	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * When a field is null, put drops its key, so after build and parsing it comes back as an
	 * empty string from optString.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("APIKey", apiKey);
		json.put("applicationId", applicationId);	
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) {
		apiKey = json.optString("APIKey");
		applicationId = json.optString("applicationId");
	}
	
	/**
	 * Returns a negative STATUS_ constant: not installed if the package lookup throws, available
	 * if at least one activity resolves the intent, otherwise invalid operation.
	 */
	public static int getStatusIntent(Context intentContext, String intentApp, Intent intent) {
		
		PackageManager pm = intentContext.getPackageManager();
		boolean appInstalled = false;
		
		try {
			pm.getPackageInfo(intentApp, PackageManager.GET_ACTIVITIES);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) { }
		
		if( !appInstalled )
			return MPosConstants.STATUS_MPOS_NOT_INSTALLED;
			
		if( pm.queryIntentActivities(intent, 0).size() > 0 )
			return MPosConstants.STATUS_MPOS_AVAILABLE;

		return MPosConstants.STATUS_MPOS_INVALID_OPERATION;
	}
	
	
}
