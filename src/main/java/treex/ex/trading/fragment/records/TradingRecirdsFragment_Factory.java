/*
 * Dagger factory: a single shared factory from create() yields, on each get(), a newly constructed
 * TradingRecirdsFragment needing no injected arguments.
 */
package treex.ex.trading.fragment.records;

import dagger.internal.Factory;

public final class TradingRecirdsFragment_Factory implements Factory<TradingRecirdsFragment> {
  private static final TradingRecirdsFragment_Factory INSTANCE = new TradingRecirdsFragment_Factory();

  @Override
  public TradingRecirdsFragment get() {
    return new TradingRecirdsFragment();
  }

  public static TradingRecirdsFragment_Factory create() {
    return INSTANCE;
  }
}
