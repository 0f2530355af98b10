/*
 * Holds an int status and an int refreshList, set through either constructor or the setters;
 * refreshList stays 0 when the one-argument constructor is used.
 */
package treex.ex.otc.bean.event;

public class UpdateDetail {
    private int status;

    private int refreshList;

    public int getRefreshList() {
        return refreshList;
    }

    public void setRefreshList(int refreshList) {
        this.refreshList = refreshList;
    }

    public UpdateDetail(int status) {
        this.status = status;
    }

    public UpdateDetail(int status, int refreshList) {
        this.status = status;
        this.refreshList = refreshList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
