package treex.ex.common.bean;

/** A trading area (GET /api/v1/area row) as kept in the local cache: id, name, English name. */
public class ShortNameBean {
    private int id;
    private String name;
    private String enName;

    public ShortNameBean() {
    }

    public ShortNameBean(int id, String name, String enName) {
        this.id = id;
        this.name = name;
        this.enName = enName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }
}
