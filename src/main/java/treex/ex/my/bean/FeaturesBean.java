/*
 * Pairs a drawable resource id with a display name for one entry in the features grid; both values
 * can be replaced through setters.
 */
package treex.ex.my.bean;

public class  FeaturesBean {
    int ImgID;                  // 功能的图片资源ID
    String FeaturesName;        // 功能的名称

    /**
     * Neither value is checked, so zero or null is stored as given.
     */
    public FeaturesBean(int imgID, String featuresName) {
        ImgID = imgID;
        FeaturesName = featuresName;
    }

    public int getImgID() {
        return ImgID;
    }

    public void setImgID(int imgID) {
        ImgID = imgID;
    }

    public String getFeaturesName() {
        return FeaturesName;
    }

    public void setFeaturesName(String featuresName) {
        FeaturesName = featuresName;
    }
}
