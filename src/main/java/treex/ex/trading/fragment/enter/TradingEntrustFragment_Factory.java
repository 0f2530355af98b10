/*
 * Dagger factory: create() always returns the same stateless factory, and every get() call
 * constructs a fresh TradingEntrustFragment with no dependencies.
 */
package treex.ex.trading.fragment.enter;

import dagger.internal.Factory;

public final class TradingEntrustFragment_Factory implements Factory<TradingEntrustFragment> {
  private static final TradingEntrustFragment_Factory INSTANCE = new TradingEntrustFragment_Factory();

  @Override
  public TradingEntrustFragment get() {
    return new TradingEntrustFragment();
  }

  public static TradingEntrustFragment_Factory create() {
    return INSTANCE;
  }
}
