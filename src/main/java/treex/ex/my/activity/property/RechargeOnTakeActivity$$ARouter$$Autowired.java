/*
 * Fills RechargeOnTakeActivity's flag from the launching Intent's "flag" int extra. When the extra
 * is absent the field keeps its current value, which is 0 for a fresh int field.
 */
package treex.ex.my.activity.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeOnTakeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeOnTakeActivity substitute = (RechargeOnTakeActivity)target;
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
  }
}
