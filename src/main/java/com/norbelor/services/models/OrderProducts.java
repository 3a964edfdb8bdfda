/*
 * One line of an order sent to the server, with every amount held as text. In the tests, quantity
 * 2 at 40.0 each is sent as quantity 2 and totalAmount 80.0. productPrice goes out only when set,
 * because Gson skips null fields by default.
 */
package com.norbelor.services.models;

public class OrderProducts {
    private String productid;
    private String quantity;
    private String productPrice;
    private String totalAmount;

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
