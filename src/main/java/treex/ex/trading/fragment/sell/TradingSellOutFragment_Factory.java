/*
 * Supplies TradingSellOutFragment objects through Dagger's Factory interface, and create() always
 * returns one shared factory object.
 */
package treex.ex.trading.fragment.sell;

import dagger.internal.Factory;

public final class TradingSellOutFragment_Factory implements Factory<TradingSellOutFragment> {
  private static final TradingSellOutFragment_Factory INSTANCE = new TradingSellOutFragment_Factory();

  @Override
  public TradingSellOutFragment get() {
    // Each call builds a fresh fragment, because nothing is cached.
    return new TradingSellOutFragment();
  }

  public static TradingSellOutFragment_Factory create() {
    return INSTANCE;
  }
}
