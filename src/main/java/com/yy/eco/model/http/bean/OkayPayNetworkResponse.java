/*
 * Binds the responses of the OkayPay network to Java objects: an abstract base holding an error
 * code and message, one nested subclass per response type, and plain value objects (TradeVO,
 * BankCardVO, UserVO, the packet VOs, XmallPaymentChannelVO) that those responses nest in fields
 * and lists. Every subclass pairs a static int constant with a getConstructor override that
 * returns it, so code holding only the base type can tell which response it has before casting.
 * All fields are public and mutable, with no constructors or checks, so instances are filled by
 * assigning fields directly. toJSONString turns any of them back into JSON through fastjson, and
 * several packet responses also override toString for readable output.
 */
package com.yy.eco.model.http.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * This class including classes which defined to be a bean of OkayPay Network Response.<br>
 */
public abstract class OkayPayNetworkResponse {
    /**
     * Shared by every subclass. As a primitive it reads 0 until assigned, so nothing in this class
     * can tell an unset code from a real 0.
     */
    public int errorCode;
    /**
     * Stays null until assigned; subclasses add no message fields of their own, so this is the
     * only text the base type exposes.
     */
    public String errorMessage;

    /**
     * fastjson serializes the runtime object, so a subclass instance yields its own fields along
     * with errorCode and errorMessage, and nested VOs and lists are written out recursively rather
     * than as references.
     */
    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * Each subclass returns its own static constant, and no two subclasses in this file share a
     * value, so the result can serve as a key to pick the concrete response type. Switch over it
     * only with the constants declared final: the others are not compile-time constants and can't
     * be case labels.
     */
    public abstract int getConstructor();

    /**
     * Adds no fields, so the outcome of this call is carried only by errorCode and errorMessage.
     */
    public static class RegisterPurseAccountResp extends OkayPayNetworkResponse {
        /**
         * Declared final, so it is a compile-time constant; subclasses whose constant lacks final
         * return whatever their static field holds at call time.
         */
        public static final int constructor = -2147385342;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Profile and balance snapshot. Most of its fields repeat those of UserVO, but it is a
     * separate class with no userId, so the two must be kept in step by hand.
     */
    public static class GetAccountInfoResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385341;

        public String nickName;
        public String phone;
        /**
         * A long, like every other money field in this file, so amounts are whole numbers with no
         * fraction part.
         */
        public long cashAmount;
        public boolean payPasswordFlag;
        public int gender;
        public String openId;
        public String okPayId;
        public String qrcodeString;
        public String originalAvatarUrl;
        public String smallAvatarUrl;
        /**
         * Separate from payPasswordFlag and passwordFlag; the three flags are independent
         * booleans, each false when the payload omits it.
         */
        public boolean payFlag;
        public boolean passwordFlag;
        public String realName;
        public String certNo;
        public String langCode;
        /**
         * An int code; the mapping of its values to card types is not defined in this class.
         */
        public int identificationCardType;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Pairs the password flag with a URL string that is null when absent, independent of the
     * flag's value.
     */
    public static class IsPayPasswordSetResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385340;

        public boolean isPayPasswordSet;

        public String userAgreementUrl;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Like the other password and SMS responses without fields, success or failure shows only in
     * the base fields.
     */
    public static class SetPayPasswordResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385339;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class UpdatePayPasswordResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385337;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * leftPasswordTryTimes and unlockTime recur in most payment responses below. Some classes
     * spell the count leftPasswdTryTimes (UnBindBankCardResp, ApplyDepositResp,
     * BankCardDepositResp, SubmitWithdrawApplyByBankCardResp), so code reading it across types
     * must handle both names.
     */
    public static class ValidatePayPasswordResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385336;

        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * tradeRecordList is null, not empty, when never assigned, so callers must check before
     * iterating. supportMonths is a separate int alongside the list.
     */
    public static class GetTradeRecordListResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385327;

        public List<TradeVO> tradeRecordList;
        public int supportMonths;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Returns one TradeVO in the same shape as the list entries of GetTradeRecordListResp.
     */
    public static class GetTradeRecordDetailResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385326;

        public TradeVO tradeVO;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Shared by the trade list and trade detail responses, so a field change here changes both.
     */
    public static class TradeVO {
        public String extraInfo;
        public String orderInfo;
        public long poundage;
        public String remark;
        public long tradeAmount;
        public String tradeChannelName;
        public int tradeChannelType;
        public long tradeId;
        public String tradeName;
        public String tradeNo;
        public long tradeStartTime;
        /**
         * Carries the state both as text (tradeState) and as an int code (tradeStateType); nothing
         * here keeps the two consistent.
         */
        public String tradeState;
        public String tradeStateDiagram;
        public int tradeStateType;
        public long tradeTime;
        public int tradeType;
        public long userId;
    }

    /**
     * validStr also appears in UpdateIdentificationCardResp and ValidateSmsCodeResp, while
     * RecoverPayPasswordValidateSmsResp names its string smsValidStr.
     */
    public static class ValidateIdentificationCardResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385324;

        public String validStr;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class UpdateMobileResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147385311;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class UpdateIdentificationCardResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147385296;

        public String validStr;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * bankCardList stays null when unassigned; an empty result and an absent list are different
     * states.
     */
    public static class GetBankCardListResp extends OkayPayNetworkResponse {
        public static int constructor = -2147385280;

        public List<BankCardVO> bankCardList;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * rowId is a long, the same type as the rowId returned by BindBankCardResp.
     */
    public static class BankCardVO {
        public String bankName;
        public String cardNo;
        public String cardType;
        public long createTime;
        public boolean quickPayFlag;
        public String realName;
        public long rowId;
        public long userId;
    }

    public static class BindBankCardResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147385279;

        public long rowId;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Despite the unbinding name, its fields are only the retry pair, spelled leftPasswdTryTimes
     * here.
     */
    public static class UnBindBankCardResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147385278;

        public int leftPasswdTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * timeout is an int with no unit fixed by this code; RecoverPayPasswordSendSmsResp has the
     * same single field.
     */
    public static class SendSmsCodeResp extends OkayPayNetworkResponse {
        public static int constructor = -2147319807;

        public int timeout;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class ValidateSmsCodeResp extends OkayPayNetworkResponse {
        public static int constructor = -2147319806;

        public String validStr;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class RecoverPayPasswordSendSmsResp extends OkayPayNetworkResponse {
        public static int constructor = -2147319805;

        public int timeout;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class RecoverPayPasswordValidateSmsResp extends OkayPayNetworkResponse {
        public static int constructor = -2147319804;

        public String smsValidStr;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * The widest deposit response: amounts, bank details, a time window, trade identifiers and the
     * retry pair all arrive in one object, each primitive defaulting to 0 if missing.
     */
    public static class ApplyDepositResp extends OkayPayNetworkResponse {
        public static int constructor = -2147254271;

        public long amount;
        public String bankName;
        public String cardNumber;
        public long endTime;
        public int leftPasswdTryTimes;
        public int onAccountDays;
        public String openingBank;
        public long poundage;
        public long startTime;
        public long targetAmount;
        public long tradeId;
        public String tradeNo;
        public int tradeType;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Shares tradeNo, tradeType and tradeId with the other trade-creating responses, each declared
     * in its own class rather than inherited.
     */
    public static class BankCardDepositResp extends OkayPayNetworkResponse {
        public static int constructor = -2147254270;

        public String tradeNo;
        public int tradeType;
        public long tradeId;
        public long depositStartTime;
        public int leftPasswdTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * This and UserCancelAgencyDepositResp carry no fields and differ only in the constant they
     * return.
     */
    public static class UserConfirmAgencyDepositResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254269;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class UserCancelAgencyDepositResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254268;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Holds three longs; nothing here checks that actualWithdrawAmount and poundage relate to each
     * other.
     */
    public static class ApplyWithdrawIdResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254240;

        public long actualWithdrawAmount;
        public long poundage;

        public long withdrawId;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Reports withdrawAmount, poundage and arrivalAmount side by side as separate fields, with no
     * computation between them in this class.
     */
    public static class SubmitWithdrawApplyByBankCardResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254239;

        public long withdrawAmount;
        public long poundage;
        public long arrivalAmount;
        public long latestArrivalTime;
        public String tradeNo;
        public int tradeType;
        public long tradeId;
        public int leftPasswdTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Mirrors ApplyWithdrawIdResp for the agency path but reports leftAmount where the bank path
     * reports actualWithdrawAmount.
     */
    public static class PreparedAgencyWithdrawIdResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254224;

        public long withdrawId;
        public long leftAmount;
        public long poundage;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Uses the leftPasswordTryTimes spelling, unlike its bank-card counterpart
     * SubmitWithdrawApplyByBankCardResp.
     */
    public static class SubmitWithdrawApplyByAgencyResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254223;

        public long withdrawAmount;
        public long poundage;
        public long arrivalAmount;
        public long withdrawExpireTime;
        public int leftPasswordTryTimes;
        public long unlockTime;
        public String tradeNo;
        public int tradeType;
        public long tradeId;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * No fields; confirm and cancel differ only in their constants.
     */
    public static class UserConfirmWithdrawByAgencyResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254222;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class UserCancelWithdrawByAgencyResp extends OkayPayNetworkResponse {
        public static final int constructor = -2147254221;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * xmallPayNo is a String, while most other order identifiers in this file are longs.
     */
    public static class PayXmallOrderResp extends OkayPayNetworkResponse {
        public static int constructor = -2146992127;

        public String xmallPayNo;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Elements are XmallPaymentChannelVO, declared at the end of this class.
     */
    public static class GetXmallPaymentChannelListResp extends OkayPayNetworkResponse {
        public static int constructor = -2146992124;

        public List<XmallPaymentChannelVO> xmallPaymentChannelList;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * lifePayId links this query result to JsApiPayOrderResp, which returns a field of the same
     * name and type.
     */
    public static class JsApiQueryOrderInfoResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146992048;

        public long lifePayId;
        public String productName;
        public long amount;
        public long poundage;
        public long createTime;
        public long expireTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class JsApiPayOrderResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146992047;
        public long lifePayId;
        public String tradeNo;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * transactionId is the only field, returned as a String.
     */
    public static class BuildScanQRCodeOrderResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146664444;

        public String transactionId;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class PayScanQRCodeOrderResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146664443;

        public long billId;
        public int leftPasswordTryTimes;
        public long orderAmount;
        public String orderDesc;
        public long receiveUserId;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Receiver details are flattened into individual fields here rather than nested as a UserVO.
     */
    public static class GetReceivablesInfoByAuthCodeResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146664445;

        public long amount;
        public String revDesc;
        public long receiveUserId;
        public String receiverMobile;
        public String receiverRealName;
        public String receiverNickName;
        public boolean agencyFlag;
        public String receiverSmallAvatarUrl;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * This and GetReceivablesQRAuthCodeResp have the same two fields and differ only in class and
     * constant.
     */
    public static class SetQRAuthCodeRevAmountResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146664446;

        public String authCode;
        public String realName;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class GetReceivablesQRAuthCodeResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146664447;

        public String authCode;
        public String realName;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * A list of UserVO; null when unassigned.
     */
    public static class GetRecentTransferReceiveUsersResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146729980;

        public List<UserVO> userVOList;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * sendUser and receiveUser are nested objects and stay null if absent, so callers must check
     * them before reading their fields. transferStatus is an int whose codes are not defined here.
     */
    public static class GetTransferInfoResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146729981;

        public UserVO sendUser;
        public UserVO receiveUser;
        public long transferAmount;
        public String transferDesc;
        public long transferSendTime;
        public long transferEndTime;
        public int transferStatus;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class SendMoneyTransferResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146729982;

        public long transferId;
        public long msgId;
        public long transferSendTime;
        /**
         * Byte is boxed, so transferType stays null when absent, unlike the primitive fields
         * beside it that read 0.
         */
        public Byte transferType;
        public String tradeNo;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * transferId is a long that reads 0 if the payload omits it.
     */
    public static class GetTransferIdBeforeSendResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146729983;

        public long transferId;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * remainMinutes sits beside the list as a single value for the whole response, not per entry.
     */
    public static class GetPacketRemainListResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926571;

        public int remainMinutes;
        public List<PacketRemainVO> packetRemainList;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * packetType is a boxed Byte and may be null, while every other field here is a primitive or
     * String.
     */
    public static class PacketRemainVO {
        public long packetId;
        public long sendUserId;
        public String sendUserNickName;
        public String sendUserSmallAvatarUrl;
        public String wishContent;
        public int packetNum;
        public long msgId;
        public long packetSendAmount;
        public long packetSendTime;
        public Byte packetType;
    }

    /**
     * The toString overrides in this file print only each class's own fields; errorCode and
     * errorMessage are left out, so use toJSONString when those are needed.
     */
    public static class ConfirmSendPacketFromAllinpayResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926572;

        public int sendResult;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            // With sendResult 1 this yields "ConfirmSendPacketFromAllinpayResp{sendResult=1}".
            return "ConfirmSendPacketFromAllinpayResp{" +
                    "sendResult=" + sendResult +
                    '}';
        }
    }

    public static class OpenPacketFromAllinpayResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926585;

        public long revAmount;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            // With revAmount 500 this yields "OpenPacketFromAllinpayResp [revAmount=500]".
            return "OpenPacketFromAllinpayResp [revAmount=" + revAmount + "]";
        }
    }

    /**
     * This and the next three send-packet responses, plus SendUserPacketFromAllinpayResp, have the
     * same six fields but share no parent beyond the base, so a field added to one is not in the
     * others.
     */
    public static class SendPrivilegeGroupPacketFromAllinpayResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926586;

        public long packetId;
        public long msgId;
        public Byte packetType;
        public long packetSendTime;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            // String concatenation of the boxed packetType prints "null" when it is unset, while
            // the primitive fields print 0.
            return "SendPrivilegeGroupPacketFromAllinpayResp [packetId="
                    + packetId + ", msgId=" + msgId + ", packetType="
                    + packetType + ", packetSendTime=" + packetSendTime
                    + ", leftPasswordTryTimes=" + leftPasswordTryTimes
                    + ", unlockTime=" + unlockTime + "]";
        }
    }

    public static class SendPrivilegeRandomGroupPacketFromAllinpayResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926587;

        public long packetId;
        public long msgId;
        public Byte packetType;
        public long packetSendTime;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            return "SendPrivilegeRandomGroupPacketFromAllinpayResp [packetId="
                    + packetId + ", msgId=" + msgId + ", packetType="
                    + packetType + ", packetSendTime=" + packetSendTime
                    + ", leftPasswordTryTimes=" + leftPasswordTryTimes
                    + ", unlockTime=" + unlockTime + "]";
        }
    }

    public static class SendGroupRandomPacketFromAllinpayResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926588;

        public long packetId;
        public long msgId;
        public Byte packetType;
        public long packetSendTime;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            return "SendGroupRandomPacketFromAllinpayResp [packetId="
                    + packetId + ", msgId=" + msgId + ", packetType="
                    + packetType + ", packetSendTime=" + packetSendTime
                    + ", leftPasswordTryTimes=" + leftPasswordTryTimes
                    + ", unlockTime=" + unlockTime + "]";
        }
    }

    public static class SendGroupPacketFromAllinpayResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926589;

        public long packetId;
        public long msgId;
        public Byte packetType;
        public long packetSendTime;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            return "SendGroupPacketFromAllinpayResp [packetId=" + packetId
                    + ", msgId=" + msgId + ", packetType=" + packetType
                    + ", packetSendTime=" + packetSendTime
                    + ", leftPasswordTryTimes=" + leftPasswordTryTimes
                    + ", unlockTime=" + unlockTime + "]";
        }
    }

    public static class SendUserPacketFromAllinpayResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926590;

        public long packetId;
        public long msgId;
        public Byte packetType;
        public long packetSendTime;
        public int leftPasswordTryTimes;
        public long unlockTime;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            return "SendUserPacketFromAllinpayResp [packetId=" + packetId
                    + ", msgId=" + msgId + ", packetType=" + packetType
                    + ", packetSendTime=" + packetSendTime
                    + ", leftPasswordTryTimes=" + leftPasswordTryTimes
                    + ", unlockTime=" + unlockTime + "]";
        }
    }

    /**
     * Unlike its neighbours, it declares its constant final, so it may be used as a case label.
     */
    public static class BuildAllinpayOrderInfoResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146926591;

        public String req_trace_num;
        public long packetId;
        public String orderInfo;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            // orderInfo is printed in full with no quoting, so a null shows as null and a long
            // string makes a long line.
            return "BuildAllinpayOrderInfoResp [req_trace_num=" + req_trace_num
                    + ", packetId=" + packetId + ", orderInfo=" + orderInfo
                    + "]";
        }
    }

    /**
     * Nested by GetRecentTransferReceiveUsersResp and GetTransferInfoResp; it adds userId to the
     * profile fields that GetAccountInfoResp has flat.
     */
    public static class UserVO {
        public long userId;
        public String nickName;
        public String realName;
        public int gender;
        public String openId;
        public String phone;
        public String okPayId;
        public String qrcodeString;
        public String originalAvatarUrl;
        public String smallAvatarUrl;
        public String langCode;
    }

    /**
     * Element type of ShowPacketResp.revUserList; bestLuck is false when absent.
     */
    public static class RevUserVO {
        public long revUserId;
        public long revAmount;
        public long revTime;
        public boolean bestLuck;
    }

    /**
     * Element type of GetPacketSendListResp.packetSendList.
     */
    public static class PacketSendVO {
        public long packetId;
        public int packetNum;
        public long packetAmountSend;
        public int alreadyNum;
        public long packetSendTime;
        public boolean isExpired;
        public boolean isPrivilegePacket;
    }

    /**
     * Element type of GetPacketRevListResp.packetRevList.
     */
    public static class PacketRevVO {
        public long packetId;
        public long packetAmountRev;
        public long packetRevTime;
        public long packetSendTime;
        public long sendUserId;
        public boolean isPrivilegePacket;
    }

    public static class GetPacketRevListResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926583;

        public long totalAmount;
        public int totalNum;
        public List<PacketRevVO> packetRevList;

        @Override
        public int getConstructor() {
            return constructor;
        }

        /**
         * The list goes through JSON.toJSONString because the VOs don't override toString, so
         * plain concatenation would print only class names and hash codes. With totalAmount 300,
         * totalNum 2 and a null list the output ends "packetRevList=null}".
         */
        @Override
        public String toString() {
            return "GetPacketRevListResp{" +
                    "totalAmount=" + totalAmount +
                    ", totalNum=" + totalNum +
                    ", packetRevList=" + JSON.toJSONString(packetRevList) +
                    '}';
        }
    }

    public static class GetPacketSendListResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926576;

        public long totalAmount;
        public int totalNum;
        public List<PacketSendVO> packetSendList;

        @Override
        public int getConstructor() {

            return constructor;
        }

        @Override
        public String toString() {
            // Formats its list the same way as GetPacketRevListResp, so elements show their field
            // values.
            return "GetPacketSendListResp{" +
                    "totalAmount=" + totalAmount +
                    ", totalNum=" + totalNum +
                    ", packetSendList=" + JSON.toJSONString(packetSendList) +
                    '}';
        }
    }

    /**
     * privilegeUserIdList is a single String, not a List, and nothing in this class parses it into
     * ids.
     */
    public static class GetPacketInfoBeforeOpenResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926575;

        public long sendUserId;
        public String wishContent;
        public boolean isEmpty;
        public boolean isExpired;
        public Byte packetType;
        public String privilegeUserIdList;
        public boolean hasRobbedPacket;

        @Override
        public int getConstructor() {

            return constructor;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes so an empty string shows as '' and stays
            // visible, while a null prints as 'null'.
            return "GetPacketInfoBeforeOpenResp{" +
                    "sendUserId=" + sendUserId +
                    ", wishContent='" + wishContent + '\'' +
                    ", isEmpty=" + isEmpty +
                    ", isExpired=" + isExpired +
                    ", packetType=" + packetType +
                    ", privilegeUserIdList='" + privilegeUserIdList + '\'' +
                    ", hasRobbedPacket=" + hasRobbedPacket +
                    '}';
        }
    }

    /**
     * Carries totals for the whole packet (packetNum, packetSendAmount) next to progress so far
     * (alreadyNum, packetAlreadyAmount); nothing here checks one against the other.
     */
    public static class ShowPacketResp extends OkayPayNetworkResponse {
        public static int constructor = -2146926584;

        public long sendUserId;
        public String wishContent;
        public long revAmount;
        public int packetNum;
        public int alreadyNum;
        public long packetSendAmount;
        public long packetAlreadyAmount;
        public int durationMilliseconds;
        public Byte packetType;
        public boolean isExpired;
        public List<RevUserVO> revUserList;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            // Like the list responses, it formats revUserList through fastjson so each RevUserVO
            // shows its fields.
            return "ShowPacketResp{" +
                    "sendUserId=" + sendUserId +
                    ", wishContent='" + wishContent + '\'' +
                    ", revAmount=" + revAmount +
                    ", packetNum=" + packetNum +
                    ", alreadyNum=" + alreadyNum +
                    ", packetSendAmount=" + packetSendAmount +
                    ", packetAlreadyAmount=" + packetAlreadyAmount +
                    ", durationMilliseconds=" + durationMilliseconds +
                    ", packetType=" + packetType +
                    ", isExpired=" + isExpired +
                    ", revUserList=" + JSON.toJSONString(revUserList) +
                    '}';
        }
    }

    /**
     * Returns totalAmount and totalNum, the same pair the send list response carries.
     */
    public static class DeleteRedPacketSendResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146926574;

        public long totalAmount;
        public int totalNum;

        @Override
        public int getConstructor() {

            return constructor;
        }
    }

    /**
     * Same two fields as DeleteRedPacketSendResp, paired with the received list rather than the
     * sent one.
     */
    public static class DeleteRedPacketReceiveResp extends OkayPayNetworkResponse {
        public static final int constructor = -2146926573;

        public long totalAmount;
        public int totalNum;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * minAmount and maxAmount are only carried here; nothing in this class checks an amount
     * against them.
     */
    public static class XmallPaymentChannelVO {
        public String channelCode;
        public String channelName;
        public long minAmount;
        public long maxAmount;
    }
}
