/*
 * Dagger members injector that fills four fragment fields of TradingFragment. It holds one
 * Provider per field, passed in at construction or through create. injectMembers pulls one
 * instance from each provider and writes it into the matching field, in a fixed order: buy,
 * sell-out, entrust, records. Each static inject method sets one field and can be called on its
 * own.
 */
package treex.ex.trading.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import treex.ex.trading.fragment.buy.TradingBuyEnterFragment;
import treex.ex.trading.fragment.enter.TradingEntrustFragment;
import treex.ex.trading.fragment.records.TradingRecirdsFragment;
import treex.ex.trading.fragment.sell.TradingSellOutFragment;

public final class TradingFragment_MembersInjector implements MembersInjector<TradingFragment> {
  private final Provider<TradingBuyEnterFragment> mTradingBuyEnterFragmentProvider;

  private final Provider<TradingSellOutFragment> mTradingSellOutFragmentProvider;

  private final Provider<TradingEntrustFragment> mTradingEntrustFragmentProvider;

  private final Provider<TradingRecirdsFragment> mTradingRecirdsFragmentProvider;

  public TradingFragment_MembersInjector(
      Provider<TradingBuyEnterFragment> mTradingBuyEnterFragmentProvider,
      Provider<TradingSellOutFragment> mTradingSellOutFragmentProvider,
      Provider<TradingEntrustFragment> mTradingEntrustFragmentProvider,
      Provider<TradingRecirdsFragment> mTradingRecirdsFragmentProvider) {
    this.mTradingBuyEnterFragmentProvider = mTradingBuyEnterFragmentProvider;
    this.mTradingSellOutFragmentProvider = mTradingSellOutFragmentProvider;
    this.mTradingEntrustFragmentProvider = mTradingEntrustFragmentProvider;
    this.mTradingRecirdsFragmentProvider = mTradingRecirdsFragmentProvider;
  }

  /**
   * Gives the same result as the constructor; the providers are stored but not called, so no
   * fragment is obtained until injectMembers runs.
   */
  public static MembersInjector<TradingFragment> create(
      Provider<TradingBuyEnterFragment> mTradingBuyEnterFragmentProvider,
      Provider<TradingSellOutFragment> mTradingSellOutFragmentProvider,
      Provider<TradingEntrustFragment> mTradingEntrustFragmentProvider,
      Provider<TradingRecirdsFragment> mTradingRecirdsFragmentProvider) {
    return new TradingFragment_MembersInjector(
        mTradingBuyEnterFragmentProvider,
        mTradingSellOutFragmentProvider,
        mTradingEntrustFragmentProvider,
        mTradingRecirdsFragmentProvider);
  }

  /**
   * Each provider's get is called once per injection, so injecting the same TradingFragment twice
   * replaces all four fields with whatever the providers return next.
   */
  @Override
  public void injectMembers(TradingFragment instance) {
    injectMTradingBuyEnterFragment(instance, mTradingBuyEnterFragmentProvider.get());
    injectMTradingSellOutFragment(instance, mTradingSellOutFragmentProvider.get());
    injectMTradingEntrustFragment(instance, mTradingEntrustFragmentProvider.get());
    injectMTradingRecirdsFragment(instance, mTradingRecirdsFragmentProvider.get());
  }

  public static void injectMTradingBuyEnterFragment(
      TradingFragment instance, TradingBuyEnterFragment mTradingBuyEnterFragment) {
    // A plain field write with no null check; the field must be visible from this package for the
    // assignment to compile.
    instance.mTradingBuyEnterFragment = mTradingBuyEnterFragment;
  }

  public static void injectMTradingSellOutFragment(
      TradingFragment instance, TradingSellOutFragment mTradingSellOutFragment) {
    instance.mTradingSellOutFragment = mTradingSellOutFragment;
  }

  public static void injectMTradingEntrustFragment(
      TradingFragment instance, TradingEntrustFragment mTradingEntrustFragment) {
    instance.mTradingEntrustFragment = mTradingEntrustFragment;
  }

  public static void injectMTradingRecirdsFragment(
      TradingFragment instance, TradingRecirdsFragment mTradingRecirdsFragment) {
    instance.mTradingRecirdsFragment = mTradingRecirdsFragment;
  }
}
