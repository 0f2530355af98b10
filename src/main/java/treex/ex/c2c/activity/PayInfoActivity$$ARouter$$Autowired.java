/*
 * Copies the route's launch extras from the target activity's Intent into its fields. Each string
 * extra that is absent leaves its field null. inject needs the activity to already hold its
 * Intent.
 */
package treex.ex.c2c.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PayInfoActivity substitute = (PayInfoActivity)target;
        substitute.name = substitute.getIntent().getStringExtra("name");
        substitute.branch = substitute.getIntent().getStringExtra("branch");
        substitute.account = substitute.getIntent().getStringExtra("account");
        substitute.amount = substitute.getIntent().getStringExtra("amount");
        substitute.status = substitute.getIntent().getStringExtra("status");
        substitute.id = substitute.getIntent().getStringExtra("id");
        // When the "type" extra is absent, the field keeps its current value, so it stays false
        // unless the launcher sets it.
        substitute.type = substitute.getIntent().getBooleanExtra("type", substitute.type);
    }
}
