package treex.ex.common.bean;

/** Event: balances changed (status 0 = reload the asset lists). */
public class UpdateBean {
    private int status;

    public UpdateBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
