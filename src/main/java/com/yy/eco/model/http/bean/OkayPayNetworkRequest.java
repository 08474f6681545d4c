/*
 * Defines the request messages of a wallet and payment protocol as plain data holders: an abstract
 * base holding shared header fields, and one static nested subclass per request, each carrying its
 * own public fields and a fixed integer code. Callers fill in public fields directly, and
 * getConstructor reports which message type an object is. Subclasses are listed by code in
 * descending order, and codes sharing their upper hex digits sit together. Each subclass shown has
 * a distinct code, and some subclasses override toString so that payPassword and cardNo print as
 * "***".
 */
package com.yy.eco.model.http.bean;

public abstract class OkayPayNetworkRequest {
	/**
	 * These header fields are inherited by every subclass that extends this class and have no
	 * initializers, so a request whose header is never filled carries 0 in each.
	 */
	public int osCode;
	public long sessionId;
	public long userId;

	public long deviceId;

	public long messageSeq;

	/**
	 * Subclasses must override this abstract method; the static field named constructor cannot do
	 * the job alone, because static fields are not polymorphic.
	 */
	public abstract int getConstructor();// 返回的是public的八位16进制,用于区分请求对象

	public static class PayScanQRCodeOrderReq extends OkayPayNetworkRequest {
		/**
		 * The high bit of every code here is set, so Java stores it as a negative int: 0x800C1005
		 * is -2147483648 + 0xC1005 (790533) = -2146693115. Compare and log codes in hex (for
		 * example Integer.toHexString), not by sign or decimal size.
		 */
		public final static int constructor = 0x800C1005;

		public String bankCardNo;
		public long amount;
		/**
		 * This is a byte payType, while the packet-sending requests further down use an int
		 * payType; code that fills fields generically must respect each declared width.
		 */
		public byte payType;
		public String payPassword;
		public String transactionId;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class BuildScanQRCodeOrderReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800C1004;

		/**
		 * The payee is identified by user id here, while PayScanQRCodeOrderReq carries a
		 * bankCardNo and a transactionId instead.
		 */
		public long receiveUserId;
		public long amount;
		public String remark;
		public String extraInfo;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}
	
	public static class GetReceivablesInfoByAuthCodeReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800C1003;
		public String authCode;
		@Override
		public int getConstructor() {
			return constructor;
		}
	}
	
	public static class SetQRAuthCodeRevAmountReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800C1002;
		public long revAmount;
		public String revDesc;
		@Override
		public int getConstructor() {
			return constructor;
		}
	}
	
	/**
	 * Apart from the inherited header, this request has no fields of its own, so the code alone
	 * decides what it asks for.
	 */
	public static class GetReceivablesQRAuthCodeReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800C1001;
		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class GetRecentTransferReceiveUsersReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800B1004;
		/**
		 * These are plain ints with no checks, so nothing here rejects zero or negative page
		 * values.
		 */
		public int pageNo;
		public int pageSize;
		@Override
		public int getConstructor() {
			return constructor;
		}
	}
	
	public static class GetTransferInfoReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800B1003;
		public long transferId;
		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class SendMoneyTransferReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800B1002;
		/**
		 * This is the same transferId field name that GetTransferInfoReq carries; the class does
		 * not check that it holds a nonzero value.
		 */
		public long transferId;
		public long transferAmount;
		public long receiveUserId;
		public String transferDesc;
		public String extraInfo;
		public byte payType;
		public String payPassword;
		@Override
		public int getConstructor() {
			return constructor;
		}

	}
	
	/**
	 * This request has no payload fields and relies on the header and its code alone.
	 */
	public static class GetTransferIdBeforeSendReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x800B1001;
		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class GetPacketRemainListReq extends OkayPayNetworkRequest {
		/**
		 * Each packet request in this block uses a code with the same upper digits, and the block
		 * runs from 0x80081015 down to 0x80081001.
		 */
		public final static int constructor = 0x80081015;
		public long groupId;
		public int pageNo;
		public int pageSize;
		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class ConfirmSendPacketFromAllinpayReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081014;
		public long packetId;
		/**
		 * The underscore field name is kept as written; any code that maps fields by name must use
		 * exactly this spelling.
		 */
		public String req_trace_num;
		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * Only packetId and req_trace_num are printed; the inherited header fields never appear in
		 * this output.
		 */
		@Override
		public String toString() {
			return "ConfirmSendPacketFromAllinpayReq [packetId="+packetId+", req_trace_num="+req_trace_num+"]";
		}
	}

	public static class DeleteRedPacketReceiveReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081013;

		/**
		 * deleteAll and packetIdList are separate fields, and nothing in the class ties them
		 * together or rejects a null list.
		 */
		public boolean deleteAll;
		public String packetIdList;
		public String month;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	/**
	 * This class has the same fields as DeleteRedPacketReceiveReq, so the two can be told apart
	 * only through getConstructor.
	 */
	public static class DeleteRedPacketSendReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081012;

		public boolean deleteAll;
		public String packetIdList;
		public String month;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class GetPacketInfoBeforeOpenReq extends OkayPayNetworkRequest {
		/**
		 * ShowPacketReq declares these same three fields and adds month.
		 */
		public final static int constructor = 0x80081011;
		public long packetId;
		public long senderUid;
		public long packetSendTime;
		@Override
		public int getConstructor() {
			return constructor;
		}
		@Override
		public String toString() {
			return "GetPacketInfoBeforeOpenReq [packetId=" + packetId + ", senderUid=" + senderUid + ", packetSendTime="
					+ packetSendTime + "]";
		}
	}

	public static class GetPacketSendListReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081010;
		public long endTime;
		public int pageNo;
		public int pageSize;
		public String month;

		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * The month field is not included in this string, so two requests that differ only by
		 * month print the same.
		 */
		@Override
		public String toString() {
			return "GetPacketSendListReq{" +
					"endTime=" + endTime +
					", pageNo=" + pageNo +
					", pageSize=" + pageSize +
					'}';
		}
	}

	public static class GetPacketRevListReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081009;
		public long endTime;
		public int pageNo;
		public int pageSize;
		public String month;
		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * This follows the same format as GetPacketSendListReq and also leaves out month.
		 */
		@Override
		public String toString() {
			return "GetPacketRevListReq{" +
					"endTime=" + endTime +
					", pageNo=" + pageNo +
					", pageSize=" + pageSize +
					'}';
		}
	}

	public static class ShowPacketReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081008;
		public long packetId;
		public long senderUid;
		public long packetSendTime;
		public String month;
		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * month is declared above but left out of this string.
		 */
		@Override
		public String toString() {
			return "ShowPacketReq [packetId=" + packetId + ", senderUid=" + senderUid + ", packetSendTime="
					+ packetSendTime + "]";
		}
	}

	/**
	 * packetMsgId is carried next to packetId; both are plain longs that default to 0.
	 */
	public static class OpenPacketFromAllinpayReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081007;
		public long packetId;
		public long packetMsgId;
		@Override
		public int getConstructor() {
			return constructor;
		}
		@Override
		public String toString() {
			return "OpenPacketFromAllinpayReq [packetId="+packetId+", packetMsgId="+packetMsgId+"]";
		}
	}
	
	public static class SendPrivilegeGroupPacketFromAllinpayReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081006;
		public long packetId;
		public String req_trace_num;
		public String appointedIdList;
		/**
		 * packetNum is a boxed Integer here, so it can be null and then prints as "null", unlike
		 * the int packetNum in the non-privilege group requests.
		 */
		public Integer packetNum;
		public long revGroupId;
		public long singlePacketAmount;
		public String wishContent;
		public String payPassword;
		public int payType;
		public String cardNo;
		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * Secret fields are masked: a non-null payPassword or cardNo prints as "***", and a null
		 * one prints as "null", so logs show whether the value was set without showing it.
		 */
		@Override
		public String toString() {
			return "SendPrivilegeGroupPacketFromAllinpayReq [packetId="+packetId+", req_trace_num="+req_trace_num+", appointedIdList="+appointedIdList+", packetNum="+packetNum
			+", revGroupId="+revGroupId+", singlePacketAmount="+singlePacketAmount+", wishContent="+wishContent+", payPassword="+(payPassword == null ? null : "***")+", payType="+payType+", cardNo="+(cardNo == null ? null : "***")+"]";
		}
	}
	
	public static class SendPrivilegeRandomGroupPacketFromAllinpayReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081005;
		public long packetId;
		public String req_trace_num;
		public String appointedIdList;
		public Integer packetNum;
		public long revGroupId;
		/**
		 * The random variants carry totalPacketAmount, while the fixed variants carry
		 * singlePacketAmount; the two are never derived from each other in this class.
		 */
		public long totalPacketAmount;
		public String wishContent;
		public String payPassword;
		public int payType;
		public String cardNo;
		@Override
		public int getConstructor() {
			return constructor;
		}
		@Override
		public String toString() {
			return "SendPrivilegeRandomGroupPacketFromAllinpayReq [packetId="+packetId+", req_trace_num="+req_trace_num+", appointedIdList="+appointedIdList+", packetNum="+packetNum
			+", revGroupId="+revGroupId+", totalPacketAmount="+totalPacketAmount+", wishContent="+wishContent+", payPassword="+(payPassword == null ? null : "***")+", payType="+payType+", cardNo="+(cardNo == null ? null : "***")+"]";
		}
	}

	public static class SendGroupRandomPacketFromAllinpayReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081004;
		public long packetId;
		public String req_trace_num;
		public String appointedIdList;
		/**
		 * Here packetNum is a primitive int, so an unset value is 0 rather than null.
		 */
		public int packetNum;
		public long revGroupId;
		public long totalPacketAmount;
		public String wishContent;
		public String payPassword;
		public int payType;
		public String cardNo;
		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * appointedIdList is declared in this class but is not printed in this string, unlike in
		 * the two privilege variants.
		 */
		@Override
		public String toString() {
			return "SendGroupRandomPacketFromAllinpayReq [packetId="+packetId+", req_trace_num="+req_trace_num+", revGroupId="+revGroupId+", totalPacketAmount="+totalPacketAmount
			+", packetNum="+packetNum+", wishContent="+wishContent+", payPassword="+(payPassword == null ? null : "***")+", payType="+payType+", cardNo="+(cardNo == null ? null : "***")+"]";
		}
	}

	public static class SendGroupPacketFromAllinpayReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081003;
		public long packetId;
		public String req_trace_num;
		public String appointedIdList;
		public int packetNum;
		public long revGroupId;
		public long singlePacketAmount;
		public String wishContent;
		public String payPassword;
		public int payType;
		public String cardNo;
		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * This has the same masking rule and field order as SendGroupRandomPacketFromAllinpayReq,
		 * except that it prints singlePacketAmount instead of totalPacketAmount.
		 */
		@Override
		public String toString() {
			return "SendGroupPacketFromAllinpayReq [packetId="+packetId+", req_trace_num="+req_trace_num+", revGroupId="+revGroupId+", singlePacketAmount="+singlePacketAmount
			+", packetNum="+packetNum+", wishContent="+wishContent+", payPassword="+(payPassword == null ? null : "***")+", payType="+payType+", cardNo="+(cardNo == null ? null : "***")+"]";
		}
	}
	
	
	/**
	 * A single recipient is named by revUserId, so this class has no group id and no packet count.
	 */
	public static class SendUserPacketFromAllinpayReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081002;
		public long packetId;
		public String req_trace_num;
		public long revUserId;
		public long packetAmount;
		public String wishContent;
		public String payPassword;
		public int payType;
		public String cardNo;
		@Override
		public int getConstructor() {
			return constructor;
		}
		@Override
		public String toString() {
			return "SendUserPacketFromAllinpayReq [packetId="+packetId+", req_trace_num="+req_trace_num+", revUserId="+revUserId+", packetAmount="+packetAmount
			+", wishContent="+wishContent+", payPassword="+(payPassword == null ? null : "***")+", payType="+payType+", cardNo="+(cardNo == null ? null : "***")+"]";
		}
	}

	public static class BuildAllinpayOrderInfoReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80081001;
		/**
		 * order_type is a boxed Integer and may be null, which toString prints as "null".
		 */
		public Integer order_type;
		public String order_title;
		public long amount;
		public String networkType;
		public String orderJson;
		@Override
		public int getConstructor() {
			return constructor;
		}
		/**
		 * orderJson is printed in full, with no masking or truncation, so a long JSON body makes a
		 * long log line.
		 */
		@Override
		public String toString() {
			return "BuildAllinpayOrderInfoReq [order_type="+order_type+", order_title="+order_title+", amount="+amount
			+", networkType="+networkType+", orderJson="+orderJson+"]";
		}
	}
	
	/**
	 * JsApiPayOrderReq holds an amount, a payPassword and extraInfo; unlike the packet requests,
	 * it does not override toString.
	 */
	public static class JsApiPayOrderReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80071051;
		public long lifePayId;
		public long amount;
		public String payPassword;
		public String extraInfo;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}
	
	/**
	 * JsApiOrderItem does not extend OkayPayNetworkRequest, so it has no header fields and no
	 * getConstructor; it is a plain nested value holder.
	 */
	public static class JsApiOrderItem {
		public long lifePayId;
		public long amount;
		public String sign;
	}

	public static class JsApiQueryOrderInfoReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80071050;
		/**
		 * The request payload is a single opaque String, and this class applies no structure or
		 * validation to it.
		 */
		public String params;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class GetXmallPaymentChannelListReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80071004;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class PayXmallOrderReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80071001;
		/**
		 * transactionId is a String here, while most ids in this file are longs.
		 */
		public String transactionId;
		public long orderAmount;
		public String validateToken;
		public String payPassword;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class UserCancelWithdrawByAgencyReq extends OkayPayNetworkRequest {
		/**
		 * This class and UserConfirmWithdrawByAgencyReq share the same tradeId and tradeType
		 * fields, and only their codes tell them apart.
		 */
		public final static int constructor = 0x80031033;
		public long tradeId;
		public int tradeType;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class UserConfirmWithdrawByAgencyReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031032;
		public long tradeId;
		public int tradeType;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	/**
	 * This class names the field payPassword, while the bank-card withdraw and deposit requests
	 * name it payPasswd; code that maps fields by name must use each class's exact spelling.
	 */
	public static class SubmitWithdrawApplyByAgencyReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031031;
		public long withdrawId;
		public long withdrawAmount;
		public long agencyUserId;
		public String payPassword;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	/**
	 * withdrawAmount and agencyUserId also appear in SubmitWithdrawApplyByAgencyReq, which adds a
	 * withdrawId and a password.
	 */
	public static class PreparedAgencyWithdrawIdReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031030;
		public long withdrawAmount;
		public long agencyUserId;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class SubmitWithdrawApplyByBankCardReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031021;
		public long withdrawId;
		public long withdrawAmount;
		public long bankRowId;
		public String payPasswd;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class ApplyWithdrawIdReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031020;
		public long withdrawAmount;
		/**
		 * channelType is a byte, so values above 127 wrap to negative numbers when assigned with a
		 * cast.
		 */
		public byte channelType;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	/**
	 * Like the agency withdraw pair, this cancel request and the confirm request below it carry
	 * the same tradeId and tradeType and differ only in their code.
	 */
	public static class UserCancelAgencyDepositReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031004;
		public long tradeId;
		public int tradeType;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class UserConfirmAgencyDepositReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031003;
		public long tradeId;
		public int tradeType;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class BankCardDepositReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031002;
		public long bankRowId;
		public long depositAmount;
		public String payPasswd;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class ApplyDepositReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80031001;
		/**
		 * targetAmount is a long with no range check, so zero or a negative value is accepted as
		 * set.
		 */
		public long targetAmount;
		public String payPasswd;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class ValidateSmsCodeReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80021002;
		public String smsCode;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	/**
	 * No payload is carried besides the header.
	 */
	public static class SendSmsCodeReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80021001;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class UnBindBankCardReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011042;
		/**
		 * The card is named by a row id here, while BindBankCardReq sends the raw cardNo string.
		 */
		public long bankCardRowId;
		public String payPasswd;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class BindBankCardReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011041;

		public String cardNo;
		public String bankName;
		public String cardType;
		public String realName;
		/**
		 * quickPayFlag is a primitive boolean, so it defaults to false when never set.
		 */
		public boolean quickPayFlag;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class GetBankCardListReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011040;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class UpdateIdentificationCardReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011030;
		public int identificationCardType;
		public String realName;
		public String certNo;
		/**
		 * This field hides the inherited userId: a write through an UpdateIdentificationCardReq
		 * reference sets this field, while code reading through an OkayPayNetworkRequest reference
		 * sees the base field, so the two can hold different values.
		 */
		public long userId;
		public String smsCode;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class UpdateMobileReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011021;
		/**
		 * This userId hides the base-class field in the same way, so fill whichever one the
		 * serializer reads, or both.
		 */
		public long userId;
		public String mobile;
		public String langCode;
		public String validStr;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class ValidateIdentificationCardReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011014;
		/**
		 * This class has the same identity fields as UpdateIdentificationCardReq, minus the hidden
		 * userId.
		 */
		public int identificationCardType;
		public String realName;
		public String certNo;
		public String smsCode;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class GetTradeRecordDetailReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011012;
		/**
		 * tradeId and tradeType appear together here, as they do in the agency confirm and cancel
		 * requests.
		 */
		public long tradeId;
		public int tradeType;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class GetTradeRecordListReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011011;
		/**
		 * tradeType is a boxed Integer here but a primitive int in GetTradeRecordDetailReq, so
		 * this one can be left null.
		 */
		public Integer tradeType;
		public int pageNo;
		public int pageSize;
		public long endTime;
		public String month;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class ValidatePayPasswordReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011008;
		/**
		 * The field is named oldPassword, the same name UpdatePayPasswordReq uses for its current
		 * password.
		 */
		public String oldPassword;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class UpdatePayPasswordReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011007;
		public String oldPassword;
		public String targetPassword;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class SetPayPasswordReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011005;
		public String targetPayPassword;
		/**
		 * validStr is also a field of UpdateMobileReq, and this class does not check or format it.
		 */
		public String validStr;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class IsPayPasswordSetReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011004;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	/**
	 * No payload is carried besides the header.
	 */
	public static class GetAccountInfoReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011003;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}

	public static class RegisterPurseAccountReq extends OkayPayNetworkRequest {
		public final static int constructor = 0x80011002;
		/**
		 * This field hides the inherited userId as well; setting one does not set the other.
		 */
		public long userId;
		public String mobile;
		public String email;
		public String langCode;

		@Override
		public int getConstructor() {
			return constructor;
		}
	}
}
