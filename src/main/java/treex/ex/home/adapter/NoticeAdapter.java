/*
 * Binds each notice item to the item_notice row by showing its name in the item_notice text view.
 */
package treex.ex.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.home.bean.NoticeBean;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBean, BaseViewHolder> {

    public NoticeAdapter(@Nullable List<NoticeBean.DataBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticeBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.item_notice, dataBean.getName());
    }
}
