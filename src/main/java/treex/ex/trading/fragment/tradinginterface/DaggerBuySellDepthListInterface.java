/*
 * Implements BuySellDepthListInterface by handing a TradingFragment four child fragments, each
 * made with its no-argument constructor. Callers obtain a component through builder().build() or
 * create(), then call inject. The component keeps no state, so one instance can serve any number
 * of TradingFragments.
 */
package treex.ex.trading.fragment.tradinginterface;

import treex.ex.trading.fragment.TradingFragment;
import treex.ex.trading.fragment.TradingFragment_MembersInjector;
import treex.ex.trading.fragment.buy.TradingBuyEnterFragment;
import treex.ex.trading.fragment.enter.TradingEntrustFragment;
import treex.ex.trading.fragment.records.TradingRecirdsFragment;
import treex.ex.trading.fragment.sell.TradingSellOutFragment;

public final class DaggerBuySellDepthListInterface implements BuySellDepthListInterface {
  /**
   * Builder carries no settings, so the argument is unused here.
   */
  private DaggerBuySellDepthListInterface(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BuySellDepthListInterface create() {
    return new Builder().build();
  }

  @Override
  public void inject(TradingFragment tradingFragment) {
    injectTradingFragment(tradingFragment);
  }

  /**
   * Every call constructs four new fragment objects, so no child is shared between
   * TradingFragments or between calls.
   */
  private TradingFragment injectTradingFragment(TradingFragment instance) {
    TradingFragment_MembersInjector.injectMTradingBuyEnterFragment(instance, new TradingBuyEnterFragment());
    TradingFragment_MembersInjector.injectMTradingSellOutFragment(instance, new TradingSellOutFragment());
    TradingFragment_MembersInjector.injectMTradingEntrustFragment(instance, new TradingEntrustFragment());
    TradingFragment_MembersInjector.injectMTradingRecirdsFragment(instance, new TradingRecirdsFragment());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public BuySellDepthListInterface build() {
      return new DaggerBuySellDepthListInterface(this);
    }
  }
}
