/*
 * Copies the launching intent's extras into the matching fields of an AddAccountActivity when
 * ARouter injects it. A missing string extra becomes null, while the boolean keeps the field's
 * current value as its default.
 */
package treex.ex.otc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddAccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAccountActivity substitute = (AddAccountActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.account = substitute.getIntent().getStringExtra("account");
    substitute.bankName = substitute.getIntent().getStringExtra("bankName");
    substitute.accountUrl = substitute.getIntent().getStringExtra("accountUrl");
    // type_b falls back to the value the field already holds when the intent has no such extra.
    substitute.type_b = substitute.getIntent().getBooleanExtra("type_b", substitute.type_b);
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.which = substitute.getIntent().getStringExtra("which");
  }
}
