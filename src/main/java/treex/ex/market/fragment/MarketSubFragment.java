/*
 * Shows the sub-areas of one market area as tabs. initView creates the title and page lists.
 * initData reads areaId from the arguments and requests /api/v2/subArea. Each returned name
 * becomes one tab title and one CurrencyListFragment for that area and name. Both lists go into a
 * new TabLayoutAdapter on the ViewPager, and the TabLayout is linked to it.
 */
package treex.ex.market.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.adapter.TabLayoutAdapter;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.home.bean.MarketSubMenuBean;

/**
 * desc : 二级菜单
 */
public class MarketSubFragment extends BaseFragment {

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String strAreaId;
    private List<Fragment> mFragmentList;
    private List<String> mTabNameList;


    /**
     * Stores areaId in the arguments Bundle, where initData reads it back with getString.
     */
    public static MarketSubFragment getInstance(String areaId) {
        MarketSubFragment fragment = new MarketSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("areaId", areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTabNameList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments no request is made and no tabs appear.
        if (arguments != null) {
            strAreaId = arguments.getString("areaId");
            marketSubMenu(strAreaId);
        }
    }


    public void marketSubMenu(String areaId) {
        RequestUtils.get().url("/api/v2/subArea").addParams("areaId", areaId).build().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new StringCallBack<MarketSubMenuBean>() {
            @Override
            public void onCallBackNext(MarketSubMenuBean bean) throws JSONException {
                // Both lists are cleared and filled in the same loop, so the title at index i
                // always belongs to the page at index i.
                mTabNameList.clear();
                mFragmentList.clear();
                for (int i = 0; i < bean.getData().size(); i++) {
                    String strName = bean.getData().get(i);
                    mTabNameList.add(strName);
                    // Uses the areaId parameter of marketSubMenu, which may differ from strAreaId
                    // when the method is called directly.
                    CurrencyListFragment currencyListFragment = CurrencyListFragment.newInitialize(areaId,strName);
                    mFragmentList.add(currencyListFragment);
                }

                // The child fragment manager is used because these pages live inside this
                // fragment. A new adapter replaces any earlier one on every successful response.
                TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(mContext, getChildFragmentManager(), mFragmentList, mTabNameList);
                viewPager.setAdapter(tabLayoutAdapter);
                // Linking after setAdapter creates one tab per adapter page.
                tlTab.setupWithViewPager(viewPager);
            }

            @Override
            public void onCallBackError(Throwable throwable) {
                // On failure the existing tabs and pages are left as they were.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onCallbackErrorWithMsg(String message) {
                showToast(message);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketsub;
    }
}
