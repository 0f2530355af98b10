/*
 * Fills the routed extras of an ActivityAddBankCard when ARouter injects into it: it reads six
 * intent extras by key and writes each one into the field of the activity with the same name.
 */
package treex.ex.my.activity.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class ActivityAddBankCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityAddBankCard substitute = (ActivityAddBankCard)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.account = substitute.getIntent().getStringExtra("account");
    substitute.bankName = substitute.getIntent().getStringExtra("bankName");
    substitute.bankBranch = substitute.getIntent().getStringExtra("bankBranch");
    // Only this boolean keeps its current field value as the default when the extra is missing;
    // absent string extras leave their fields null.
    substitute.type = substitute.getIntent().getBooleanExtra("type", substitute.type);
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
