/*
 * Copies the parcelable "item" extra from CreateOrderActivity's intent into its item field when
 * inject runs, after looking up a SerializationService through ARouter.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import treex.ex.otc.bean.OtcCoinTypeBean;

public class CreateOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreateOrderActivity substitute = (CreateOrderActivity)target;
        // A missing extra leaves item null, and both order pages are then created with null.
        substitute.item = (OtcCoinTypeBean.DataBean) substitute.getIntent().getParcelableExtra("item");
    }
}
