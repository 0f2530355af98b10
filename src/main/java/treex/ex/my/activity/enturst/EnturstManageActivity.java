/*
 * Shows the user's orders for one coin pair as a pageable, refreshable list, filtered by order
 * type and status, and lets a listed order be cancelled. initData builds the spinners and the
 * list, then calls getCoins. isQuerySuccess turns true and getHistory loads the first page only
 * after the coin list arrives. From then on, each filter change, pull-to-refresh or load-more
 * request goes back to getHistory. The shared fields page, pageSize, strId, strType, strStatus and
 * isLoadRefresh decide which page is requested and whether it replaces or extends
 * mEntrustSuperviseList. A cancel posts the order id and then marks the matching row in place.
 */
package treex.ex.my.activity.enturst;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.EntrustMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;

/**
 * 委托管理
 */

@Route(path = "/enturst/EnturstManageActivity")
public class EnturstManageActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.sp_currency)
  Spinner                      spCurrency;  //币种
  @BindView(R.id.sp_type)
  Spinner                      spType;  //委托类型
  @BindView(R.id.sp_state)
  Spinner                      spState;   //委托状态
  @BindView(R.id.rv_entrust_list)
  RecyclerView                 rvEntrustList;   //委托列表
  @BindView(R.id.sr_SwipeRefreshLayout)
  SwipeRefreshLayout           srSwipeRefreshLayout;  //下拉刷新
  private ArrayAdapter         mCurrencyNameAdapter;   //币种数据适配器
  private EntrustSuperviseAdapter mEntrustSuperviseAdapter;  //数据适配器
  private List<CionListBean.DataBean>    mCionList;
  private List<EntrustListBean.DataBean> mEntrustSuperviseList;   //委托列表
  private List<String>                 mCurrencyNameList;  //币种列表
  private Map<String, String>          mCurrencyNameMap;
  private List<String>                 mTypeList;    //委托类型列表
  private List<String>                 mStateList;   //委托状态列表
  private View                         mRefreshDataView;
  private String strType      = "";//交易类型
  private String strStatus    = ""; //被执行状态
  /**
   * Derived in getHistory from the server's total count; onLoadMoreRequested compares page against
   * it to decide whether another page exists.
   */
  private int    intPages     = 1; //总页数
  private int    pageCount;
  /**
   * False until getCoins succeeds, and the three spinner listeners check it. Selections reported
   * before a coin id is known are only stored and do not start a query.
   */
  private boolean    isQuerySuccess = false;
  /**
   * True when the next getHistory result should replace the list, false when it should be appended
   * to it for load more.
   */
  private boolean    isLoadRefresh  = true;
  private String strId        = ""; //币种id
  /**
   * The next page to request. It is reset to 1 on refresh or filter change and incremented after
   * each successful load.
   */
  private int    page         = 1; //请求页码
  private int    pageSize     = 10;//请求分页大小

  @Override
  protected void initView() {
    setTitle(getString(R.string.mine_trade_list_title));
  }

  @Override
  protected void initData() {
    mCurrencyNameList = new ArrayList<>();
    mCurrencyNameMap = new HashMap<>();
    mEntrustSuperviseList = new LinkedList<>(); //数据数组初始化
    mCionList = new LinkedList<>();
    mTypeList = new ArrayList<>();
    mTypeList.add(getString(R.string.trading_all));
    mTypeList.add(getString(R.string.trading_buy));
    mTypeList.add(getString(R.string.trading_sell));
    mStateList = new ArrayList<>();
    mStateList.add(getString(R.string.trading_all));
    mStateList.add(getString(R.string.trading_no));
    mStateList.add(getString(R.string.trading_portion));
    mStateList.add(getString(R.string.trading_whole));
    mStateList.add(getString(R.string.trading_user_cancel));
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mEntrustSuperviseAdapter = new EntrustSuperviseAdapter(mEntrustSuperviseList);
    // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
    mEntrustSuperviseAdapter.setOnLoadMoreListener(this,rvEntrustList);
    rvEntrustList.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10.0F), 5734));     //设置分隔线
    rvEntrustList.setLayoutManager(manager);
    rvEntrustList.setAdapter(mEntrustSuperviseAdapter);     // 设置委托列表适配器
    srSwipeRefreshLayout.setOnRefreshListener(this);
    this.srSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    ArrayAdapter typeAdapter = new ArrayAdapter<>(this, R.layout.item_simple_list_2, mTypeList);
    spType.setAdapter(typeAdapter);
    spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the all entry and sends an empty type; position 1 sends "0" and position 2
        // sends "1".
        if (i != 0) {
          strType = i - 1 + "";
        } else {
          strType = "";
        }
        // Starts over at page 1 with the loading view shown in place of the list.
        if (isQuerySuccess) {
          page = 1;
          pageSize = 10;
          isLoadRefresh = true;
          mEntrustSuperviseAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvEntrustList.getParent());
          getHistory();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
    ArrayAdapter stateAdapter = new ArrayAdapter<>(this, R.layout.item_simple_list_2, mStateList);
    spState.setAdapter(stateAdapter);
    spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Unlike the type spinner, the position itself is sent, so position 4
        // (trading_user_cancel) sends "4", and the all entry sends an empty status.
        if (i != 0) {
          strStatus = i + "";
        } else {
          strStatus = "";
        }
        if (isQuerySuccess) {
          page = 1;
          pageSize = 10;
          isLoadRefresh = true;
          mEntrustSuperviseAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvEntrustList.getParent());
          getHistory();
        }
      }
      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
    mCurrencyNameAdapter = new ArrayAdapter<>(this, R.layout.item_simple_list_2, mCurrencyNameList);  //币种适配器
    spCurrency.setAdapter(mCurrencyNameAdapter);
    spCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // getCoins fills mCionList and mCurrencyNameList in the same order, so the spinner
        // position picks the matching coin.
        String newId = mCionList.get(i).getId();
        // The spinner also reports a selection when its data first appears. This check keeps a
        // report of the coin already held in strId from querying twice.
        boolean changed = !TextUtils.equals(newId, strId);
        strId = newId;
        // The adapter gets the selected pair's name and key on every selection, even when no new
        // query follows.
        mEntrustSuperviseAdapter.fnameSn(mCionList.get(i).getName(), mCionList.get(i).getKey());
        if (isQuerySuccess && changed) {
          page = 1;
          pageSize = 10;
          isLoadRefresh = true;
          mEntrustSuperviseAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvEntrustList.getParent());
          getHistory();
        }
      }
      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
    mEntrustSuperviseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final String id = mEntrustSuperviseList.get(position).getId();
        new AlertDialog.Builder(EnturstManageActivity.this)
            .setTitle(getString(R.string.trading_cancel))
            .setMessage(R.string.trading_confirm_cancel)
            .setNegativeButton(R.string.login_cancel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                       }
            }).setPositiveButton(R.string.trading_confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
                 DialogUtils.showDialogLoading(EnturstManageActivity.this);
                 // id is the order tapped, taken when the dialog was built, so a refill of
                 // mEntrustSuperviseList meanwhile does not change which order is cancelled.
                 cancelEntrust(id);

               }
        }).show();
      }
    });
    // The loading dialog stays up until getCoins reports success or failure.
    DialogUtils.showDialogLoading(this);
    getCoins();
  }

  /**
   * 取消委托
   */
  public void cancelEntrust(final String id) {
    // The request is bound to the activity's DESTROY event, so its callbacks stop once the
    // activity is destroyed.
    RequestUtils.post().url("/api/v2/market/cancelEntrust")
        .addParams("id", "" + id)
        .build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {

      @Override
      public void onCallBackNext(String result) {

        DialogUtils.dismissDialogLoading();
        // Marks the row as user-cancelled in place instead of fetching the list again. It is found
        // by id, as the list may have been refilled since the dialog was built.
        for (EntrustListBean.DataBean row : mEntrustSuperviseList) {
          if (TextUtils.equals(id, row.getId())) {
            // "4" is the value the status spinner sends for its trading_user_cancel entry, so the
            // row now matches that filter.
            row.setStatus("4");
          }
        }
        mEntrustSuperviseAdapter.notifyDataSetChanged();

      }

      @Override
      public void onCallBackError(Throwable ex) {
        // On a network failure, an EntrustMsgBean with an empty string is posted on the default
        // EventBus, next to the error toast.
        EventBus.getDefault().post(new EntrustMsgBean(""));
        showToast(getString(R.string.net_error));
        DialogUtils.dismissDialogLoading();
            }

      @Override
      public void onCallbackErrorWithMsg(String msg) {
        showToast(msg);
        DialogUtils.dismissDialogLoading();
      }
    });
  }
  /**
   * 获取币对
   */
  public void getCoins() {
    RequestUtils.get().url("/api/v1/coins").build().subscribe(new StringCallBack<CionListBean>() {
      @Override
      public void onCallBackNext(CionListBean info) {
        DialogUtils.dismissDialogLoading();
        // The coin list is replaced as a whole, while the display names, as name/key, are appended
        // to mCurrencyNameList in the same order.
        mCionList = info.getData();
        for (int i = 0; i < info.getData().size(); i++) {
          mCurrencyNameList.add(info.getData().get(i).getName() + "/" + info.getData().get(i).getKey());
        }
        mCurrencyNameAdapter.notifyDataSetChanged();
        // The first pair becomes the selected coin before the first history query, matching
        // position 0 of the currency spinner.
        mEntrustSuperviseAdapter.fnameSn(info.getData().get(0).getName(), info.getData().get(0).getKey());
        strId = info.getData().get(0).getId();
        mEntrustSuperviseAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvEntrustList.getParent());

        // Set before getHistory, so from here on filter changes start their own queries.
        isQuerySuccess = true;
        getHistory();

             }

      @Override
      public void onCallBackError(Throwable ex) {
        showToast(getString(R.string.net_error));
            DialogUtils.dismissDialogLoading();

      }

      @Override
      public void onCallbackErrorWithMsg(String msg) {
        showToast(msg);
        DialogUtils.dismissDialogLoading();
      }
    });
  }
  /**
   * 获取委托历史
   */
  public void getHistory() {
    // Every parameter goes as a string; type and status are empty while their spinners are on the
    // all entry.
    RequestUtils.get().url("/api/v1/account/history").addParams("id", strId).addParams("page", page + "").addParams("pageSize", pageSize + "").addParams("type",
        strType).addParams("status", strStatus).build().subscribe(new StringCallBack<EntrustListBean>() {
      @Override
      public void onCallBackNext(EntrustListBean info) {
        intPages = 0;
        int pageCount = info.getTotalCount();
        // Pages are rounded up: a total of 25 with pageSize 10 gives 2 full pages plus a remainder
        // of 5, so intPages becomes 3.
        intPages = pageCount / pageSize;
        if (pageCount % pageSize > 0) {
          intPages++;
        }
        // A refresh or filter change replaces the rows; a load more appends the new page after the
        // rows already shown.
        if (isLoadRefresh) {
          mEntrustSuperviseList.clear();
          mEntrustSuperviseList.addAll(info.getData());
          mEntrustSuperviseAdapter.notifyDataSetChanged();
        } else {
          mEntrustSuperviseList.addAll(info.getData());
          mEntrustSuperviseAdapter.notifyDataSetChanged();
        }
        // The no-data view is shown only when the list holds nothing after this page is merged.
        if (mEntrustSuperviseList.size() <= 0) {
          //显示无数据布局
          mEntrustSuperviseAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rvEntrustList.getParent());
        }
        srSwipeRefreshLayout.setRefreshing(false);
        mEntrustSuperviseAdapter.setEnableLoadMore(true);  //重新开放加载更多
        // Advances to the next page after both refreshes and load-more requests.
        page++;
        // For a short list the adapter turns load more off if the rows do not fill the screen;
        // otherwise the current load-more round is marked done.
        if (mEntrustSuperviseList.size() < 8) {
          mEntrustSuperviseAdapter.disableLoadMoreIfNotFullPage(rvEntrustList);
        } else {
          mEntrustSuperviseAdapter.loadMoreComplete();

        }
      }

      @Override
      public void onCallBackError(Throwable ex) {
        showToast(getString(R.string.net_error));
            DialogUtils.dismissDialogLoading();
        // Both failure paths share onHistoryFailed. page is not advanced, so a later load more
        // requests the same page again.
        onHistoryFailed();

      }

      @Override
      public void onCallbackErrorWithMsg(String msg) {
        showToast(msg);
        onHistoryFailed();
      }
    });
  }

  /**
   * Stops the refresh spinner and reports a failed load more to the adapter. A list that is still
   * empty gets the no-data view.
   */
  private void onHistoryFailed() {
    srSwipeRefreshLayout.setRefreshing(false);
    if (!isLoadRefresh) {
      mEntrustSuperviseAdapter.loadMoreFail();
    }
    if (mEntrustSuperviseList.size() <= 0) {
      mEntrustSuperviseAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rvEntrustList.getParent());
    }
  }
  @Override
  public void onRefresh() {
    // Load more stays off during the refresh; getHistory's success path turns it back on.
    mEntrustSuperviseAdapter.setEnableLoadMore(false);  //禁止加载下一页
    page = 1;
    isLoadRefresh = true;
    getHistory();
  }
  @Override
  public void onLoadMoreRequested() {
    // With intPages 3, the first load leaves page at 2, so pages 2 and 3 are fetched in turn. Once
    // page reaches 4, the adapter is told there is nothing more.
    if (page <= intPages) {
      isLoadRefresh = false;
      getHistory();
    } else {
      mEntrustSuperviseAdapter.loadMoreEnd(false);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.my_entrust_manage;
  }
}
