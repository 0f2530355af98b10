/*
 * Plain data holder for session and account fields. One constructor sets all nineteen fields at
 * once, the no-argument constructor leaves them at Java defaults, and each field has a getter and
 * a setter that perform no checks.
 */
package treex.ex.common.bean;

public class SessionBean {
    /**
     * sessionid is a long while id and role are ints, so the two identifiers cannot be used
     * interchangeably without a cast.
     */
    private long sessionid;
    private boolean authDeep;
    /**
     * email_num and mobile_num are Strings, separate from the boolean email and mobile fields
     * below that share the same base name.
     */
    private String email_num;
    private boolean auth;
    private boolean mobile;
    private String real;
    private boolean authDeepPost;
    private boolean safeword;
    private String nick;
    private String bank;
    private String mobile_num;
    private boolean has_otc_set;
    private boolean post;
    private String loginName;
    private int id;
    private boolean email;
    private String bankBranch;
    private String bankName;
    private int role;

    /**
     * Parameters follow the field declaration order, and many share a type (eight booleans and
     * eight Strings), so a swapped pair still compiles and silently stores the wrong value.
     */
    public SessionBean(long sessionid, boolean authDeep, String email_num, boolean auth, boolean mobile, String real, boolean authDeepPost, boolean safeword, String nick, String bank, String mobile_num, boolean has_otc_set, boolean post, String loginName, int id, boolean email, String bankBranch, String bankName, int role) {
        this.sessionid = sessionid;
        this.authDeep = authDeep;
        this.email_num = email_num;
        this.auth = auth;
        this.mobile = mobile;
        this.real = real;
        this.authDeepPost = authDeepPost;
        this.safeword = safeword;
        this.nick = nick;
        this.bank = bank;
        this.mobile_num = mobile_num;
        this.has_otc_set = has_otc_set;
        this.post = post;
        this.loginName = loginName;
        this.id = id;
        this.email = email;
        this.bankBranch = bankBranch;
        this.bankName = bankName;
        this.role = role;
    }

    /**
     * Leaves numbers at 0, booleans at false and Strings at null until setters fill them in.
     */
    public SessionBean(){

    }

    public long getSessionid() {
        return sessionid;
    }

    public void setSessionid(long sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * Boolean accessors use the get prefix rather than is, and every accessor keeps the
     * underscores of its field, as in getEmail_num and getHas_otc_set.
     */
    public boolean getAuthDeep() {
        return authDeep;
    }

    public void setAuthDeep(boolean authDeep) {
        this.authDeep = authDeep;
    }

    public String getEmail_num() {
        return email_num;
    }

    public void setEmail_num(String email_num) {
        this.email_num = email_num;
    }

    public boolean getAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public boolean getMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public boolean getAuthDeepPost() {
        return authDeepPost;
    }

    public void setAuthDeepPost(boolean authDeepPost) {
        this.authDeepPost = authDeepPost;
    }

    public boolean getSafeword() {
        return safeword;
    }

    public void setSafeword(boolean safeword) {
        this.safeword = safeword;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public boolean getHas_otc_set() {
        return has_otc_set;
    }

    public void setHas_otc_set(boolean has_otc_set) {
        this.has_otc_set = has_otc_set;
    }

    public boolean getPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
