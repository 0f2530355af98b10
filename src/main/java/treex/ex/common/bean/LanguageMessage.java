/*
 * Holds one language string in a capitalized field, Language, that getLanguage and setLanguage
 * read and write.
 */
package treex.ex.common.bean;

public class LanguageMessage {
    String Language;

    public LanguageMessage(String language) {
        Language = language;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }
}
