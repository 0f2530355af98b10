/*
 * Copies the extras of the Intent that launched an AddBankcardActivity into its routed fields.
 * Each extra is read under the same key as its field name, so callers must use those exact keys.
 * The target's Intent must already be set when inject runs.
 */
package treex.ex.c2c_usdt.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddBankcardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddBankcardActivity substitute = (AddBankcardActivity)target;
    substitute.bankName = substitute.getIntent().getStringExtra("bankName");
    substitute.bankBranch = substitute.getIntent().getStringExtra("bankBranch");
    substitute.account = substitute.getIntent().getStringExtra("account");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // A missing boolean extra leaves type at its current value, false by default. Missing string
    // extras give null.
    substitute.type = substitute.getIntent().getBooleanExtra("type", substitute.type);
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
