/*
 * Binds article items to the item_notice_detail row, showing the Chinese or English title
 * depending on the language stored in preferences.
 */
package treex.ex.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.home.bean.ArticleListBean;

public class NoticeDetailAdapter extends BaseQuickAdapter<ArticleListBean.DataBean, BaseViewHolder> {

    public NoticeDetailAdapter(@Nullable List<ArticleListBean.DataBean> data) {
        super(R.layout.item_notice_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticleListBean.DataBean dataBean) {

        // The stored "lang" value defaults to "cn". Any value that contains "cn" shows getTitle;
        // every other value shows getEnTitle.
        String lang = SharedPreferencesUtils.getInstance().getString("lang", "cn");
        if (lang.contains("cn")) {
            baseViewHolder.setText(R.id.item_notice, dataBean.getTitle());
        } else {
            baseViewHolder.setText(R.id.item_notice, dataBean.getEnTitle());
        }
    }
}
