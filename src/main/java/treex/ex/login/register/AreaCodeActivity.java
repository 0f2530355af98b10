/*
 * Shows the country area codes stored in the app's country.json asset as a vertical list and hands
 * the tapped entry's number back to the screen that opened it. initData reads the asset as one
 * string and parses it with GsonUtil into mAreaCodeList. initView builds the adapter around that
 * list, so initData has to have run first or the adapter is built with a null list. A child-view
 * click on a row returns that row's number in the "areaCode" extra with result code 4944 and
 * closes the screen. RegisterActivity reads that result when its request 8216 comes back.
 */
package treex.ex.login.register;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.GsonUtil;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.login.register.adapter.AreaCodeAdapter;
import treex.ex.login.register.bean.AreaCodeBean;

/**
 * 区号列表页
 */
@Route(path = "/login/register/AreaCodeActivity")
public class AreaCodeActivity extends BaseAppCompatActivity {
    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rvPublicRecyclerview;
    private List<AreaCodeBean> mAreaCodeList;

    @Override
    protected void initView() {
        setTitle(getString(R.string.login_select_area_code));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPublicRecyclerview.setLayoutManager(layoutManager);
        AreaCodeAdapter adapter = new AreaCodeAdapter(R.layout.login_item_area_code, mAreaCodeList);
        // Rows are separated by a 10dp gap, converted to pixels for this screen's density.
        rvPublicRecyclerview.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10.0F), 5734));
        rvPublicRecyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(AreaCodeActivity.this, RegisterActivity.class);
                // position indexes the same list the adapter was built from, so the returned
                // number matches the row tapped.
                intent.putExtra("areaCode", mAreaCodeList.get(position).getNumber());
                setResult(4944, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mAreaCodeList = GsonUtil.jsonToList(readFormAssets(), AreaCodeBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_no_toolbar_recyclerview;
    }

    /**
     * Returns the whole asset as one string, or null after printing the stack trace if the asset
     * cannot be opened or read.
     */
    public String readFormAssets() {
        try {
            // 从assets文件夹中读取
            return readTextForSDcard(this.getAssets().open("country.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按行读取流中的全部文本
     */
    public String readTextForSDcard(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufReader = new BufferedReader(inputStreamReader);
        StringBuffer stringBuffer = new StringBuffer("");
        String line;
        try {
            // Lines are joined with no separator, so line breaks vanish; JSON split over lines,
            // e.g. "[" then "{...}" then "]", becomes "[{...}]" and still parses.
            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the asset stream, and
            // doing it in finally releases them even when a read throws.
            bufReader.close();
        }
        String stringAll = stringBuffer.toString();
        return stringAll;
    }
}
