/*
 * Shows a titled introduction screen for a vote entry reached through the router path. initData
 * sets the title and writes the injected name and brief into the two bound TextViews, while
 * initView does nothing.
 */
package treex.ex.my.activity.vote;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;

@Route(path = "/my/activity/VoteListDetailActivity")
public class VoteListDetailActivity extends BaseActivity {
    @BindView(R.id.vote_detail_title)
    TextView detailTitle;
    @BindView(R.id.vote_detail_desc)
    TextView detailDesc;
    //接收传递过来的值
    @Autowired
    String name;
    @Autowired
    String brief;

    @Override
    protected void initData() {
        setTitle(getString(R.string.introduce));
        detailTitle.setText(name);
        detailDesc.setText(brief);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initView() {

    }
}
