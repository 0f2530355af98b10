/*
 * Holds one language string in a field named Language, which getLanguage and setLanguage read and
 * write.
 */
package treex.ex.common.bean;

public class SetingLanguageMessage {
    String Language;

    public SetingLanguageMessage(String language) {
        Language = language;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }
}
