/*
 * Holds one ad as a Parcelable so it can be passed between screens in an Intent or Bundle. The
 * parcel constructor and writeToParcel move the same nine fields in the same order, nested Fuser
 * included. CREATOR rebuilds an instance through that constructor.
 */
package treex.ex.otc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ad a deal was made from (BuyDetailBean.DataBean.otcOrder): its id, type (0 the advertiser
 * buys, 1 the advertiser sells), unit price in CNY, pay ways, update time and the advertiser (fuser,
 * with the payout account in fuser.account).
 */
public class OtcOrder implements Parcelable {

    private int id;
    private int type;
    private double price;
    private double amount;
    private double minAmount;
    private double maxAmount;
    private String payWay;
    private long updateTime;
    private Fuser fuser;

    public OtcOrder() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: id, type, price, amount, minAmount,
     * maxAmount, payWay, updateTime, fuser. A field added to only one side shifts every later
     * read.
     */
    protected OtcOrder(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        price = in.readDouble();
        amount = in.readDouble();
        minAmount = in.readDouble();
        maxAmount = in.readDouble();
        payWay = in.readString();
        updateTime = in.readLong();
        // Fuser's own class loader is passed so its CREATOR can be found. A null fuser written by
        // writeParcelable reads back as null.
        fuser = in.readParcelable(Fuser.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Fuser getFuser() {
        return fuser;
    }

    public void setFuser(Fuser fuser) {
        this.fuser = fuser;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeDouble(price);
        dest.writeDouble(amount);
        dest.writeDouble(minAmount);
        dest.writeDouble(maxAmount);
        dest.writeString(payWay);
        dest.writeLong(updateTime);
        // The caller's flags are passed on to the nested Fuser so it is written under the same
        // rules.
        dest.writeParcelable(fuser, flags);
    }

    /**
     * Parcelable needs this public static final field named CREATOR; without it, reading an
     * OtcOrder from a Parcel fails at run time.
     */
    public static final Creator<OtcOrder> CREATOR = new Creator<OtcOrder>() {
        @Override
        public OtcOrder createFromParcel(Parcel in) {
            return new OtcOrder(in);
        }

        @Override
        public OtcOrder[] newArray(int size) {
            // The array's slots start out null; the framework fills them.
            return new OtcOrder[size];
        }
    };
}
