/*
 * Maps payment kinds to integer codes both ways, and getValue gives the code back.
 */
package com.belnono.mpos.integration.enums;

public enum PaymentType {
    DEFERRED(1),
    STANDAR(2),
    UNKNOWN(-1);

    final int value;

    PaymentType(int value) {
        this.value = value;
    }

    public static PaymentType valueOf(int value) {
        switch(value) {
            case 1:
                return DEFERRED;
            case 2:
                return STANDAR;
            // Any code other than 1 or 2, for example 0, yields UNKNOWN rather than an exception.
            default:
                return UNKNOWN;
        }
    }

    public int getValue() {
        return value;
    }
}
