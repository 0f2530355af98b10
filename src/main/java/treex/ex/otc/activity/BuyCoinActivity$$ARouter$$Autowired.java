/*
 * Copies BuyCoinActivity's launch extras into its fields when inject is called. The parcelable
 * "item" and the strings coinName, cid, coinUrl and userId are read by key from the activity's
 * intent, after a SerializationService is looked up through ARouter.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import treex.ex.otc.bean.OtcCoinBean;

public class BuyCoinActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BuyCoinActivity substitute = (BuyCoinActivity)target;
        // An absent extra leaves its field null, and initData reads item straight away, so the
        // caller must pass it.
        substitute.item = (OtcCoinBean.DataBean) substitute.getIntent().getParcelableExtra("item");
        substitute.coinName = substitute.getIntent().getStringExtra("coinName");
        substitute.cid = substitute.getIntent().getStringExtra("cid");
        substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
        substitute.userId = substitute.getIntent().getStringExtra("userId");
    }
}
