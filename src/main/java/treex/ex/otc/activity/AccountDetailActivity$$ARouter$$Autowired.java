/*
 * Copies the launching Intent's extras into the @Autowired fields of AccountDetailActivity during
 * ARouter injection. These are the Parcelable under "item" and seven strings, each read from the
 * key that matches its field name. A key that is absent leaves its field null.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be an AccountDetailActivity; any other object throws
    // ClassCastException here.
    AccountDetailActivity substitute = (AccountDetailActivity)target;
    substitute.item = substitute.getIntent().getParcelableExtra("item");
    substitute.coinName = substitute.getIntent().getStringExtra("coinName");
    substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
    substitute.logId = substitute.getIntent().getStringExtra("logId");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.status = substitute.getIntent().getStringExtra("status");
    substitute.payWay = substitute.getIntent().getStringExtra("payWay");
    substitute.which = substitute.getIntent().getStringExtra("which");
  }
}
