/*
 * Copies the "id" intent extra into a TakeRecordActivity's id field when the router injects it.
 */
package treex.ex.my.activity.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeRecordActivity substitute = (TakeRecordActivity)target;
    // getIntExtra falls back to the field's current value, so a launch without "id" leaves id
    // unchanged.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
