/*
 * Fills the target activity's UdMailboxTitle and email fields from the string extras of its
 * launching intent when ARouter injects it.
 */
package treex.ex.my.activity.udmailbox;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UdMailboxActivityMailboxActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UdMailboxActivityMailboxActivity substitute = (UdMailboxActivityMailboxActivity)target;
    // An extra the intent lacks leaves the field null, since getStringExtra returns null for an
    // absent key.
    substitute.UdMailboxTitle = substitute.getIntent().getStringExtra("UdMailboxTitle");
    substitute.email = substitute.getIntent().getStringExtra("email");
  }
}
