/*
 * Pairs a Product array with a success flag, both set only in the constructor and exposed through
 * getters.
 */
package com.talriro.androiddistrictzeus;

public class ProductResponse {

    private Product[] products;
    private boolean success;

    public ProductResponse(Product[] products, boolean success) {
        this.products = products;
        this.success = success;
    }

    public Product[] getProducts() {
        return products;
    }

    public boolean isSuccess() {
        return success;
    }

}
