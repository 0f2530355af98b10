/*
 * Dagger factory that hands out one shared stateless instance from create(), while each get()
 * builds a new TradingBuyEnterFragment with its no-argument constructor.
 */
package treex.ex.trading.fragment.buy;

import dagger.internal.Factory;

public final class TradingBuyEnterFragment_Factory implements Factory<TradingBuyEnterFragment> {
  private static final TradingBuyEnterFragment_Factory INSTANCE =
      new TradingBuyEnterFragment_Factory();

  @Override
  public TradingBuyEnterFragment get() {
    return new TradingBuyEnterFragment();
  }

  public static TradingBuyEnterFragment_Factory create() {
    return INSTANCE;
  }
}
