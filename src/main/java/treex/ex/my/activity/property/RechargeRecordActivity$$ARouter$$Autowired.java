/*
 * Copies the launching Intent's "id" int extra into a RechargeRecordActivity's id field, and also
 * fetches a SerializationService from ARouter.
 */
package treex.ex.my.activity.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeRecordActivity substitute = (RechargeRecordActivity)target;
    // getIntExtra returns its second argument when the extra is absent, so the field keeps its
    // current value.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
