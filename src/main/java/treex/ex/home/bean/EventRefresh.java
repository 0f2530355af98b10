package treex.ex.home.bean;

/**
 * EventBus event posted by HomeFragment's pull-to-refresh; RateFragment and TradeFragment reload
 * their rank lists when the type is 1000.
 */
public class EventRefresh {
    private int type;

    public EventRefresh(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
