/*
 * Copies the route's intent extras into an AddAddressActivity when inject is called with it. Each
 * int or boolean extra falls back to the field's current value, so a missing extra leaves that
 * field unchanged.
 */
package treex.ex.my.activity.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAddressActivity substitute = (AddAddressActivity)target;
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.hasTag = substitute.getIntent().getBooleanExtra("hasTag", substitute.hasTag);
  }
}
