package com.brarano.billing;

/** Test-only switch of the billing stand-in's answer. */
public class TestBilling {
    public static void setPaid(boolean paid) {
        BillingStandIn.setPaidForTest(paid);
    }
}
