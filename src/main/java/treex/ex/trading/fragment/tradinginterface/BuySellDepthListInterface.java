/*
 * Declares a Dagger component whose single method fills in a TradingFragment's injectable members.
 */
package treex.ex.trading.fragment.tradinginterface;

import dagger.Component;

import treex.ex.trading.fragment.TradingFragment;

@Component
public interface BuySellDepthListInterface {
    void inject(TradingFragment tradingFragment);
}
