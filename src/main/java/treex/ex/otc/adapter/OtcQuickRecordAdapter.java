/*
 * Binds each OTC trade record to the item_otc_quick_record layout: coin icon, counterparty name, a
 * colored buy or sell label, a colored status, total in CNY, quantity and update time. Which label
 * a row gets depends on comparing the order owner's fid with the id in the SessionBean held by the
 * adapter, so setBean has to run before any row binds. A private helper runs a CountDownTimer that
 * writes the remaining time into a given TextView.
 */
package treex.ex.otc.adapter;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.otc.bean.BuyDetailBean;

public class OtcQuickRecordAdapter extends BaseQuickAdapter<BuyDetailBean.DataBean, BaseViewHolder> {

    /**
     * Holds the session whose id convert compares with each order owner's fid.
     */
    private SessionBean bean;

    public SessionBean getBean() {
        return bean;
    }

    public void setBean(SessionBean bean) {
        this.bean = bean;
    }

    public OtcQuickRecordAdapter(@Nullable List<BuyDetailBean.DataBean> data) {
        super(R.layout.item_otc_quick_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BuyDetailBean.DataBean item) {
        ImageView iv_user_profile = helper.getView(R.id.iv_user_profile);
        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl+
                item.getCoinUrl(), iv_user_profile);
        // The order type is compared as a string. For type 0 the row names the record's own fuser;
        // for any other type it names the order's fuser.
        if ("0".equals("" + item.getOtcOrder().getType())) {
            helper.setText(R.id.tv_otc_username, item.getFuser().getFrealName());

            // When the order owner's fid matches the session id, type 0 shows the buy label in
            // colorLow; otherwise it shows the sell label in colorUp. Owner and non-owner
            // therefore always see opposite labels for the same order.
            if (item.getOtcOrder().getFuser().getFid() == bean.getId()) {
                helper.setTextColor(R.id.tv_otc_sell, mContext.getResources().getColor(R.color.colorLow));
                helper.setText(R.id.tv_otc_sell, "购买" + item.getCoinName());
            } else {
                helper.setTextColor(R.id.tv_otc_sell, mContext.getResources().getColor(R.color.colorUp));
                helper.setText(R.id.tv_otc_sell, "出售" + item.getCoinName());
            }
        }else{
            helper.setText(R.id.tv_otc_username, item.getOtcOrder().getFuser().getFrealName());

            // This mirrors the type 0 case: the owner sees the sell label in colorUp, and anyone
            // else sees the buy label in colorLow.
            if (item.getOtcOrder().getFuser().getFid() == bean.getId()) {
                helper.setTextColor(R.id.tv_otc_sell, mContext.getResources().getColor(R.color.colorUp));
                helper.setText(R.id.tv_otc_sell, "出售" + item.getCoinName());
            } else {
                helper.setTextColor(R.id.tv_otc_sell, mContext.getResources().getColor(R.color.colorLow));
                helper.setText(R.id.tv_otc_sell, "购买" + item.getCoinName());
            }
        }

        // Every branch hides tv_otc_time_down, so convert never shows the countdown view. Statuses
        // 0 to 5 each get their own text and color.
        if (item.getStatus()==0){
            helper.setText(R.id.tv_otc_status,R.string.otc_wait_pay);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorBlue2));
            helper.setVisible(R.id.tv_otc_time_down,false);
        }else if (item.getStatus()==1){
            helper.setText(R.id.tv_otc_status,R.string.otc_wait_put_coin);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorTextWathet));
            helper.setVisible(R.id.tv_otc_time_down,false);
        }else if (item.getStatus()==2){
            helper.setText(R.id.tv_otc_status,R.string.otc_finish);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorUp));
            helper.setVisible(R.id.tv_otc_time_down,false);
        }else if (item.getStatus()==3){
            helper.setText(R.id.tv_otc_status,R.string.otc_destroy);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorText1));
            helper.setVisible(R.id.tv_otc_time_down,false);
        }else if (item.getStatus()==4){
            helper.setText(R.id.tv_otc_status,R.string.otc_froze);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorBlue3));
            helper.setVisible(R.id.tv_otc_time_down,false);
        }else if (item.getStatus()==5){
            helper.setText(R.id.tv_otc_status,R.string.otc_appeal);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorWhite));
            helper.setVisible(R.id.tv_otc_time_down,false);
        }else{
            helper.setText(R.id.tv_otc_status,R.string.otc_finish);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorUp));
            helper.setVisible(R.id.tv_otc_time_down,false);
        }

        // The amount is multiplied by the ad price as decimals, so no binary rounding tail shows.
        helper.setText(R.id.tv_otc_money,MoneyUtils.multiply(item.getAmount(), item.getOtcOrder().getPrice())+" "+"CNY");
        helper.setText(R.id.tv_otc_num,""+item.getAmount());
        // The update timestamp is turned into a string before DateUtil formats it.
        helper.setText(R.id.tv_otc_time, DateUtil.stampToDateH(item.getUpdateTime()+""));

    }

    /**
     * Each call creates and starts a new timer that ticks once a second. No reference to the timer
     * is kept, so nothing here can cancel it.
     */
    private void downTime(TextView tv_time) {

        // 30-minute countdown shown as mm:ss
        CountDownTimer timer=new CountDownTimer(30*60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String  m;
                String  s;
                // The remaining time is cut to whole seconds and then split into minutes and
                // seconds. For example, 125000 ms gives 125 s, which is 2 min 5 s and is shown as
                // 02:05.
                long temp = millisUntilFinished / 1000;
                long low_m = temp / 60;
                long low_s = temp % 60;
                // Values under 10 get a leading zero, so both fields stay two digits wide.
                if (low_m < 10) {
                    m = "0" + low_m;
                } else {
                     m = low_m+"";
                }
                if (low_s < 10) {
                    s = "0" + low_s;
                } else {
                    s = low_s+"";
                }
                tv_time.setText("剩余时间："+m+":"+s);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();

    }
}
