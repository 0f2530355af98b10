/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * a buy/sell order book row type. The app only declares (empty) lists of it and never reads or
 * fills one, so it carries no members.
 */
package com.icechao.klinelib.entity;

public class MarketBuySellItem {
}
