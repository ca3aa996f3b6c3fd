/*
 * Pairs each point-of-sale operator with an Android package name and a URI string, which is parsed
 * into a Uri on demand.
 */
package com.belnono.mpos.integration.enums;

import android.net.Uri;

public enum MPosOperator {
    DATAMOVIL("com.belnono.mpos.datamovil", "txn://mpos.datamovil.com"),
    COBROS_MOVILES("com.belnono.mpos.cobrosmoviles", "txn://mpos.cobrosmoviles.com"),
    TPVMOVIL("com.belnono.mpos.tpvmovil", "txn://mpos.tpvmovil.com");

    final String packageName;
    final String uri;

    MPosOperator(String packageName, String uri) {
        this.packageName = packageName;
        this.uri = uri;
    }

    public String getPackageName() {
        return packageName;
    }
    public Uri getUri() {
        // Parses the stored string again on each call.
        return Uri.parse(uri);
    }
}
