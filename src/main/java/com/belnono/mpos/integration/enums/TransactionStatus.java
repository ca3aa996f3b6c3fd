/*
 * Maps transaction outcomes to integer codes and back, with UNKNOWN carrying -1.
 */
package com.belnono.mpos.integration.enums;

public enum TransactionStatus {
    APPROVED(1),
    DENIED(2),
    UNAUTHENTICATED(3),
    UNKNOWN(-1);

    final int value;

    TransactionStatus(int value) {
        this.value = value;
    }

    /**
     * Looks up a status by code, and unmatched codes such as 0 or 4 give UNKNOWN instead of
     * throwing.
     */
    public static TransactionStatus valueOf(int value) {
        switch(value) {
            case 1:
                return APPROVED;
            case 2:
                return DENIED;
            case 3:
                return UNAUTHENTICATED;
            default:
                return UNKNOWN;
        }
    }

    public int getValue() {
        return value;
    }
}
