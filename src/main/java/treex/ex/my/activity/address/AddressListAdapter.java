/*
 * Binds each address entry to a list row, showing its flag as the remark, its address and its tag.
 * It registers the edit icon and the row itself so the hosting screen's child click and long-click
 * listeners receive them.
 */
package treex.ex.my.activity.address;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {

    public AddressListAdapter(@Nullable List<AddressBean.DataBean> data) {
        super(R.layout.item_addresslist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DataBean item) {
        helper.setText(R.id.item_txt_type, "备注：" + item.getFlag());
        helper.setText(R.id.item_txt_address, "地址：" + item.getAddress());
        // TextUtils.isEmpty covers both null and "", so a missing tag shows an empty label rather
        // than the text null.
        helper.setText(R.id.item_txt_tag, "标签：" + (TextUtils.isEmpty(item.getTag()) ? "" : item.getTag()));
        //编辑点击
        helper.addOnClickListener(R.id.item_img_edit);
        helper.addOnLongClickListener(R.id.rl_item_address);
        helper.addOnClickListener(R.id.rl_item_address);  //点击选择地址

    }
}
