/*
 * Holds an agreement number, the first order's number and its amount as strings. The constructor
 * sets all three, getters read them, and nothing here checks or parses them.
 */
package com.vivo.unionsdk.open;

/**
 * A withholding agreement the game asks the player to sign, with its first order.
 */
public class SignPayInfo {
    private String cpAgreementNo;
    private String cpOrderNumber;
    private String orderAmount;

    public SignPayInfo(String cpAgreementNo, String cpOrderNumber, String orderAmount) {
        this.cpAgreementNo = cpAgreementNo;
        this.cpOrderNumber = cpOrderNumber;
        this.orderAmount = orderAmount;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
