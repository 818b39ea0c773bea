// Plain stand-in for the UC game SDK (not served here): an order as reported back by pay.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final float orderAmount;
    private final String orderId;
    private final int payWay;
    private final String payWayName;

    public OrderInfo(float orderAmount, String orderId, int payWay, String payWayName) {
        this.orderAmount = orderAmount;
        this.orderId = orderId;
        this.payWay = payWay;
        this.payWayName = payWayName;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPayWayName() {
        return payWayName;
    }
}
