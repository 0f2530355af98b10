/*
 * Registers the 35 routes of the "my" group in the atlas the router passes to loadInto, one put
 * per route. Each value has the same shape: an ACTIVITY route, the destination class, the key's
 * path in lower case, the group "my", an optional map of extra names to type codes, and the same
 * priority and extra-flag values. Nothing is kept between calls; all output goes into the caller's
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import treex.ex.my.activity.address.AddresslListActivity;
import treex.ex.my.activity.assets.AssetsActivity;
import treex.ex.my.activity.assets.trade.IToTradeActivity;
import treex.ex.my.activity.assets.trade.TradeToIActivity;
import treex.ex.my.activity.assets.trade.TurnTradeRecordActivity;
import treex.ex.my.activity.currency.CurrencyIntroduceActivity;
import treex.ex.my.activity.currency.SelectionCurrencyActivity;
import treex.ex.my.activity.finance.CurrencyDetailActivity;
import treex.ex.my.activity.finance.FinancialFlowsActivity;
import treex.ex.my.activity.finance.FinancialListActivity;
import treex.ex.my.activity.finance.ProfitDetailActivity;
import treex.ex.my.activity.highcertified.HighCertifiedActivity;
import treex.ex.my.activity.news.NewsActivity;
import treex.ex.my.activity.primarycertified.PrimaryCertificationActivity;
import treex.ex.my.activity.primarycertified.PrimaryCertificationOKActivity;
import treex.ex.my.activity.property.AddAddressActivity;
import treex.ex.my.activity.property.AlterAddressActivity;
import treex.ex.my.activity.property.RechargeActivity;
import treex.ex.my.activity.property.RechargeOnTakeActivity;
import treex.ex.my.activity.property.RechargeRecordActivity;
import treex.ex.my.activity.property.TakeActivity;
import treex.ex.my.activity.property.TakeRecordActivity;
import treex.ex.my.activity.safety.SafetyActivity;
import treex.ex.my.activity.set.AboutActivity;
import treex.ex.my.activity.set.SetActivity;
import treex.ex.my.activity.share.ShareActivity;
import treex.ex.my.activity.udloginpwd.UdLoginPwdActivity;
import treex.ex.my.activity.udmailbox.UdMailboxActivity;
import treex.ex.my.activity.udmailbox.UdMailboxActivityMailboxActivity;
import treex.ex.my.activity.udphone.UdPhoneActivity;
import treex.ex.my.activity.udphone.VerificationAndUntiePhoneActivity;
import treex.ex.my.activity.udsafetypwd.UdSafetyPwdActivity;
import treex.ex.my.activity.vote.VoteListActivity;
import treex.ex.my.activity.vote.VoteListDetailActivity;
import treex.ex.my.activity.vote.VoteResultActivity;

/**
 * Has no fields, so loadInto depends only on its argument. Calling it again replaces each of the
 * 35 keys with a freshly built RouteMeta.
 */
public class ARouter$$Group$$my implements IRouteGroup {
  /**
   * Fills a map owned by the caller instead of returning one, so atlas must be non-null and accept
   * put. The keys are all distinct, so the order of the puts does not change the result.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null instead of a map marks a route with no declared extras. The key keeps its case
    // while the stored path is lower-cased, so "/my/AboutActivity" is stored as
    // "/my/aboutactivity"; a lookup by key must use the exact mixed-case string.
    atlas.put("/my/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/my/aboutactivity", "my", null, -1, Integer.MIN_VALUE));
    // Each route with extras builds its own map through an anonymous HashMap subclass whose
    // instance initializer runs the puts. Keys are extra names and values are type codes; here
    // flag and id share code 3 and hasTag has 0.
    atlas.put("/my/activity/AddAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/my/activity/addaddressactivity", "my", new HashMap<String, Integer>() {{put("flag", 3); put("hasTag", 0); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/AlterAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AlterAddressActivity.class, "/my/activity/alteraddressactivity", "my", new HashMap<String, Integer>() {{put("address", 8); put("addressName", 8); put("addressId", 3); }}, -1, Integer.MIN_VALUE));
    // Codes can differ within one route: gainCoinStr and coinStr have 8 while dayRate has 7. A
    // caller must match each name's own code.
    atlas.put("/my/activity/CurrencyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CurrencyDetailActivity.class, "/my/activity/currencydetailactivity", "my", new HashMap<String, Integer>() {{put("gainCoinStr", 8); put("dayRate", 7); put("coinStr", 8); }}, -1, Integer.MIN_VALUE));
    // One extra name can carry different codes on different routes. Here id is 8, but it is 3 on
    // the address, recharge and take routes, and editing one route leaves the others unchanged.
    atlas.put("/my/activity/CurrencyIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, CurrencyIntroduceActivity.class, "/my/activity/currencyintroduceactivity", "my", new HashMap<String, Integer>() {{put("id", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/FinancialFlowsActivity", RouteMeta.build(RouteType.ACTIVITY, FinancialFlowsActivity.class, "/my/activity/financialflowsactivity", "my", new HashMap<String, Integer>() {{put("id", 8); put("type", 8); put("coinStr", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/FinancialListActivity", RouteMeta.build(RouteType.ACTIVITY, FinancialListActivity.class, "/my/activity/financiallistactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/ProfitDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProfitDetailActivity.class, "/my/activity/profitdetailactivity", "my", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/my/activity/rechargeactivity", "my", new HashMap<String, Integer>() {{put("name", 8); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/RechargeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordActivity.class, "/my/activity/rechargerecordactivity", "my", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/SelectionCurrencyActivity", RouteMeta.build(RouteType.ACTIVITY, SelectionCurrencyActivity.class, "/my/activity/selectioncurrencyactivity", "my", null, -1, Integer.MIN_VALUE));
    // hasTag has code 0 on each of the three routes that declare it, this one included.
    atlas.put("/my/activity/TakeActivity", RouteMeta.build(RouteType.ACTIVITY, TakeActivity.class, "/my/activity/takeactivity", "my", new HashMap<String, Integer>() {{put("hasTag", 0); put("name", 8); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/TakeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, TakeRecordActivity.class, "/my/activity/takerecordactivity", "my", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/VoteListActivity", RouteMeta.build(RouteType.ACTIVITY, VoteListActivity.class, "/my/activity/votelistactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/VoteListDetailActivity", RouteMeta.build(RouteType.ACTIVITY, VoteListDetailActivity.class, "/my/activity/votelistdetailactivity", "my", new HashMap<String, Integer>() {{put("brief", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/VoteResultActivity", RouteMeta.build(RouteType.ACTIVITY, VoteResultActivity.class, "/my/activity/voteresultactivity", "my", null, -1, Integer.MIN_VALUE));
    // This key names a path segment, not the class: /my/activity/property opens
    // RechargeOnTakeActivity, which takes a single extra, flag, with code 3.
    atlas.put("/my/activity/property", RouteMeta.build(RouteType.ACTIVITY, RechargeOnTakeActivity.class, "/my/activity/property", "my", new HashMap<String, Integer>() {{put("flag", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/safety", RouteMeta.build(RouteType.ACTIVITY, SafetyActivity.class, "/my/activity/safety", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/set", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/my/activity/set", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/activity/share", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/my/activity/share", "my", null, -1, Integer.MIN_VALUE));
    // /my/address declares exactly the extras of the AddAddressActivity route: flag 3, hasTag 0,
    // id 3. Each route builds its own map, so changing one does not update the other.
    atlas.put("/my/address", RouteMeta.build(RouteType.ACTIVITY, AddresslListActivity.class, "/my/address", "my", new HashMap<String, Integer>() {{put("flag", 3); put("hasTag", 0); put("id", 3); }}, -1, Integer.MIN_VALUE));
    // Callers must use the /my/assert/ prefix for these trade routes even though the classes sit
    // in an assets package. This route and TradeToIActivity declare the same three extras, all
    // with code 8.
    atlas.put("/my/assert/IToTradeActivity", RouteMeta.build(RouteType.ACTIVITY, IToTradeActivity.class, "/my/assert/itotradeactivity", "my", new HashMap<String, Integer>() {{put("fid", 8); put("remainAmount", 8); put("coin", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/assert/TradeToIActivity", RouteMeta.build(RouteType.ACTIVITY, TradeToIActivity.class, "/my/assert/tradetoiactivity", "my", new HashMap<String, Integer>() {{put("fid", 8); put("remainAmount", 8); put("coin", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/assert/TurnTradeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, TurnTradeRecordActivity.class, "/my/assert/turntraderecordactivity", "my", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/assets", RouteMeta.build(RouteType.ACTIVITY, AssetsActivity.class, "/my/assets", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/highcertified", RouteMeta.build(RouteType.ACTIVITY, HighCertifiedActivity.class, "/my/highcertified", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/news", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/my/news", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/primarycertified", RouteMeta.build(RouteType.ACTIVITY, PrimaryCertificationActivity.class, "/my/primarycertified", "my", null, -1, Integer.MIN_VALUE));
    // A key nested under another route's path is still a separate entry. Neither
    // /my/primarycertified nor this key is found by looking up the other.
    atlas.put("/my/primarycertified/PrimaryCertificationOKActivity", RouteMeta.build(RouteType.ACTIVITY, PrimaryCertificationOKActivity.class, "/my/primarycertified/primarycertificationokactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/udloginpwd", RouteMeta.build(RouteType.ACTIVITY, UdLoginPwdActivity.class, "/my/udloginpwd", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/udmailbox", RouteMeta.build(RouteType.ACTIVITY, UdMailboxActivity.class, "/my/udmailbox", "my", null, -1, Integer.MIN_VALUE));
    // The extras map is keyed by exact strings, so UdMailboxTitle keeps its capital U. It and
    // email both have code 8.
    atlas.put("/my/udmailbox/UdMailboxActivityMailboxActivity", RouteMeta.build(RouteType.ACTIVITY, UdMailboxActivityMailboxActivity.class, "/my/udmailbox/udmailboxactivitymailboxactivity", "my", new HashMap<String, Integer>() {{put("UdMailboxTitle", 8); put("email", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/my/udphone", RouteMeta.build(RouteType.ACTIVITY, UdPhoneActivity.class, "/my/udphone", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/udphone/VerificationAndUntiePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationAndUntiePhoneActivity.class, "/my/udphone/verificationanduntiephoneactivity", "my", new HashMap<String, Integer>() {{put("phoneTitle", 8); put("phone", 8); }}, -1, Integer.MIN_VALUE));
    // The capitalised Title here is a different key from the lower-case title extra on the otc
    // AddAccountActivity route.
    atlas.put("/my/udsafetypwd", RouteMeta.build(RouteType.ACTIVITY, UdSafetyPwdActivity.class, "/my/udsafetypwd", "my", new HashMap<String, Integer>() {{put("Title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
