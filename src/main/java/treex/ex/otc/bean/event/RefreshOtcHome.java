package treex.ex.otc.bean.event;

/**
 * EventBus message to the OTC home lists. update true asks them to reload the current tab; false
 * (the no-argument form, posted after a deal) only stops their refresh indicator. type is the ad
 * type ("0" buy ads, "1" sell ads) of the list that posted it.
 */
public class RefreshOtcHome {
    private boolean update;
    private String type;

    public RefreshOtcHome() {
    }

    public RefreshOtcHome(boolean update, String type) {
        this.update = update;
        this.type = type;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
