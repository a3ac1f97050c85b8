/*
 * An immutable pair of the game's order number and the amount, both strings; "500" here stands for
 * 500 fen, five yuan.
 */
package com.vivo.unionsdk.open;

/**
 * A recharge of the player's balance; orderAmount is in fen.
 */
public class VivoRechargeInfo {
    private String cpOrderNumber;
    private String orderAmount;

    public VivoRechargeInfo(String cpOrderNumber, String orderAmount) {
        this.cpOrderNumber = cpOrderNumber;
        this.orderAmount = orderAmount;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
