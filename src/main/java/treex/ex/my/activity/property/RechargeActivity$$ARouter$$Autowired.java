/*
 * Fills RechargeActivity's routed fields from the launching Intent. name comes from the "name"
 * string extra, and id from the "id" int extra, which keeps its current value when that extra is
 * absent.
 */
package treex.ex.my.activity.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeActivity substitute = (RechargeActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
