package treex.ex.market.bean;

/**
 * EventBus event posted when the favourites ("searchCollection") change; MarketFreeFragment
 * reloads its list when the position is 1000.
 */
public class EventMarket {
    private int position;

    public EventMarket(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
