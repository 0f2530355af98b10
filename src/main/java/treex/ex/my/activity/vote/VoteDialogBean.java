/*
 * Holds one selectable coin for the vote dialog: its id, name, cost per vote and whether it is
 * picked. All fields are mutable, so select can be flipped in place.
 */
package treex.ex.my.activity.vote;

/**
 * One coin choice in the vote dialog (built on the client from VoteListBean.DataBean.voteCoins).
 */
public class VoteDialogBean {

    private String id;
    private String coinStr;
    /**
     * A boxed Double, so it may be null, and unboxing a null throws NullPointerException.
     */
    private Double coinRate;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoinStr() {
        return coinStr;
    }

    public void setCoinStr(String coinStr) {
        this.coinStr = coinStr;
    }

    public Double getCoinRate() {
        return coinRate;
    }

    public void setCoinRate(Double coinRate) {
        this.coinRate = coinRate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
