package treex.ex.common.bean;

/**
 * Event from WebLoadingUpdateActivity. update false: the update page handed over the file to
 * download, at url. update true: the page was left without a download (url is the page).
 */
public class WebUpDateUrlBackMsgBean {
    private boolean update;
    private String url;

    public WebUpDateUrlBackMsgBean(boolean update, String url) {
        this.update = update;
        this.url = url;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
