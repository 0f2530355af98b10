/*
 * Fills each row of an order list: time, a state label with a cancel button shown for states 1 and
 * 2, a coloured side label, and price, average price, amount, volume and turnover, each with a
 * unit name in its title. The pair names come from fnameSn and are shared by every row, so fnameSn
 * must be called before rows are bound. Type "1" takes one branch and every other type the other;
 * the branches differ in label, colour and price formatting.
 */
package treex.ex.my.activity.enturst;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.MoneyUtils;

public class EntrustSuperviseAdapter extends BaseQuickAdapter<EntrustListBean.DataBean, BaseViewHolder> {

  /**
   * Shared by all rows. mTradeCionName labels the amount and volume titles, and mChangeCionName
   * labels the price, average price and turnover titles; both print as "null" until fnameSn sets
   * them.
   */
  private String mTradeCionName;
  private String mChangeCionName;

  public EntrustSuperviseAdapter(@Nullable List<EntrustListBean.DataBean> data) {
    super(R.layout.my_item_trading_entrust, data);
  }


  public void fnameSn(String tradeCionName, String changeCionName) {

    this.mTradeCionName = tradeCionName;
    this.mChangeCionName = changeCionName;
  }

  @Override
  protected void convert(BaseViewHolder helper, EntrustListBean.DataBean item) {

    helper.setText(R.id.tv_timer, DateUtil.timerFormat(item.getTime()));

    // Registers the cancel view for child clicks, so taps reach the adapter's item child click
    // listener with this row's position.
    helper.addOnClickListener(R.id.tv_cancel);

    // Status is compared as a string: 1 and 2 keep cancel visible, 3 and 4 hide it, and any other
    // value sets neither the label nor the button.
    switch (item.getStatus()) {
      case "1":
        helper.setText(R.id.tv_state, R.string.trading_no);
        helper.setVisible(R.id.tv_cancel, true);
        break;
      case "2":
        helper.setText(R.id.tv_state, mContext.getString(R.string.trading_portion));
        helper.setVisible(R.id.tv_cancel, true);
        break;
      case "3":
        helper.setText(R.id.tv_state, mContext.getString(R.string.trading_whole));
        helper.setVisible(R.id.tv_cancel, false);
        break;
      case "4":
        helper.setText(R.id.tv_state, mContext.getString(R.string.trading_user_cancel));
        helper.setVisible(R.id.tv_cancel, false);
        break;
    }

    // getType() must not be null, since equals is called on it; "1" uses the trading_sell label.
    if (item.getType().equals("1")) {

      String tv = mContext.getString(R.string.trading_sell) + mTradeCionName + "/" + mChangeCionName;

      // The span covers only the label prefix. With a 2-character label, characters 0 and 1 take
      // the colour and the "/"-joined pair keeps the default; SPAN_EXCLUSIVE_INCLUSIVE would also
      // colour text inserted at the span's end.
      int index = mContext.getString(R.string.trading_sell).length();

      SpannableStringBuilder builder = new SpannableStringBuilder(tv);
      ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#24A272"));
      builder.setSpan(redSpan, 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      helper.setText(R.id.tv_fname_sn, builder);

      helper.setText(R.id.tv_price_title, mContext.getString(R.string.trading_entrust_price2) + "(" + mChangeCionName + ")");
      // Each numeric field is parsed with Double.parseDouble only to test for a positive value.
      // Zero or negative prints "0", and a null or non-numeric string throws; here a positive
      // price goes through decimal4ByUp and keeps any trailing zeros.
      if (Double.parseDouble(item.getPrice()) > 0) {
        helper.setText(R.id.tv_price, MoneyUtils.decimal4ByUp(new BigDecimal(item.getPrice())).toPlainString());
      } else {
        helper.setText(R.id.tv_price, "0");
      }

      helper.setText(R.id.tv_average_price_title, mContext.getString(R.string.my_average_price) + "(" + mChangeCionName + ")");
      if (Double.parseDouble(item.getAvgPrice()) > 0) {
        // Positive values go through decimal8ByUp, then stripTrailingZeros and toPlainString print
        // them without trailing zeros or exponent, so 1.50000000 prints as 1.5.
        helper.setText(R.id.tv_average_price, MoneyUtils.decimal8ByUp(new BigDecimal(item.getAvgPrice())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_average_price, "0");
      }
      helper.setText(R.id.tv_number_title, mContext.getString(R.string.trading_enturs_amount2) + "(" + mTradeCionName + ")");
      if (Double.parseDouble(item.getCount()) > 0) {
        helper.setText(R.id.tv_number, MoneyUtils.decimal8ByUp(new BigDecimal(item.getCount())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_number, "0");
      }
      helper.setText(R.id.tv_volume_title, mContext.getString(R.string.entrust_volume) + "(" + mTradeCionName + ")");
      if (Double.parseDouble(item.getRightCount()) > 0) {
        helper.setText(R.id.tv_volume, MoneyUtils.decimal8ByUp(new BigDecimal(item.getRightCount())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_volume, "0");
      }
      helper.setText(R.id.tv_turn_volume_title, mContext.getString(R.string.my_turn_volume) + "(" + mChangeCionName + ")");
      if (Double.parseDouble(item.getSuccessAmount()) > 0) {
        helper.setText(R.id.tv_turn_volume, MoneyUtils.decimal8ByUp(new BigDecimal(item.getSuccessAmount())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_turn_volume, "0");
      }

    } else {

      // Every type other than "1" uses the trading_buy label and its own colour; the fields match
      // the other branch, except that the price also goes through decimal8ByUp and is stripped.
      String tv = mContext.getString(R.string.trading_buy) + mTradeCionName + "/" + mChangeCionName;

      int index = mContext.getString(R.string.trading_buy).length();

      SpannableStringBuilder builder = new SpannableStringBuilder(tv);
      ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#D52A38"));
      builder.setSpan(redSpan, 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      helper.setText(R.id.tv_fname_sn, builder);

      helper.setText(R.id.tv_price_title, mContext.getString(R.string.trading_entrust_price2) + "(" + mChangeCionName + ")");
      if (Double.parseDouble(item.getPrice()) > 0) {
        helper.setText(R.id.tv_price, MoneyUtils.decimal8ByUp(new BigDecimal(item.getPrice())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_price, "0");
      }
      helper.setText(R.id.tv_average_price_title, mContext.getString(R.string.my_average_price) + "(" + mChangeCionName + ")");
      if (Double.parseDouble(item.getAvgPrice()) > 0) {
        helper.setText(R.id.tv_average_price, MoneyUtils.decimal8ByUp(new BigDecimal(item.getAvgPrice())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_average_price, "0");
      }
      helper.setText(R.id.tv_number_title, mContext.getString(R.string.trading_enturs_amount2) + "(" + mTradeCionName + ")");
      if (Double.parseDouble(item.getCount()) > 0) {
        helper.setText(R.id.tv_number, MoneyUtils.decimal8ByUp(new BigDecimal(item.getCount())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_number, "0");
      }
      helper.setText(R.id.tv_volume_title, mContext.getString(R.string.entrust_volume) + "(" + mTradeCionName + ")");
      if (Double.parseDouble(item.getRightCount()) > 0) {
        helper.setText(R.id.tv_volume, MoneyUtils.decimal8ByUp(new BigDecimal(item.getRightCount())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_volume, "0");
      }
      helper.setText(R.id.tv_turn_volume_title, mContext.getString(R.string.my_turn_volume) + "(" + mChangeCionName + ")");
      if (Double.parseDouble(item.getSuccessAmount()) > 0) {
        helper.setText(R.id.tv_turn_volume, MoneyUtils.decimal8ByUp(new BigDecimal(item.getSuccessAmount())).stripTrailingZeros().toPlainString());
      } else {
        helper.setText(R.id.tv_turn_volume, "0");
      }


    }

  }

}
