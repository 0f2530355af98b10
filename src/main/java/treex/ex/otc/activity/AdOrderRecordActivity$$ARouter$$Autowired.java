/*
 * Copies the launch Intent's "item" parcelable into AdOrderRecordActivity.item.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import treex.ex.otc.bean.OtcCoinTypeBean;

public class AdOrderRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdOrderRecordActivity substitute = (AdOrderRecordActivity)target;
    // The field is null when the extra is absent; initData dereferences item, so the launcher must
    // supply it.
    substitute.item = (OtcCoinTypeBean.DataBean) substitute.getIntent().getParcelableExtra("item");
  }
}
