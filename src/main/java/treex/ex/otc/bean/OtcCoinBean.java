/*
 * Holds a list result of OTC entries: an outer object with an integer code, a total count, a
 * loosely typed message and a list of DataBean items, each of which can carry a nested FuserBean.
 * The outer class is marked Serializable, while DataBean and FuserBean implement Parcelable, so
 * single items can be written to and rebuilt from an Android Parcel. DataBean.writeToParcel and
 * the DataBean(Parcel) constructor must visit fields in the same order and with the same types,
 * and DataBean hands its nested FuserBean to FuserBean's own matching pair. The other members are
 * plain getters and setters with no checks.
 */
package treex.ex.otc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OtcCoinBean implements Serializable {

    private int code;
    /**
     * totalCount is stored separately from data, and nothing here ties it to data.size(); it stays
     * 0 until set.
     */
    private int totalCount;
    /**
     * msg is typed Object, so whatever value is assigned (a string, a number or null) is stored
     * and returned unchanged, and callers must check its runtime type before casting.
     */
    private Object msg;
    /**
     * data is null until setData is called; getData returns the same list reference that was set,
     * so changes made through it are seen by this object.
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
     * One entry of the list. Its Parcelable form is a fixed sequence of ints, doubles, longs,
     * strings and one nested parcelable, read back in the same order; its getters and setters
     * impose no range or null checks.
     */
    public static class DataBean  implements Parcelable {

        private int id;
        private int type;
        private double price;
        private double amount;
        private double minAmount;
        private double maxAmount;
        private String payWay;
        private int status;
        private double successAmount;
        /**
         * createTime and updateTime are held as raw long values, and nothing here converts their
         * unit.
         */
        private long createTime;
        private long updateTime;
        private double frozenAmount;
        private int version;
        private String pay_s;
        private String status_s;
        private String furl;
        private String coinName;
        /**
         * fuser is the only field written with writeParcelable; it may be null, in which case a
         * null marker is written and the constructor reads null back.
         */
        private FuserBean fuser;

        public String getCoinName() {
            return coinName;
        }

        public void setCoinName(String coinName) {
            this.coinName = coinName;
        }

        public String getFurl() {
            return furl;
        }

        public void setFurl(String furl) {
            this.furl = furl;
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

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getSuccessAmount() {
            return successAmount;
        }

        public void setSuccessAmount(double successAmount) {
            this.successAmount = successAmount;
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

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(double frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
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


        /**
         * Rebuilds an entry by reading fields in exactly the order writeToParcel wrote them: two
         * ints, four doubles, a string, an int, a double, two longs, a double, an int, four
         * strings, then the nested parcelable. Parcel data carries no field names, so reordering
         * or retyping one read shifts every later field; for example, swapping the price and
         * amount reads would silently exchange their values.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            price = in.readDouble();
            amount = in.readDouble();
            minAmount = in.readDouble();
            maxAmount = in.readDouble();
            // A null string written by writeString comes back as null from readString, so an unset
            // payWay survives the round trip as null.
            payWay = in.readString();
            status = in.readInt();
            successAmount = in.readDouble();
            createTime = in.readLong();
            updateTime = in.readLong();
            frozenAmount = in.readDouble();
            version = in.readInt();
            pay_s = in.readString();
            status_s = in.readString();
            furl = in.readString();
            coinName = in.readString();
            // The FuserBean class loader is passed so the Parcel can resolve the class name
            // written ahead of the nested object; if writeToParcel wrote a null fuser, this read
            // returns null.
            fuser = in.readParcelable(FuserBean.class.getClassLoader());
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild DataBean objects:
         * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
         * the given size whose slots start as null.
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
            // Returning 0 states that the parcel holds no file descriptors; only numbers, strings
            // and a nested FuserBean are written.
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
            dest.writeInt(status);
            dest.writeDouble(successAmount);
            dest.writeLong(createTime);
            dest.writeLong(updateTime);
            dest.writeDouble(frozenAmount);
            dest.writeInt(version);
            dest.writeString(pay_s);
            dest.writeString(status_s);
            dest.writeString(furl);
            dest.writeString(coinName);
            // flags are passed on unchanged so the nested FuserBean is written under the same
            // flags as this entry.
            dest.writeParcelable(fuser, flags);
        }


        /**
         * A nested record carried inside an entry. Many of its fields are typed Object, and only
         * its primitive fields plus frealName take part in parceling.
         */
        public static class FuserBean implements Parcelable{

            /**
             * Each field typed Object accepts any value and returns it as stored; none of them is
             * written by writeToParcel or read by the Parcel constructor.
             */
            private Object dwqUid;
            private int fid;
            private Object floginName;
            private Object floginPassword;
            private Object ftradePassword;
            private Object fnickName;
            private String frealName;
            private Object fareaCode;
            private Object ftelephone;
            private Object femail;
            private Object fidentityNo;
            private Object origin;
            private boolean fpostRealValidate;
            private boolean fhasRealValidate;
            private Object fIdentityPath;
            private Object fIdentityPath2;
            private Object fIdentityPath3;
            private int fIdentityStatus;
            private Object fhasRealValidateTime;
            private boolean fneedFee;
            private Object headImgUrl;
            private Object bankAccount;
            private boolean hasOtcSet;
            private Object account;
            private boolean canOtc;
            private int otcTimes;
            private Object bankName;
            private Object bankBranch;
            private int role;
            private boolean otcStatus;
            private int companyCoinId;

            public Object getDwqUid() {
                return dwqUid;
            }

            public void setDwqUid(Object dwqUid) {
                this.dwqUid = dwqUid;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public Object getFloginName() {
                return floginName;
            }

            public void setFloginName(Object floginName) {
                this.floginName = floginName;
            }

            public Object getFloginPassword() {
                return floginPassword;
            }

            public void setFloginPassword(Object floginPassword) {
                this.floginPassword = floginPassword;
            }

            public Object getFtradePassword() {
                return ftradePassword;
            }

            public void setFtradePassword(Object ftradePassword) {
                this.ftradePassword = ftradePassword;
            }

            public Object getFnickName() {
                return fnickName;
            }

            public void setFnickName(Object fnickName) {
                this.fnickName = fnickName;
            }

            public String getFrealName() {
                return frealName;
            }

            public void setFrealName(String frealName) {
                this.frealName = frealName;
            }

            public Object getFareaCode() {
                return fareaCode;
            }

            public void setFareaCode(Object fareaCode) {
                this.fareaCode = fareaCode;
            }

            public Object getFtelephone() {
                return ftelephone;
            }

            public void setFtelephone(Object ftelephone) {
                this.ftelephone = ftelephone;
            }

            public Object getFemail() {
                return femail;
            }

            public void setFemail(Object femail) {
                this.femail = femail;
            }

            public Object getFidentityNo() {
                return fidentityNo;
            }

            public void setFidentityNo(Object fidentityNo) {
                this.fidentityNo = fidentityNo;
            }

            public Object getOrigin() {
                return origin;
            }

            public void setOrigin(Object origin) {
                this.origin = origin;
            }

            public boolean isFpostRealValidate() {
                return fpostRealValidate;
            }

            public void setFpostRealValidate(boolean fpostRealValidate) {
                this.fpostRealValidate = fpostRealValidate;
            }

            public boolean isFhasRealValidate() {
                return fhasRealValidate;
            }

            public void setFhasRealValidate(boolean fhasRealValidate) {
                this.fhasRealValidate = fhasRealValidate;
            }

            public Object getFIdentityPath() {
                return fIdentityPath;
            }

            public void setFIdentityPath(Object fIdentityPath) {
                this.fIdentityPath = fIdentityPath;
            }

            public Object getFIdentityPath2() {
                return fIdentityPath2;
            }

            public void setFIdentityPath2(Object fIdentityPath2) {
                this.fIdentityPath2 = fIdentityPath2;
            }

            public Object getFIdentityPath3() {
                return fIdentityPath3;
            }

            public void setFIdentityPath3(Object fIdentityPath3) {
                this.fIdentityPath3 = fIdentityPath3;
            }

            public int getFIdentityStatus() {
                return fIdentityStatus;
            }

            public void setFIdentityStatus(int fIdentityStatus) {
                this.fIdentityStatus = fIdentityStatus;
            }

            public Object getFhasRealValidateTime() {
                return fhasRealValidateTime;
            }

            public void setFhasRealValidateTime(Object fhasRealValidateTime) {
                this.fhasRealValidateTime = fhasRealValidateTime;
            }

            public boolean isFneedFee() {
                return fneedFee;
            }

            public void setFneedFee(boolean fneedFee) {
                this.fneedFee = fneedFee;
            }

            public Object getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(Object headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public Object getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(Object bankAccount) {
                this.bankAccount = bankAccount;
            }

            public boolean isHasOtcSet() {
                return hasOtcSet;
            }

            public void setHasOtcSet(boolean hasOtcSet) {
                this.hasOtcSet = hasOtcSet;
            }

            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public boolean isCanOtc() {
                return canOtc;
            }

            public void setCanOtc(boolean canOtc) {
                this.canOtc = canOtc;
            }

            public int getOtcTimes() {
                return otcTimes;
            }

            public void setOtcTimes(int otcTimes) {
                this.otcTimes = otcTimes;
            }

            public Object getBankName() {
                return bankName;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public Object getBankBranch() {
                return bankBranch;
            }

            public void setBankBranch(Object bankBranch) {
                this.bankBranch = bankBranch;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public boolean isOtcStatus() {
                return otcStatus;
            }

            public void setOtcStatus(boolean otcStatus) {
                this.otcStatus = otcStatus;
            }

            public int getCompanyCoinId() {
                return companyCoinId;
            }

            public void setCompanyCoinId(int companyCoinId) {
                this.companyCoinId = companyCoinId;
            }


            /**
             * Reads twelve values in writeToParcel's order: fid, frealName, two booleans,
             * fIdentityStatus, three booleans, otcTimes, role, one boolean, companyCoinId. The
             * Object-typed fields are not read, so after a round trip they are null even if they
             * were set before writing.
             */
            protected FuserBean(Parcel in) {
                fid = in.readInt();
                frealName = in.readString();
                // Booleans travel as one byte each, and any nonzero byte reads as true: the 1
                // written for true comes back as true, and 0 comes back as false.
                fpostRealValidate = in.readByte() != 0;
                fhasRealValidate = in.readByte() != 0;
                fIdentityStatus = in.readInt();
                fneedFee = in.readByte() != 0;
                hasOtcSet = in.readByte() != 0;
                canOtc = in.readByte() != 0;
                otcTimes = in.readInt();
                role = in.readInt();
                otcStatus = in.readByte() != 0;
                companyCoinId = in.readInt();
            }

            /**
             * Required by Android for unmarshalling FuserBean, including when DataBean calls
             * readParcelable; createFromParcel uses the Parcel constructor, and newArray returns
             * an array of nulls of the requested size.
             */
            public static final Creator<FuserBean> CREATOR = new Creator<FuserBean>() {
                @Override
                public FuserBean createFromParcel(Parcel in) {
                    return new FuserBean(in);
                }

                @Override
                public FuserBean[] newArray(int size) {
                    return new FuserBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 signals that no file descriptors are written; the data is only ints, bytes and
                // a string.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(fid);
                dest.writeString(frealName);
                dest.writeByte((byte) (fpostRealValidate ? 1 : 0));
                dest.writeByte((byte) (fhasRealValidate ? 1 : 0));
                dest.writeInt(fIdentityStatus);
                dest.writeByte((byte) (fneedFee ? 1 : 0));
                dest.writeByte((byte) (hasOtcSet ? 1 : 0));
                dest.writeByte((byte) (canOtc ? 1 : 0));
                dest.writeInt(otcTimes);
                dest.writeInt(role);
                dest.writeByte((byte) (otcStatus ? 1 : 0));
                dest.writeInt(companyCoinId);
            }
        }
    }
}
