/*
 * Gson model of one country code row. number keeps its leading plus sign.
 */
package treex.ex.login.register.bean;

/**
 * One row of assets/country.json: {"number":"+86","name":"China"}.
 */
public class AreaCodeBean {
    private String number;
    private String name;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
