/*
 * Reads the launch Intent's extras into the matching fields of an AdOrderDetailActivity: one
 * parcelable order item and six strings, each stored under an extra name equal to its field name.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import treex.ex.otc.bean.OtcCoinBean;

public class AdOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdOrderDetailActivity substitute = (AdOrderDetailActivity)target;
    // A missing extra leaves the field null, and the cast assumes the parcel was written as
    // OtcCoinBean.DataBean.
    substitute.item = (OtcCoinBean.DataBean) substitute.getIntent().getParcelableExtra("item");
    substitute.coinName = substitute.getIntent().getStringExtra("coinName");
    substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
    substitute.logId = substitute.getIntent().getStringExtra("logId");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.status = substitute.getIntent().getStringExtra("status");
    substitute.payWay = substitute.getIntent().getStringExtra("payWay");
  }
}
