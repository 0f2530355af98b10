/*
 * Builds the market tab's title strip and switches the child pages under it. initView fills the
 * strip with the favourites entry alone. initData shows that page at once and then requests the
 * areas. When the answer arrives, the strip is rebuilt and showPage picks the restored title or
 * the current one. Each title has one child fragment, tagged by its area id; the pages not in view
 * are hidden rather than removed. mSelected is saved with the instance state and read back into
 * mRestored on re-creation.
 */
package treex.ex.market.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.home.bean.AreaBean;
import treex.ex.market.adapter.MarketTitleAdapter;
import treex.ex.market.bean.MarketTitleBean;

/**
 * Market tab (MainActivity tab 1): a title strip with the favourites first and then one entry per
 * trading area from GET /api/v1/area, a search entry that opens /market/SearchActivity, and below
 * them the page of the selected entry: MarketFreeFragment for the favourites,
 * MarketSubFragment.getInstance(areaId) for an area.
 */
public class MarketFragment extends BaseFragment {

    /**
     * showPage only hides child fragments whose tag starts with this prefix, so any other child
     * fragments are left alone.
     */
    private static final String TAG_PREFIX = "market_page_";

    private RecyclerView rvMarketTitle;
    private MarketTitleAdapter mTitleAdapter;
    private final List<MarketTitleBean> mTitleList = new ArrayList<>();
    /**
     * Index into mTitleList of the page in view. Index 0 is always the favourites.
     */
    private int mSelected = 0;
    /** Title restored after a re-creation; shown once the areas are back. */
    private int mRestored = 0;

    public MarketFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_market;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mRestored = savedInstanceState.getInt("selected", 0);
        }
        rvMarketTitle = (RecyclerView) view.findViewById(R.id.rv_market_title);
        rvMarketTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Cleared so that a repeated initView does not add a second favourites entry.
        mTitleList.clear();
        mTitleList.add(new MarketTitleBean(getString(R.string.market_favourites), null, true));
        mTitleAdapter = new MarketTitleAdapter(mTitleList);
        rvMarketTitle.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener((adapter, v, position) -> selectTitle(position));
        view.findViewById(R.id.ll_market_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity("/market/SearchActivity");
            }
        });
    }

    @Override
    protected void initData() {
        // The favourites page appears before the request, so the content area is not empty while
        // the areas load. A restored title is applied only once the answer is back.
        showPage(0);
        getArea();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected", mSelected);
    }

    /**
     * GET /api/v1/area: one title per area after the favourites, named in the stored language.
     */
    private void getArea() {
        RequestUtils.get()
                .url("/api/v1/area")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<AreaBean>() {
                    @Override
                    public void onCallBackNext(AreaBean bean) {
                        // Any stored language containing "cn" picks the Chinese name. When nothing
                        // is stored, the default is "cn".
                        boolean chinese = SharedPreferencesUtils.getInstance().getString("lang", "cn").contains("cn");
                        // Keeps the same favourites object at index 0 and drops earlier area
                        // titles, so a repeated answer does not duplicate them.
                        MarketTitleBean favourites = mTitleList.get(0);
                        mTitleList.clear();
                        mTitleList.add(favourites);
                        if (bean.getData() != null) {
                            for (AreaBean.DataBean area : bean.getData()) {
                                // For example, with lang "en", an area whose enName is null shows
                                // its name.
                                String name = chinese || area.getEnName() == null ? area.getName() : area.getEnName();
                                mTitleList.add(new MarketTitleBean(name, String.valueOf(area.getId()), false));
                            }
                        }
                        // A page restored for an area that no longer exists falls back to the favourites.
                        int position = mRestored > 0 ? mRestored : mSelected;
                        // Reset so that later reloads follow the user's selection, not the
                        // restored one.
                        mRestored = 0;
                        // For example, a restored position 3 when only two areas came back (size
                        // 3) falls back to the favourites at 0.
                        showPage(position < mTitleList.size() ? position : 0);
                    }

                    // On failure the strip keeps only the favourites, and the favourites page
                    // stays in view.
                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }

    private void selectTitle(int position) {
        // Tapping the title already in view does nothing, so no transaction is run.
        if (position != mSelected) {
            showPage(position);
        }
    }

    /**
     * Marks title position as selected and shows its page; pages already made are kept hidden
     * and shown again, so a list keeps its state between switches.
     */
    private void showPage(int position) {
        mSelected = position;
        for (int i = 0; i < mTitleList.size(); i++) {
            mTitleList.get(i).setSelect(i == position);
        }
        // A full refresh, because both the old and the new selected rows change.
        mTitleAdapter.notifyDataSetChanged();
        rvMarketTitle.scrollToPosition(position);

        MarketTitleBean title = mTitleList.get(position);
        // For example, area 5 gets "market_page_5" and the favourites get "market_page_free". A
        // page is found again after the list is rebuilt as long as its area keeps the same id.
        String tag = TAG_PREFIX + (title.getAreaId() == null ? "free" : title.getAreaId());
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Also hides prefixed pages that the child manager restored after re-creation, so only the
        // chosen page stays visible.
        for (Fragment page : fm.getFragments()) {
            if (page.getTag() != null && page.getTag().startsWith(TAG_PREFIX) && !tag.equals(page.getTag())) {
                ft.hide(page);
            }
        }
        Fragment page = fm.findFragmentByTag(tag);
        if (page == null) {
            page = title.getAreaId() == null ? new MarketFreeFragment() : MarketSubFragment.getInstance(title.getAreaId());
            ft.add(R.id.fl_market_content, page, tag);
        } else {
            ft.show(page);
        }
        // Allowing state loss lets this run from a network callback after onSaveInstanceState
        // without throwing. The change may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }
}
