/*
 * Binds each news item into the my_item_news row, showing its title and its formatted time, and
 * registers the delete control and the content area as child click targets so the host's
 * item-child click listener gets their taps.
 */
package treex.ex.my.activity.news.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;
import treex.ex.my.activity.news.bean.NewsBean;

public class NewsListAdapter extends BaseQuickAdapter<NewsBean.DataBean,BaseViewHolder>{
    public NewsListAdapter(@Nullable List<NewsBean.DataBean> data) {
        super(R.layout.my_item_news,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean item) {
        // getTime() becomes a String through the empty-string concatenation before
        // DateUtil.timerFormat formats it.
        helper.setText(R.id.news_item_title,item.getTitle())
                .setText(R.id.news_item_date,DateUtil.timerFormat(item.getTime()+""));

        helper.addOnClickListener(R.id.news_item_delete);
        helper.addOnClickListener(R.id.ll_layout_content);
    }
}
