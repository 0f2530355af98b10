/*
 * Holds a list result of coin-type records: an outer object with a code, a total count, an Object
 * message and a list of DataBean items. Each DataBean is a flat record of ints, longs, doubles,
 * booleans and strings that implements Parcelable, so it can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor must agree on field order and type, and
 * four Object-typed fields stay outside that pair. The remaining members are plain getters and
 * setters without validation.
 */
package treex.ex.otc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OtcCoinTypeBean implements Serializable {

    private int code;
    private int totalCount;
    /**
     * msg is typed Object and returned exactly as assigned, so its runtime type must be checked
     * before any cast.
     */
    private Object msg;
    /**
     * data stays null until setData is called, and totalCount is not derived from its size.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coin-type record. Only its primitive and String fields are parceled; the Object-typed
     * fields are left out of both writeToParcel and the Parcel constructor.
     */
    public static class DataBean implements Parcelable {

        private int fid;
        private boolean fisShare;
        private String fname;
        private String fShortName;
        /**
         * faddTime is a raw long, passed through the parcel with writeLong and readLong without
         * conversion.
         */
        private long faddTime;
        private int fstatus;
        private String fstatus_s;
        private String faccess_key;
        private String fsecrt_key;
        private String fip;
        /**
         * fport is a String rather than a number and is carried through the parcel with
         * writeString.
         */
        private String fport;
        /**
         * lastDealPrize, higestBuyPrize, lowestSellPrize and volumn are int fields with int
         * setters, so they hold whole numbers only, while otcSellPrice, otcBuyPrice and otcRate
         * below are doubles.
         */
        private int lastDealPrize;
        private int higestBuyPrize;
        private int lowestSellPrize;
        private int volumn;
        /**
         * ffees, fentrusts, fvirtualcaptualoperations and fvirtualwallets are neither written nor
         * read by the Parcelable methods, so a DataBean rebuilt from a parcel holds null in all
         * four.
         */
        private Object ffees;
        private Object fentrusts;
        private Object fvirtualcaptualoperations;
        private Object fvirtualwallets;
        private int version;
        private String furl;
        private int fupanddown;
        private int fupanddownweek;
        private int fmarketValue;
        private int fentrustValue;
        private int confirmTimes;
        private double otcSellPrice;
        private double otcBuyPrice;
        private int totalOrder;
        private int homeOrder;
        private int typeOrder;
        private double otcRate;
        private boolean hasTag;
        private boolean fisWithDraw;
        private boolean fisRecharge;
        private boolean otcActive;
        private String fid_s;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public boolean isFisShare() {
            return fisShare;
        }

        public void setFisShare(boolean fisShare) {
            this.fisShare = fisShare;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getFShortName() {
            return fShortName;
        }

        public void setFShortName(String fShortName) {
            this.fShortName = fShortName;
        }

        public long getFaddTime() {
            return faddTime;
        }

        public void setFaddTime(long faddTime) {
            this.faddTime = faddTime;
        }

        public int getFstatus() {
            return fstatus;
        }

        public void setFstatus(int fstatus) {
            this.fstatus = fstatus;
        }

        public String getFstatus_s() {
            return fstatus_s;
        }

        public void setFstatus_s(String fstatus_s) {
            this.fstatus_s = fstatus_s;
        }

        public String getFaccess_key() {
            return faccess_key;
        }

        public void setFaccess_key(String faccess_key) {
            this.faccess_key = faccess_key;
        }

        public String getFsecrt_key() {
            return fsecrt_key;
        }

        public void setFsecrt_key(String fsecrt_key) {
            this.fsecrt_key = fsecrt_key;
        }

        public String getFip() {
            return fip;
        }

        public void setFip(String fip) {
            this.fip = fip;
        }

        public String getFport() {
            return fport;
        }

        public void setFport(String fport) {
            this.fport = fport;
        }

        public int getLastDealPrize() {
            return lastDealPrize;
        }

        public void setLastDealPrize(int lastDealPrize) {
            this.lastDealPrize = lastDealPrize;
        }

        public int getHigestBuyPrize() {
            return higestBuyPrize;
        }

        public void setHigestBuyPrize(int higestBuyPrize) {
            this.higestBuyPrize = higestBuyPrize;
        }

        public int getLowestSellPrize() {
            return lowestSellPrize;
        }

        public void setLowestSellPrize(int lowestSellPrize) {
            this.lowestSellPrize = lowestSellPrize;
        }

        public int getVolumn() {
            return volumn;
        }

        public void setVolumn(int volumn) {
            this.volumn = volumn;
        }

        public Object getFfees() {
            return ffees;
        }

        public void setFfees(Object ffees) {
            this.ffees = ffees;
        }

        public Object getFentrusts() {
            return fentrusts;
        }

        public void setFentrusts(Object fentrusts) {
            this.fentrusts = fentrusts;
        }

        public Object getFvirtualcaptualoperations() {
            return fvirtualcaptualoperations;
        }

        public void setFvirtualcaptualoperations(Object fvirtualcaptualoperations) {
            this.fvirtualcaptualoperations = fvirtualcaptualoperations;
        }

        public Object getFvirtualwallets() {
            return fvirtualwallets;
        }

        public void setFvirtualwallets(Object fvirtualwallets) {
            this.fvirtualwallets = fvirtualwallets;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getFurl() {
            return furl;
        }

        public void setFurl(String furl) {
            this.furl = furl;
        }

        public int getFupanddown() {
            return fupanddown;
        }

        public void setFupanddown(int fupanddown) {
            this.fupanddown = fupanddown;
        }

        public int getFupanddownweek() {
            return fupanddownweek;
        }

        public void setFupanddownweek(int fupanddownweek) {
            this.fupanddownweek = fupanddownweek;
        }

        public int getFmarketValue() {
            return fmarketValue;
        }

        public void setFmarketValue(int fmarketValue) {
            this.fmarketValue = fmarketValue;
        }

        public int getFentrustValue() {
            return fentrustValue;
        }

        public void setFentrustValue(int fentrustValue) {
            this.fentrustValue = fentrustValue;
        }

        public int getConfirmTimes() {
            return confirmTimes;
        }

        public void setConfirmTimes(int confirmTimes) {
            this.confirmTimes = confirmTimes;
        }

        public double getOtcSellPrice() {
            return otcSellPrice;
        }

        public void setOtcSellPrice(double otcSellPrice) {
            this.otcSellPrice = otcSellPrice;
        }

        public double getOtcBuyPrice() {
            return otcBuyPrice;
        }

        public void setOtcBuyPrice(double otcBuyPrice) {
            this.otcBuyPrice = otcBuyPrice;
        }

        public int getTotalOrder() {
            return totalOrder;
        }

        public void setTotalOrder(int totalOrder) {
            this.totalOrder = totalOrder;
        }

        public int getHomeOrder() {
            return homeOrder;
        }

        public void setHomeOrder(int homeOrder) {
            this.homeOrder = homeOrder;
        }

        public int getTypeOrder() {
            return typeOrder;
        }

        public void setTypeOrder(int typeOrder) {
            this.typeOrder = typeOrder;
        }

        public double getOtcRate() {
            return otcRate;
        }

        public void setOtcRate(double otcRate) {
            this.otcRate = otcRate;
        }

        public boolean isHasTag() {
            return hasTag;
        }

        public void setHasTag(boolean hasTag) {
            this.hasTag = hasTag;
        }

        public boolean isFisWithDraw() {
            return fisWithDraw;
        }

        public void setFisWithDraw(boolean fisWithDraw) {
            this.fisWithDraw = fisWithDraw;
        }

        public boolean isFisRecharge() {
            return fisRecharge;
        }

        public void setFisRecharge(boolean fisRecharge) {
            this.fisRecharge = fisRecharge;
        }

        public boolean isOtcActive() {
            return otcActive;
        }

        public void setOtcActive(boolean otcActive) {
            this.otcActive = otcActive;
        }

        public String getFid_s() {
            return fid_s;
        }

        public void setFid_s(String fid_s) {
            this.fid_s = fid_s;
        }


        /**
         * Reads fields in the exact order writeToParcel writes them and skips the four
         * Object-typed fields. Booleans come back from one byte, with any nonzero value meaning
         * true. Parcel data is positional, so a read that is missing or out of place shifts every
         * later value; for example, dropping the fisShare read would leave fname reading the data
         * written for fisShare.
         */
        protected DataBean(Parcel in) {
            fid = in.readInt();
            fisShare = in.readByte() != 0;
            fname = in.readString();
            fShortName = in.readString();
            faddTime = in.readLong();
            fstatus = in.readInt();
            fstatus_s = in.readString();
            faccess_key = in.readString();
            fsecrt_key = in.readString();
            fip = in.readString();
            fport = in.readString();
            lastDealPrize = in.readInt();
            higestBuyPrize = in.readInt();
            lowestSellPrize = in.readInt();
            volumn = in.readInt();
            // version follows volumn directly because the Object-typed fields declared between
            // them are not parceled.
            version = in.readInt();
            furl = in.readString();
            fupanddown = in.readInt();
            fupanddownweek = in.readInt();
            fmarketValue = in.readInt();
            fentrustValue = in.readInt();
            confirmTimes = in.readInt();
            otcSellPrice = in.readDouble();
            otcBuyPrice = in.readDouble();
            totalOrder = in.readInt();
            homeOrder = in.readInt();
            typeOrder = in.readInt();
            // otcRate is read as a double between the int order fields and the trailing booleans,
            // matching its writeDouble in writeToParcel.
            otcRate = in.readDouble();
            hasTag = in.readByte() != 0;
            fisWithDraw = in.readByte() != 0;
            fisRecharge = in.readByte() != 0;
            otcActive = in.readByte() != 0;
            // fid_s is the last value written, so its read must stay last here.
            fid_s = in.readString();
        }

        /**
         * Android finds this public static CREATOR field when it unmarshals a DataBean;
         * createFromParcel calls the Parcel constructor, and newArray returns an array of the
         * requested size filled with nulls.
         */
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

        @Override
        public int describeContents() {
            // 0 means the written data contains no file descriptors; only numbers, bytes and
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fid);
            dest.writeByte((byte) (fisShare ? 1 : 0));
            dest.writeString(fname);
            dest.writeString(fShortName);
            dest.writeLong(faddTime);
            dest.writeInt(fstatus);
            dest.writeString(fstatus_s);
            dest.writeString(faccess_key);
            dest.writeString(fsecrt_key);
            dest.writeString(fip);
            dest.writeString(fport);
            dest.writeInt(lastDealPrize);
            dest.writeInt(higestBuyPrize);
            dest.writeInt(lowestSellPrize);
            dest.writeInt(volumn);
            dest.writeInt(version);
            dest.writeString(furl);
            dest.writeInt(fupanddown);
            dest.writeInt(fupanddownweek);
            dest.writeInt(fmarketValue);
            dest.writeInt(fentrustValue);
            dest.writeInt(confirmTimes);
            dest.writeDouble(otcSellPrice);
            dest.writeDouble(otcBuyPrice);
            dest.writeInt(totalOrder);
            dest.writeInt(homeOrder);
            dest.writeInt(typeOrder);
            dest.writeDouble(otcRate);
            dest.writeByte((byte) (hasTag ? 1 : 0));
            dest.writeByte((byte) (fisWithDraw ? 1 : 0));
            dest.writeByte((byte) (fisRecharge ? 1 : 0));
            dest.writeByte((byte) (otcActive ? 1 : 0));
            dest.writeString(fid_s);
        }
    }
}
