/*
 * Shared keys and codes for talking to the mPOS app through intents: action names that start a
 * transaction, extra names that carry data, availability statuses and result codes.
 */
package com.belnono.mpos.integration;

public final class MPosConstants {
	
	// TRANSACTION INTENTS (To open mPOS Side)
	public static final String TRANSACTION_INTENT_PAYMENT = "com.belnono.mpos.integration.action.TRANSACTION_PAYMENT";
	public static final String TRANSACTION_INTENT_REFUND = "com.belnono.mpos.integration.action.TRANSACTION_REFUND";
	public static final String TRANSACTION_INTENT_ANNULMENT = "com.belnono.mpos.integration.action.TRANSACTION_ANNULMENT";
	
	// INTENTS EXTRAS (To transfer data)
	public static final String EXTRA_MPOS_CONFIGURATION = "com.belnono.mpos.integration.EXTRA_MPOS_CONFIGURATION";
	public static final String EXTRA_REQUEST_PAYMENT = "com.belnono.mpos.integration.EXTRA_REQUEST_SALE";
	public static final String EXTRA_AUTHORIZATION_CODE = "com.belnono.mpos.integration.EXTRA_AUTHORIZATION_CODE";
	public static final String EXTRA_RESULT_DATA = "com.belnono.mpos.integration.EXTRA_RESULT_DATA";
	
	// STATUS
	public static final int STATUS_MPOS_AVAILABLE = -1;
	public static final int STATUS_MPOS_NOT_INSTALLED = -2;
	public static final int STATUS_MPOS_INVALID_OPERATION = -3;
	
	// RESULTS
	public static final int RESULT_INVALID_EXTRAS = 10;
	public static final int RESULT_NETWORK_FAILURE = 11;
	public static final int RESULT_INVALID_OPERATION = 12;
	public static final int RESULT_INVALID_AMOUNT = 13;
	public static final int RESULT_INVALID_AMOUNT_TIP = 14;
	public static final int RESULT_RESTRICTED_OPERATION = 15;

}
