/*
 * Fills the activity's item field from the launching Intent's Parcelable extra under the key
 * "item".
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuickOrderRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuickOrderRecordActivity substitute = (QuickOrderRecordActivity)target;
    // When the Intent carries no "item" extra, getParcelableExtra yields null and item is set to
    // null.
    substitute.item = substitute.getIntent().getParcelableExtra("item");
  }
}
