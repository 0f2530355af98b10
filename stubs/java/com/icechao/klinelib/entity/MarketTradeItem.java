/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * one price level of the order book as a list row: price, amount, and its share of the deepest
 * level as a progress percentage (1-100) for the depth bar.
 */
package com.icechao.klinelib.entity;

public class MarketTradeItem {

    private int tradeType;
    private boolean needDraw;
    private String symbol;
    private double price;
    private double amount;
    private int progress;
    private int type;

    public int getTradeType() { return tradeType; }
    public void setTradeType(int tradeType) { this.tradeType = tradeType; }

    public boolean isNeedDraw() { return needDraw; }
    public void setNeedDraw(boolean needDraw) { this.needDraw = needDraw; }

    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }

    /** Buy or sell side, as the caller numbers them. */
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
