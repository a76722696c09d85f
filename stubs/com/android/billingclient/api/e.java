// Stand-in for Play Billing's BillingFlowParams (shrunk name e): the product id and type of a purchase flow.
package com.android.billingclient.api;

public final class e {
    public final String sku;
    public final String type;

    private e(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String sku;
        private String type;

        public Builder a(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder b(String type) {
            this.type = type;
            return this;
        }

        public e a() {
            return new e(sku, type);
        }
    }
}
