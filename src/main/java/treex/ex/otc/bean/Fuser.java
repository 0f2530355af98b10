/*
 * Holds one user record and carries it across an Android Parcel. The record covers login and
 * identity details, verification flags, OTC flags and counters, a nested Account and six loosely
 * typed Object fields. The protected constructor and writeToParcel move 25 values in one fixed
 * order, with booleans stored as single bytes, and CREATOR is the entry Android uses to reach that
 * constructor. Field declarations are scattered among the accessors, but only the order inside
 * those two methods decides the Parcel layout. The Object-typed fields are never written, so they
 * are null in any copy rebuilt from a Parcel.
 */
package treex.ex.otc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 买币订单列表对方的信息
 */

public class Fuser implements Parcelable {

    private int fid;
    private String ftelephone;
    /**
     * Object-typed and absent from the Parcel, like origin, bankName, bankBranch, dwqUid and
     * bankAccount; on a parcelled copy its getter returns null unless it is set afterwards.
     */
    private Object headImgUrl;
    private int companyCoinId;
    private String floginName;
    private String floginPassword;
    private String ftradePassword;
    private String fnickName;
    private Object origin;
    private boolean hasOtcSet;
    private boolean canOtc;
    private boolean otcStatus;
    private Object bankName;
    private Object bankBranch;
    private int role;
    private int fIdentityStatus;

    /**
     * Reads 25 values in exactly the order writeToParcel writes them. A value added to one method
     * must go at the same position in the other, or every later read shifts onto the wrong bytes.
     */
    protected Fuser(Parcel in) {
        fid = in.readInt();
        floginName = in.readString();
        floginPassword = in.readString();
        ftradePassword = in.readString();
        fnickName = in.readString();
        frealName = in.readString();
        fareaCode = in.readString();
        ftelephone = in.readString();
        femail = in.readString();
        fidentityNo = in.readString();
        fpostRealValidate = in.readByte() != 0;
        fhasRealValidate = in.readByte() != 0;
        fIdentityPath = in.readString();
        fIdentityPath2 = in.readString();
        fIdentityPath3 = in.readString();
        fIdentityStatus = in.readInt();
        fhasRealValidateTime = in.readLong();
        fneedFee = in.readByte() != 0;
        hasOtcSet = in.readByte() != 0;
        // Account is read with its own class loader so the Parcel can resolve the recorded class
        // name; it sits between hasOtcSet and canOtc, matching the write side.
        account = in.readParcelable(Account.class.getClassLoader());
        canOtc = in.readByte() != 0;
        otcTimes = in.readInt();
        role = in.readInt();
        otcStatus = in.readByte() != 0;
        companyCoinId = in.readInt();
    }

    /**
     * dwqUid is declared further down and is not part of the Parcel, so this returns null on a
     * parcelled copy unless it is set afterwards.
     */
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

    public String getFloginName() {
        return floginName;
    }

    public void setFloginName(String floginName) {
        this.floginName = floginName;
    }

    public String getFloginPassword() {
        return floginPassword;
    }

    public void setFloginPassword(String floginPassword) {
        this.floginPassword = floginPassword;
    }

    public String getFtradePassword() {
        return ftradePassword;
    }

    public void setFtradePassword(String ftradePassword) {
        this.ftradePassword = ftradePassword;
    }

    public String getFnickName() {
        return fnickName;
    }

    public void setFnickName(String fnickName) {
        this.fnickName = fnickName;
    }

    /**
     * Of the fields declared in this block, every one except dwqUid takes part in parcelling,
     * because only the constructor and writeToParcel decide what is written.
     */
    private Object dwqUid;
    private String frealName;
    private String fareaCode;
    private String femail;
    private String fidentityNo;
    private boolean fpostRealValidate;
    private boolean fhasRealValidate;
    private String fIdentityPath;
    private String fIdentityPath2;
    private String fIdentityPath3;

    public String getFrealName() {
        return frealName;
    }

    public void setFrealName(String frealName) {
        this.frealName = frealName;
    }

    public String getFareaCode() {
        return fareaCode;
    }

    public void setFareaCode(String fareaCode) {
        this.fareaCode = fareaCode;
    }

    public String getFtelephone() {
        return ftelephone;
    }

    public void setFtelephone(String ftelephone) {
        this.ftelephone = ftelephone;
    }

    public String getFemail() {
        return femail;
    }

    public void setFemail(String femail) {
        this.femail = femail;
    }

    public String getFidentityNo() {
        return fidentityNo;
    }

    public void setFidentityNo(String fidentityNo) {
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

    public String getfIdentityPath() {
        return fIdentityPath;
    }

    public void setfIdentityPath(String fIdentityPath) {
        this.fIdentityPath = fIdentityPath;
    }

    public String getfIdentityPath2() {
        return fIdentityPath2;
    }

    public void setfIdentityPath2(String fIdentityPath2) {
        this.fIdentityPath2 = fIdentityPath2;
    }

    public String getfIdentityPath3() {
        return fIdentityPath3;
    }

    public void setfIdentityPath3(String fIdentityPath3) {
        this.fIdentityPath3 = fIdentityPath3;
    }

    public int getfIdentityStatus() {
        return fIdentityStatus;
    }

    public void setfIdentityStatus(int fIdentityStatus) {
        this.fIdentityStatus = fIdentityStatus;
    }

    public long getFhasRealValidateTime() {
        return fhasRealValidateTime;
    }

    public void setFhasRealValidateTime(long fhasRealValidateTime) {
        this.fhasRealValidateTime = fhasRealValidateTime;
    }

    public boolean isFneedFee() {
        return fneedFee;
    }

    public void setFneedFee(boolean fneedFee) {
        this.fneedFee = fneedFee;
    }

    /**
     * Written with writeLong, so its full 64-bit range survives the Parcel; it is read back right
     * after fIdentityStatus.
     */
    private long fhasRealValidateTime;
    private boolean fneedFee;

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

    private Object bankAccount;

    public boolean isHasOtcSet() {
        return hasOtcSet;
    }

    public void setHasOtcSet(boolean hasOtcSet) {
        this.hasOtcSet = hasOtcSet;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Must implement Parcelable, since it is passed to writeParcelable and assigned from
     * readParcelable; null is allowed and round-trips as null.
     */
    private Account account;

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

    private int otcTimes;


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
     * Android looks up this public static final field by the name CREATOR to rebuild a Fuser,
     * including when BuyDetailBean.DataBean calls readParcelable for its fuser.
     */
    public static final Creator<Fuser> CREATOR = new Creator<Fuser>() {
        @Override
        public Fuser createFromParcel(Parcel in) {
            return new Fuser(in);
        }

        @Override
        public Fuser[] newArray(int size) {
            return new Fuser[size];
        }
    };

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 25 values, fid first and companyCoinId last, in the order the constructor reads them;
     * flags pass through to the nested Account.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fid);
        dest.writeString(floginName);
        dest.writeString(floginPassword);
        dest.writeString(ftradePassword);
        dest.writeString(fnickName);
        dest.writeString(frealName);
        dest.writeString(fareaCode);
        dest.writeString(ftelephone);
        dest.writeString(femail);
        dest.writeString(fidentityNo);
        // Each boolean is stored as byte 1 for true or 0 for false, and the constructor decodes it
        // with != 0, so any nonzero byte reads as true.
        dest.writeByte((byte) (fpostRealValidate ? 1 : 0));
        dest.writeByte((byte) (fhasRealValidate ? 1 : 0));
        dest.writeString(fIdentityPath);
        dest.writeString(fIdentityPath2);
        dest.writeString(fIdentityPath3);
        dest.writeInt(fIdentityStatus);
        dest.writeLong(fhasRealValidateTime);
        dest.writeByte((byte) (fneedFee ? 1 : 0));
        dest.writeByte((byte) (hasOtcSet ? 1 : 0));
        // writeParcelable records the Account class name before its fields, so the constructor's
        // readParcelable can rebuild it; a null account is written as a marker and comes back as
        // null.
        dest.writeParcelable(account, flags);
        dest.writeByte((byte) (canOtc ? 1 : 0));
        dest.writeInt(otcTimes);
        dest.writeInt(role);
        dest.writeByte((byte) (otcStatus ? 1 : 0));
        dest.writeInt(companyCoinId);
    }


}
