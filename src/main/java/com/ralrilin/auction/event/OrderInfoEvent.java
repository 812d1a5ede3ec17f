package com.ralrilin.auction.event;

/**
 * An unpaid order to pay, posted on "daizhifu_pay_all" by the unpaid order rows: its id and the amount.
 */
public class OrderInfoEvent {

    private final String orderId;
    private final double payAmount;

    public OrderInfoEvent(String orderId, double payAmount) {
        this.orderId = orderId;
        this.payAmount = payAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPayAmount() {
        return payAmount;
    }
}
