/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * one point of the depth chart: a price and the cumulative amount up to it.
 */
package com.icechao.klinelib.entity;

public class MarketDepthPercentItem {

    private String symbol;
    private double price;
    private double amount;

    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
}
