/*
 * Copies the "phoneTitle" and "phone" string extras from the launching intent into the matching
 * fields of a VerificationAndUntiePhoneActivity when inject is called with it as target.
 */
package treex.ex.my.activity.udphone;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerificationAndUntiePhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any other type of object.
    VerificationAndUntiePhoneActivity substitute = (VerificationAndUntiePhoneActivity)target;
    substitute.phoneTitle = substitute.getIntent().getStringExtra("phoneTitle");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
