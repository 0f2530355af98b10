/*
 * Gson model of the index article answer. Its data object maps a type key to that type's article
 * list, and only the list under key "1" is bound.
 */
package treex.ex.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET /api/v1/indexArticle (types=1): {code, msg, data:{"1":[{id, title, enTitle}]}}.
 * The articles of type 1 sit under the key "1", read through get_$1().
 */
public class IndexArticleBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The JSON key "1" is not a legal Java name, so it is bound to this field by annotation.
         * Gson ignores any other type key inside data.
         */
        @SerializedName("1")
        private List<ArticleBean> _$1;

        public List<ArticleBean> get_$1() {
            return _$1;
        }

        public void set_$1(List<ArticleBean> _$1) {
            this._$1 = _$1;
        }
    }

    public static class ArticleBean {
        private int id;
        private String title;
        private String enTitle;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getEnTitle() {
            return enTitle;
        }
    }
}
