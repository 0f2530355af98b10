/*
 * Models a paged list of orders as Android Parcelables. The outer object holds a result code, a
 * total count, a message and a list of DataBean rows. Each row describes one order: coin, payment,
 * status, notes, a nested OtcOrder and a nested Fuser. Objects cross a Parcel through the CREATOR
 * fields, which call the protected Parcel constructors, and go back out through writeToParcel.
 * Because a Parcel carries no field names, each constructor must read values in the same order and
 * with the same types as its matching writeToParcel writes them.
 */
package treex.ex.otc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 买币订单列表
 */

public class BuyDetailBean implements Parcelable {

    /**
     * Android looks up this public static field by name when unparcelling; createFromParcel hands
     * the Parcel to the protected constructor, and newArray sizes arrays for typed-array reads.
     */
    public static final Creator<BuyDetailBean> CREATOR = new Creator<BuyDetailBean>() {
        @Override
        public BuyDetailBean createFromParcel(Parcel in) {
            return new BuyDetailBean(in);
        }

        @Override
        public BuyDetailBean[] newArray(int size) {
            return new BuyDetailBean[size];
        }
    };

    private int code;
    private int totalCount;
    /**
     * Typed as Object and left out of the Parcel, so an instance rebuilt through CREATOR has msg
     * null.
     */
    private Object msg;
    /**
     * Not written by writeToParcel, so a copy rebuilt from a Parcel has data null; code reading a
     * parcelled copy must check for null before iterating.
     */
    private List<DataBean> data;

    /**
     * Reads two ints in the order writeToParcel wrote them, code first and then totalCount;
     * swapping the order on one side only would silently swap the two values.
     */
    protected BuyDetailBean(Parcel in) {
        code = in.readInt();
        totalCount = in.readInt();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


     public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * One order row whose 18 fields all go through the Parcel, including the nested OtcOrder and
     * Fuser, which travel as Parcelables with their own class names.
     */
    public static class DataBean implements Parcelable {
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private String coinName;
        private String coinUrl;
        private int daifuStatus;
        private String daifu_status_s;
        private Fuser fuser;
        private int id;
        private String pay_s;
        private String payWay;
        private int status;
        private String status_s;
        private double amount;
        private long createTime;
        private String buyerNote;
        private String sllerNote;
        private String cancelNote;
        private OtcOrder otcOrder;
        private int version;
        private long updateTime;

        /**
         * The read sequence mirrors writeToParcel exactly: id, amount, status, the two timestamps,
         * payWay, version, the three notes, the three _s strings, daifuStatus, otcOrder, fuser,
         * coinUrl, coinName. A new field must go at the same position in both methods, or every
         * later read lands on the wrong bytes.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            amount = in.readDouble();
            status = in.readInt();
            createTime = in.readLong();
            updateTime = in.readLong();
            payWay = in.readString();
            version = in.readInt();
            buyerNote = in.readString();
            sllerNote = in.readString();
            cancelNote = in.readString();
            pay_s = in.readString();
            status_s = in.readString();
            daifu_status_s = in.readString();
            daifuStatus = in.readInt();
            // The OtcOrder class loader lets the Parcel resolve the class name that
            // writeParcelable recorded; a null written for otcOrder reads back as null.
            otcOrder = in.readParcelable(OtcOrder.class.getClassLoader());
            fuser = in.readParcelable(Fuser.class.getClassLoader());
            coinUrl = in.readString();
            coinName = in.readString();
        }

        public String getCoinUrl() {
            return coinUrl;
        }

        public void setCoinUrl(String coinUrl) {
            this.coinUrl = coinUrl;
        }

        public String getCoinName() {
            return coinName;
        }

        public void setCoinName(String coinName) {
            this.coinName = coinName;
        }

        public OtcOrder getOtcOrder() {
            return otcOrder;
        }

        public void setOtcOrder(OtcOrder otcOrder) {
            this.otcOrder = otcOrder;
        }

        public Fuser getFuser() {
            return fuser;
        }

        public void setFuser(Fuser fuser) {
            this.fuser = fuser;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getBuyerNote() {
            return buyerNote;
        }

        public void setBuyerNote(String buyerNote) {
            this.buyerNote = buyerNote;
        }

        public String getSllerNote() {
            return sllerNote;
        }

        public void setSllerNote(String sllerNote) {
            this.sllerNote = sllerNote;
        }

        public String getCancelNote() {
            return cancelNote;
        }

        public void setCancelNote(String cancelNote) {
            this.cancelNote = cancelNote;
        }

        public String getPay_s() {
            return pay_s;
        }

        public void setPay_s(String pay_s) {
            this.pay_s = pay_s;
        }

        public String getStatus_s() {
            return status_s;
        }

        public void setStatus_s(String status_s) {
            this.status_s = status_s;
        }

        public String getDaifu_status_s() {
            return daifu_status_s;
        }

        public void setDaifu_status_s(String daifu_status_s) {
            this.daifu_status_s = daifu_status_s;
        }

        public int getDaifuStatus() {
            return daifuStatus;
        }

        public void setDaifuStatus(int daifuStatus) {
            this.daifuStatus = daifuStatus;
        }

        /**
         * Zero means the Parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 18 fields in the order the Parcel constructor reads them; flags pass through
         * unchanged to the nested Parcelables.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeDouble(amount);
            dest.writeInt(status);
            dest.writeLong(createTime);
            dest.writeLong(updateTime);
            dest.writeString(payWay);
            dest.writeInt(version);
            dest.writeString(buyerNote);
            dest.writeString(sllerNote);
            dest.writeString(cancelNote);
            dest.writeString(pay_s);
            dest.writeString(status_s);
            dest.writeString(daifu_status_s);
            dest.writeInt(daifuStatus);
            // writeParcelable also accepts null, writing a marker that readParcelable turns back
            // into null.
            dest.writeParcelable(otcOrder, flags);
            dest.writeParcelable(fuser, flags);
            dest.writeString(coinUrl);
            dest.writeString(coinName);
        }


    }

    /**
     * Zero, since nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only code and totalCount, matching the two reads in the constructor; msg and data are
     * not written, so the receiving side sees both as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(totalCount);
    }
}
