/*
 * Robolectric tests for the client side of the mPOS integration. One test builds a client's
 * configuration into a string and reads it back through the string constructor. The others check
 * what getStatusIntent reports for each operator, based on what the shadow package manager holds.
 * install registers a package and, when actions are given, an activity that answers them.
 * intentFor builds an intent pinned to one operator's package. Each test installs what it needs
 * before it queries, because the context and shadow package manager start out empty.
 */
package com.belnono.mpos.integration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.belnono.mpos.integration.enums.MPosOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MPosApiClientTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Packages installed through this shadow are what getStatusIntent sees when it resolves
	 * intents in the same application context.
	 */
	private final ShadowPackageManager packageManager = shadowOf(context.getPackageManager());

	// Installs the operator's mPOS app, with one activity answering the given actions on its txn:// Uri
	private void install(MPosOperator operator, String... actions) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = operator.getPackageName();
		packageManager.installPackage(info);
		// With no actions only the package exists and no activity is registered, so nothing can
		// resolve; that is the invalid-operation setup.
		if( actions.length == 0 )
			return;
		ComponentName activity = new ComponentName(operator.getPackageName(), operator.getPackageName() + ".TransactionActivity");
		IntentFilter filter = new IntentFilter();
		for( String action : actions )
			filter.addAction(action);
		filter.addDataScheme(operator.getUri().getScheme());
		// A null port accepts any port, so the filter matches on scheme and host only.
		filter.addDataAuthority(operator.getUri().getHost(), null);
		packageManager.addActivityIfNotPresent(activity);
		packageManager.addIntentFilterForActivity(activity, filter);
	}

	private static Intent intentFor(String action, MPosOperator operator) {
		Intent intent = new Intent(action, operator.getUri());
		// Pinning the package keeps resolution inside this operator's app, so an activity from
		// another installed operator cannot answer.
		intent.setPackage(operator.getPackageName());
		return intent;
	}

	@Test
	public void configurationTravelsToTheMPosSide() throws MPosException {
		MPosApiClient client = new MPosApiClient(context);
		client.setAPIKey("key-123");

		// A second client is created from the built string alone, so these assertions prove the
		// values survived that string.
		MPosApiClient read = new MPosApiClient(client.build());

		assertEquals("key-123", read.getAPIKey());
		// The application id is never set, so it comes from the context used to build the first
		// client.
		assertEquals(context.getPackageName(), read.getApplicationId());
	}

	@Test
	public void statusTellsAvailableNotInstalledAndInvalidOperation() throws Exception {
		install(MPosOperator.DATAMOVIL, MPosConstants.TRANSACTION_INTENT_PAYMENT);
		// COBROS_MOVILES is installed without an activity, and TPVMOVIL is never installed; that
		// gives one case for each of the three statuses.
		install(MPosOperator.COBROS_MOVILES);

		assertEquals(MPosConstants.STATUS_MPOS_AVAILABLE, MPosApiClient.getStatusIntent(context,
				MPosOperator.DATAMOVIL.getPackageName(), intentFor(MPosConstants.TRANSACTION_INTENT_PAYMENT, MPosOperator.DATAMOVIL)));
		assertEquals(MPosConstants.STATUS_MPOS_INVALID_OPERATION, MPosApiClient.getStatusIntent(context,
				MPosOperator.COBROS_MOVILES.getPackageName(), intentFor(MPosConstants.TRANSACTION_INTENT_PAYMENT, MPosOperator.COBROS_MOVILES)));
		assertEquals(MPosConstants.STATUS_MPOS_NOT_INSTALLED, MPosApiClient.getStatusIntent(context,
				MPosOperator.TPVMOVIL.getPackageName(), intentFor(MPosConstants.TRANSACTION_INTENT_PAYMENT, MPosOperator.TPVMOVIL)));
	}

	@Test
	public void eachOperatorIsAddressedByItsPackageAndUri() throws Exception {
		String[] actions = { MPosConstants.TRANSACTION_INTENT_PAYMENT, MPosConstants.TRANSACTION_INTENT_REFUND,
				MPosConstants.TRANSACTION_INTENT_ANNULMENT };
		for( MPosOperator operator : MPosOperator.values() )
			install(operator, actions);

		for( MPosOperator operator : MPosOperator.values() ) {
			// The test relies on every operator sharing the txn scheme, so they differ only by
			// host.
			assertEquals("txn", operator.getUri().getScheme());
			for( String action : actions )
				assertEquals(MPosConstants.STATUS_MPOS_AVAILABLE,
						MPosApiClient.getStatusIntent(context, operator.getPackageName(), intentFor(action, operator)));
		}
		// One operator's app does not answer for another operator's Uri
		Intent other = intentFor(MPosConstants.TRANSACTION_INTENT_REFUND, MPosOperator.DATAMOVIL).setData(MPosOperator.TPVMOVIL.getUri());
		assertEquals(MPosConstants.STATUS_MPOS_INVALID_OPERATION,
				MPosApiClient.getStatusIntent(context, MPosOperator.DATAMOVIL.getPackageName(), other));
	}
}
