/*
 * An immutable record of a reported order. All three values are kept as the strings given, so a
 * price of "600" means 600 fen, six yuan, and is never parsed here.
 */
package com.vivo.unionsdk.open;

/**
 * One order as the payment service reports it back: the game's order number, the service's
 * transaction number and the price in fen.
 */
public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String transNo;
    private final String productPrice;

    public OrderResultInfo(String cpOrderNumber, String transNo, String productPrice) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.productPrice = productPrice;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
