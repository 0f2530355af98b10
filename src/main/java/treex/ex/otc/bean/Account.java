/*
 * Holds a user's bank, Alipay and WeChat payout details and makes them Parcelable, so they can
 * travel inside an Intent or Bundle between Android components. writeToParcel writes the seven
 * strings in a fixed order and the Parcel constructor reads them back in that same order; CREATOR
 * is what Android calls to rebuild the object.
 */
package treex.ex.otc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's payout accounts (Fuser.account): bank card, Alipay and WeChat, each with its account
 * number; aliUrl and wechatUrl are relative paths of the QR code images.
 */
public class Account implements Parcelable {

    private String bankName;
    private String bankBranch;
    private String bankAccount;
    private String aliAccount;
    private String aliUrl;
    private String wechatAccount;
    private String wechatUrl;

    public Account() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; Parcel values are
     * positional, so adding, removing or reordering a field in one place but not the other shifts
     * every later value into the wrong field.
     */
    protected Account(Parcel in) {
        bankName = in.readString();
        bankBranch = in.readString();
        bankAccount = in.readString();
        aliAccount = in.readString();
        aliUrl = in.readString();
        wechatAccount = in.readString();
        wechatUrl = in.readString();
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, since writeString and readString round-trip null.
        dest.writeString(bankName);
        dest.writeString(bankBranch);
        dest.writeString(bankAccount);
        dest.writeString(aliAccount);
        dest.writeString(aliUrl);
        dest.writeString(wechatAccount);
        dest.writeString(wechatUrl);
    }

    /**
     * Parcelable needs a public static final field named CREATOR; without it, rebuilding from a
     * Parcel fails at runtime.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
