/*
 * A single order that serves both as a row of the USDT history list and as the argument handed to
 * the detail screens through an Intent. Parcelable lets it cross that boundary: writeToParcel
 * writes the fields one after another, and the Parcel constructor reads them back in exactly the
 * same order. Any field that is added or moved must change both methods together. Money values are
 * text, time is a long, and status and seconds are ints.
 */
package treex.ex.c2c_usdt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One USDT recharge (type 0) or withdraw (type 1) order: a row of GET /api/v1/account/myCcLog
 * {page, pageSize, type}, and the order the detail screens show (passed as the Parcelable "bean").
 * Status (trade_status_0..4): 0 matching, 1 waiting for the transfer, 2 done, 3 expired, 4 closed.
 */
public class TradeRecordBean implements Parcelable {

    /**
     * id and orderId are separate text fields.
     */
    private String id;
    private String orderId;
    /**
     * A long number, unlike the text time fields of the other replies.
     */
    private long createTime;
    /**
     * amount, total and fees are text; parse them before doing arithmetic.
     */
    private String amount;
    private String total;
    private String fees;
    /**
     * An int code, where 0 is matching, 1 is waiting for the transfer, 2 is done, 3 is expired and
     * 4 is closed. Values outside this range are stored as they are.
     */
    private int status;
    private int seconds;
    private String sellerName;
    private String sellerBankName;
    private String sellerBankBranch;
    private String sellerBankAccount;
    private String note;

    /**
     * Leaves every field at its default: null text and 0 numbers.
     */
    public TradeRecordBean() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Swapping two adjacent string fields, such
     * as amount and total, would silently swap their values. A mismatch between a long and a
     * string would shift every later read.
     */
    protected TradeRecordBean(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        createTime = in.readLong();
        amount = in.readString();
        total = in.readString();
        fees = in.readString();
        status = in.readInt();
        seconds = in.readInt();
        sellerName = in.readString();
        sellerBankName = in.readString();
        sellerBankBranch = in.readString();
        sellerBankAccount = in.readString();
        note = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerBankName() {
        return sellerBankName;
    }

    public void setSellerBankName(String sellerBankName) {
        this.sellerBankName = sellerBankName;
    }

    public String getSellerBankBranch() {
        return sellerBankBranch;
    }

    public void setSellerBankBranch(String sellerBankBranch) {
        this.sellerBankBranch = sellerBankBranch;
    }

    public String getSellerBankAccount() {
        return sellerBankAccount;
    }

    public void setSellerBankAccount(String sellerBankAccount) {
        this.sellerBankAccount = sellerBankAccount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, orderId, createTime, amount, total, fees, status, seconds, the four
        // seller fields, then note. It must match the reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeLong(createTime);
        dest.writeString(amount);
        dest.writeString(total);
        dest.writeString(fees);
        dest.writeInt(status);
        dest.writeInt(seconds);
        dest.writeString(sellerName);
        dest.writeString(sellerBankName);
        dest.writeString(sellerBankBranch);
        dest.writeString(sellerBankAccount);
        dest.writeString(note);
    }

    /**
     * Parcelable requires a public static field named CREATOR, which Android uses to rebuild the
     * object from a Parcel.
     */
    public static final Creator<TradeRecordBean> CREATOR = new Creator<TradeRecordBean>() {
        @Override
        public TradeRecordBean createFromParcel(Parcel in) {
            return new TradeRecordBean(in);
        }

        @Override
        public TradeRecordBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; Android fills it when it unparcels
            // arrays.
            return new TradeRecordBean[size];
        }
    };
}
