/*
 * Maps integer command ids to request and response bean classes, and turns a JSON payload into an
 * instance of the class registered for a given id. The constructor fills two HashMaps once with
 * fixed id-to-class pairs, and the two deserialize methods only read them after that. A caller
 * usually gets the shared object through Instance(), then passes the id and the raw JSON text.
 * Fastjson's JSON.parseObject does the conversion. An id with no entry prints a message on
 * standard error and yields null, so every caller has to handle a null result.
 */
package com.yy.eco.model.http.bean;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class OkayPayStore {
    /**
     * Shared instance, created lazily by Instance(). It stays null until the first call. Because
     * it is public, other code can also read it or replace it directly.
     */
    public static OkayPayStore store = null;

    /**
     * Maps a command id to a request class. It is filled only in the constructor and read only by
     * deserializeOkayPayNetworkRequest. Every key is a negative int literal written below, and
     * every value is a member class of OkayPayNetworkRequest.
     */
    private Map<Integer, Class<? extends OkayPayNetworkRequest>> rpayNetworkRequestMap;
    /**
     * Maps a command id to a response class and is read by deserializeOkayPayNetworkResponse. Some
     * keys are int literals and others come from each response class's own constructor field, so
     * for those entries the id is defined in OkayPayNetworkResponse, not in this file.
     */
    private Map<Integer, Class<? extends OkayPayNetworkResponse>> rpayNetworkResponseMap;

    /**
     * Returns the shared store and builds it on the first call. Later calls through this method
     * reuse the same maps instead of rebuilding them.
     */
    public static OkayPayStore Instance() {
        // Runs on every call. Once store is non-null, the same object is returned until something
        // assigns store again.
        if (store == null) {
            store = new OkayPayStore();
        }
        return store;
    }

    /**
     * The constructor is public, so code may build its own store besides the shared one. Each
     * construction creates both maps again from scratch.
     */
    public OkayPayStore() {
        // A HashMap holds one class per key. If the same id were put twice, the later put would
        // silently replace the earlier class, so every id must be distinct for every entry to stay
        // reachable through a lookup.
        rpayNetworkRequestMap = new HashMap<Integer, Class<? extends OkayPayNetworkRequest>>();

        //账户操作
        rpayNetworkRequestMap.put(-2147414014, OkayPayNetworkRequest.RegisterPurseAccountReq.class);
        // Lookups match the exact int value, boxed to Integer and compared with equals. An id
        // received from the network must therefore equal the literal here, sign included, or the
        // lookup misses and the deserialize method returns null.
        rpayNetworkRequestMap.put(-2147414013, OkayPayNetworkRequest.GetAccountInfoReq.class);
        rpayNetworkRequestMap.put(-2147414012, OkayPayNetworkRequest.IsPayPasswordSetReq.class);
        rpayNetworkRequestMap.put(-2147414011, OkayPayNetworkRequest.SetPayPasswordReq.class);
        rpayNetworkRequestMap.put(-2147414009, OkayPayNetworkRequest.UpdatePayPasswordReq.class);
        rpayNetworkRequestMap.put(-2147414008, OkayPayNetworkRequest.ValidatePayPasswordReq.class);
        rpayNetworkRequestMap.put(-2147413999, OkayPayNetworkRequest.GetTradeRecordListReq.class);
        rpayNetworkRequestMap.put(-2147413998, OkayPayNetworkRequest.GetTradeRecordDetailReq.class);
        rpayNetworkRequestMap.put(-2147413996, OkayPayNetworkRequest.ValidateIdentificationCardReq.class);
        rpayNetworkRequestMap.put(-2147413968, OkayPayNetworkRequest.UpdateIdentificationCardReq.class);

        //银行卡操作
        rpayNetworkRequestMap.put(-2147413952, OkayPayNetworkRequest.GetBankCardListReq.class);
        rpayNetworkRequestMap.put(-2147413951, OkayPayNetworkRequest.BindBankCardReq.class);
        rpayNetworkRequestMap.put(-2147413950, OkayPayNetworkRequest.UnBindBankCardReq.class);

        //验证码操作
        rpayNetworkRequestMap.put(-2147348479, OkayPayNetworkRequest.SendSmsCodeReq.class);
        rpayNetworkRequestMap.put(-2147348478, OkayPayNetworkRequest.ValidateSmsCodeReq.class);

        //充值操作
        rpayNetworkRequestMap.put(-2147282943, OkayPayNetworkRequest.ApplyDepositReq.class);
        rpayNetworkRequestMap.put(-2147282942, OkayPayNetworkRequest.BankCardDepositReq.class);
        rpayNetworkRequestMap.put(-2147282941, OkayPayNetworkRequest.UserConfirmAgencyDepositReq.class);
        rpayNetworkRequestMap.put(-2147282940, OkayPayNetworkRequest.UserCancelAgencyDepositReq.class);

        //提现操作
        rpayNetworkRequestMap.put(-2147282912, OkayPayNetworkRequest.ApplyWithdrawIdReq.class);
        rpayNetworkRequestMap.put(-2147282911, OkayPayNetworkRequest.SubmitWithdrawApplyByBankCardReq.class);
        rpayNetworkRequestMap.put(-2147282896, OkayPayNetworkRequest.PreparedAgencyWithdrawIdReq.class);
        rpayNetworkRequestMap.put(-2147282895, OkayPayNetworkRequest.SubmitWithdrawApplyByAgencyReq.class);
        rpayNetworkRequestMap.put(-2147282894, OkayPayNetworkRequest.UserConfirmWithdrawByAgencyReq.class);
        rpayNetworkRequestMap.put(-2147282893, OkayPayNetworkRequest.UserCancelWithdrawByAgencyReq.class);

        //支付操作
        rpayNetworkRequestMap.put(-2147020799, OkayPayNetworkRequest.PayXmallOrderReq.class);
        rpayNetworkRequestMap.put(-2147020796, OkayPayNetworkRequest.GetXmallPaymentChannelListReq.class);
        rpayNetworkRequestMap.put(-2147020720, OkayPayNetworkRequest.JsApiQueryOrderInfoReq.class);
        rpayNetworkRequestMap.put(-2147020719, OkayPayNetworkRequest.JsApiPayOrderReq.class);

        //第三方支付操作
        rpayNetworkRequestMap.put(-2146955263, OkayPayNetworkRequest.BuildAllinpayOrderInfoReq.class);

        //红包操作
        rpayNetworkRequestMap.put(-2146955262, OkayPayNetworkRequest.SendUserPacketFromAllinpayReq.class);
        rpayNetworkRequestMap.put(-2146955261, OkayPayNetworkRequest.SendGroupPacketFromAllinpayReq.class);
        rpayNetworkRequestMap.put(-2146955260, OkayPayNetworkRequest.SendGroupRandomPacketFromAllinpayReq.class);
        rpayNetworkRequestMap.put(-2146955259, OkayPayNetworkRequest.SendPrivilegeRandomGroupPacketFromAllinpayReq.class);
        rpayNetworkRequestMap.put(-2146955258, OkayPayNetworkRequest.SendPrivilegeGroupPacketFromAllinpayReq.class);
        rpayNetworkRequestMap.put(-2146955257, OkayPayNetworkRequest.OpenPacketFromAllinpayReq.class);
        rpayNetworkRequestMap.put(-2146955256, OkayPayNetworkRequest.ShowPacketReq.class);
        rpayNetworkRequestMap.put(-2146955255, OkayPayNetworkRequest.GetPacketRevListReq.class);
        rpayNetworkRequestMap.put(-2146955248, OkayPayNetworkRequest.GetPacketSendListReq.class);
        rpayNetworkRequestMap.put(-2146955247, OkayPayNetworkRequest.GetPacketInfoBeforeOpenReq.class);
        rpayNetworkRequestMap.put(-2146955246, OkayPayNetworkRequest.DeleteRedPacketSendReq.class);
        rpayNetworkRequestMap.put(-2146955245, OkayPayNetworkRequest.DeleteRedPacketReceiveReq.class);
        rpayNetworkRequestMap.put(-2146955244, OkayPayNetworkRequest.ConfirmSendPacketFromAllinpayReq.class);
        rpayNetworkRequestMap.put(-2146955243, OkayPayNetworkRequest.GetPacketRemainListReq.class);

        /****转账操作****/
        rpayNetworkRequestMap.put(-2146758655, OkayPayNetworkRequest.GetTransferIdBeforeSendReq.class);
        rpayNetworkRequestMap.put(-2146758654, OkayPayNetworkRequest.SendMoneyTransferReq.class);
        rpayNetworkRequestMap.put(-2146758653, OkayPayNetworkRequest.GetTransferInfoReq.class);
        rpayNetworkRequestMap.put(-2146758652, OkayPayNetworkRequest.GetRecentTransferReceiveUsersReq.class);

        /****扫一扫操作****/
        rpayNetworkRequestMap.put(-2146693119, OkayPayNetworkRequest.GetReceivablesQRAuthCodeReq.class);
        rpayNetworkRequestMap.put(-2146693118, OkayPayNetworkRequest.SetQRAuthCodeRevAmountReq.class);
        rpayNetworkRequestMap.put(-2146693117, OkayPayNetworkRequest.GetReceivablesInfoByAuthCodeReq.class);
        rpayNetworkRequestMap.put(-2146693116, OkayPayNetworkRequest.BuildScanQRCodeOrderReq.class);
        rpayNetworkRequestMap.put(-2146693115, OkayPayNetworkRequest.PayScanQRCodeOrderReq.class);
        // Response classes get a separate map, filled independently of the request map. An id
        // present in one map need not be present in the other, and the same number may resolve to
        // different classes depending on which deserialize method is called.
        rpayNetworkResponseMap = new HashMap<Integer, Class<? extends OkayPayNetworkResponse>>();

        //注册OkayPay账号
        rpayNetworkResponseMap.put(-2147385342, OkayPayNetworkResponse.RegisterPurseAccountResp.class);
        //获取用户账户信息
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetAccountInfoResp.constructor, OkayPayNetworkResponse.GetAccountInfoResp.class);
        //判断用户钱包是否设置了支付密码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.IsPayPasswordSetResp.constructor, OkayPayNetworkResponse.IsPayPasswordSetResp.class);
        //钱包账户设置支付密码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.SetPayPasswordResp.constructor, OkayPayNetworkResponse.SetPayPasswordResp.class);
        //修改支付密码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.UpdatePayPasswordResp.constructor, OkayPayNetworkResponse.UpdatePayPasswordResp.class);
        //验证钱包账户支付密码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.ValidatePayPasswordResp.constructor, OkayPayNetworkResponse.ValidatePayPasswordResp.class);
        //获取用户交易记录列表
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetTradeRecordListResp.constructor, OkayPayNetworkResponse.GetTradeRecordListResp.class);
        //获取用户交易记录详情
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetTradeRecordDetailResp.constructor, OkayPayNetworkResponse.GetTradeRecordDetailResp.class);
        //验证身份证
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.ValidateIdentificationCardResp.constructor, OkayPayNetworkResponse.ValidateIdentificationCardResp.class);
        //更新身份证信息
        rpayNetworkResponseMap.put(-2147385296, OkayPayNetworkResponse.UpdateIdentificationCardResp.class);

        //获取用户绑定的银行卡列表
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetBankCardListResp.constructor, OkayPayNetworkResponse.GetBankCardListResp.class);
        //用户绑定银行卡
        rpayNetworkResponseMap.put(-2147385279, OkayPayNetworkResponse.BindBankCardResp.class);
        //用户解绑银行卡
        rpayNetworkResponseMap.put(-2147385278, OkayPayNetworkResponse.UnBindBankCardResp.class);

        //发送支持操作短信验证码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.SendSmsCodeResp.constructor, OkayPayNetworkResponse.SendSmsCodeResp.class);
        //验证用户发送支持的短信验证码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.ValidateSmsCodeResp.constructor, OkayPayNetworkResponse.ValidateSmsCodeResp.class);
        //重置支付密码时发送的短信验证码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.RecoverPayPasswordSendSmsResp.constructor, OkayPayNetworkResponse.RecoverPayPasswordSendSmsResp.class);
        //验证重置支付密码时发送的短信验证码
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.RecoverPayPasswordValidateSmsResp.constructor, OkayPayNetworkResponse.RecoverPayPasswordValidateSmsResp.class);

        //申请充值
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.ApplyDepositResp.constructor, OkayPayNetworkResponse.ApplyDepositResp.class);
        //用银行卡充值
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.BankCardDepositResp.constructor, OkayPayNetworkResponse.BankCardDepositResp.class);
        //用户确认授权充值
        rpayNetworkResponseMap.put(-2147254269, OkayPayNetworkResponse.UserConfirmAgencyDepositResp.class);
        //用户取消授权充值
        rpayNetworkResponseMap.put(-2147254268, OkayPayNetworkResponse.UserCancelAgencyDepositResp.class);

        //申请提现ID
        rpayNetworkResponseMap.put(-2147254240, OkayPayNetworkResponse.ApplyWithdrawIdResp.class);
        //银行卡提现
        rpayNetworkResponseMap.put(-2147254239, OkayPayNetworkResponse.SubmitWithdrawApplyByBankCardResp.class);
        //申请代理提现id
        rpayNetworkResponseMap.put(-2147254224, OkayPayNetworkResponse.PreparedAgencyWithdrawIdResp.class);
        //生成代理提现订单
        rpayNetworkResponseMap.put(-2147254223, OkayPayNetworkResponse.SubmitWithdrawApplyByAgencyResp.class);
        //用户确认授权提现
        rpayNetworkResponseMap.put(-2147254222, OkayPayNetworkResponse.UserConfirmWithdrawByAgencyResp.class);
        //用户取消授权提现
        rpayNetworkResponseMap.put(-2147254221, OkayPayNetworkResponse.UserCancelWithdrawByAgencyResp.class);

        //支付 xmall 平台的订单
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.PayXmallOrderResp.constructor, OkayPayNetworkResponse.PayXmallOrderResp.class);
        //获取 xmall 的支付渠道列表
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetXmallPaymentChannelListResp.constructor, OkayPayNetworkResponse.GetXmallPaymentChannelListResp.class);
        //JsApi接口返回订单信息
        rpayNetworkResponseMap.put(-2146992048, OkayPayNetworkResponse.JsApiQueryOrderInfoResp.class);
        //JsApi接口支付订单
        rpayNetworkResponseMap.put(-2146992047, OkayPayNetworkResponse.JsApiPayOrderResp.class);

        //生成通联聚合支付订单
        rpayNetworkResponseMap.put(-2146926591, OkayPayNetworkResponse.BuildAllinpayOrderInfoResp.class);


        //从通联聚合支付发红包给指定用户
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.SendUserPacketFromAllinpayResp.constructor, OkayPayNetworkResponse.SendUserPacketFromAllinpayResp.class);
        //从通联聚合支付发红包给群
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.SendGroupPacketFromAllinpayResp.constructor, OkayPayNetworkResponse.SendGroupPacketFromAllinpayResp.class);
        //从通联聚合支付发随机红包给群
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.SendGroupRandomPacketFromAllinpayResp.constructor, OkayPayNetworkResponse.SendGroupRandomPacketFromAllinpayResp.class);
        //从通联聚合支付发特权随机群红包
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.SendPrivilegeRandomGroupPacketFromAllinpayResp.constructor, OkayPayNetworkResponse.SendPrivilegeRandomGroupPacketFromAllinpayResp.class);
        //从通联聚合支付发特权群红包
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.SendPrivilegeGroupPacketFromAllinpayResp.constructor, OkayPayNetworkResponse.SendPrivilegeGroupPacketFromAllinpayResp.class);
        //抢开红包
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.OpenPacketFromAllinpayResp.constructor, OkayPayNetworkResponse.OpenPacketFromAllinpayResp.class);
        //查看红包信息
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.ShowPacketResp.constructor, OkayPayNetworkResponse.ShowPacketResp.class);
        //红包收到的列表
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetPacketRevListResp.constructor, OkayPayNetworkResponse.GetPacketRevListResp.class);
        //红包发出去的列表
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetPacketSendListResp.constructor, OkayPayNetworkResponse.GetPacketSendListResp.class);
        //抢红包之前红包信息
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetPacketInfoBeforeOpenResp.constructor, OkayPayNetworkResponse.GetPacketInfoBeforeOpenResp.class);
        //删除发出去的红包记录
        rpayNetworkResponseMap.put(-2146926574, OkayPayNetworkResponse.DeleteRedPacketSendResp.class);
        //删除的领取红包记录
        rpayNetworkResponseMap.put(-2146926573, OkayPayNetworkResponse.DeleteRedPacketReceiveResp.class);

        //确认通联支付的红包订单
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.ConfirmSendPacketFromAllinpayResp.constructor, OkayPayNetworkResponse.ConfirmSendPacketFromAllinpayResp.class);
        //获取红包领取进度
        rpayNetworkResponseMap.put(OkayPayNetworkResponse.GetPacketRemainListResp.constructor, OkayPayNetworkResponse.GetPacketRemainListResp.class);

        /****转账操作****/
        //发送转账前获得转账id
        rpayNetworkResponseMap.put(-2146729983, OkayPayNetworkResponse.GetTransferIdBeforeSendResp.class);
        //发送转账
        rpayNetworkResponseMap.put(-2146729982, OkayPayNetworkResponse.SendMoneyTransferResp.class);
        //获取转账信息
        rpayNetworkResponseMap.put(-2146729981, OkayPayNetworkResponse.GetTransferInfoResp.class);
        //获取最近的转账接收者信息
        rpayNetworkResponseMap.put(-2146729980, OkayPayNetworkResponse.GetRecentTransferReceiveUsersResp.class);

        /****扫一扫操作****/
        //获取收款授权码
        rpayNetworkResponseMap.put(-2146664447, OkayPayNetworkResponse.GetReceivablesQRAuthCodeResp.class);
        //设置收款授权码的接收金额
        rpayNetworkResponseMap.put(-2146664446, OkayPayNetworkResponse.SetQRAuthCodeRevAmountResp.class);
        //通过收款授权码获取收款人信息
        rpayNetworkResponseMap.put(-2146664445, OkayPayNetworkResponse.GetReceivablesInfoByAuthCodeResp.class);
        //生成扫一扫付款订单
        rpayNetworkResponseMap.put(-2146664444, OkayPayNetworkResponse.BuildScanQRCodeOrderResp.class);
        //扫一扫付款
        rpayNetworkResponseMap.put(-2146664443, OkayPayNetworkResponse.PayScanQRCodeOrderResp.class);
    }

    /**
     * Looks up the request class for cmdId, then has fastjson build an instance of it from
     * jsonData. For example, cmdId -2147414013 resolves to GetAccountInfoReq, so the JSON fields
     * are bound onto a new GetAccountInfoReq object.
     */
    public OkayPayNetworkRequest deserializeOkayPayNetworkRequest(int cmdId, String jsonData, boolean exception) {
        // Every value stored in this map is a class literal, so a null here can only mean that
        // cmdId was never registered.
        Class<? extends OkayPayNetworkRequest> objClass = rpayNetworkRequestMap.get(cmdId);

        // Only registered ids reach the parser. Any other id falls to the else branch: 0, for
        // example, because every request key is negative.
        if (objClass != null) {
            // The object's runtime type is the mapped subclass, but it is returned as the
            // OkayPayNetworkRequest base type, so code that needs the specific type must cast it.
            // Malformed JSON text makes fastjson throw its runtime JSONException out of this
            // method; it is not turned into a null.
            return JSON.parseObject(jsonData, objClass);
        } else {
            // An unknown id is reported on standard error rather than thrown. The method then
            // returns null and leaves the caller to decide how to treat an unrecognised command.
            System.err.println("fail to deserialize OkayPayNetworkRequest: unknown cmdId=" + cmdId);
            return null;
        }

    }

    /**
     * Follows the same lookup-then-parse path as the request method, but over the response map.
     * For example, cmdId -2147385342 maps to RegisterPurseAccountResp, and jsonData is bound onto
     * a new instance of that class.
     */
    public OkayPayNetworkResponse deserializeOkayPayNetworkResponse(int cmdId, String jsonData, boolean exception) {
        // As with requests, every stored value is a class literal, so a null result means the id
        // was never put into the response map.
        Class<? extends OkayPayNetworkResponse> objClass = rpayNetworkResponseMap.get(cmdId);

        if (objClass != null) {
            // The parsed object comes back typed as OkayPayNetworkResponse, so code must cast it
            // to the class registered for cmdId before using fields specific to that response.
            return JSON.parseObject(jsonData, objClass);
        } else {
            // An unregistered response id is logged to standard error, and null is returned
            // instead of an exception being raised.
            System.err.println("fail to deserialize OkayPayNetworkRequest: unknown cmdId=" + cmdId);
            return null;
        }
    }
}
