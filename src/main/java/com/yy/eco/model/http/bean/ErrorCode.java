/*
 * Fixed catalogue of result codes, each pairing an int code with a message text, grouped by the
 * section banners into protocol, database, invocation, wallet, SMS, top-up, red packet, QR
 * payment, transfer and mall-order cases. Each constant is built once by the constructor and read
 * only through the two getters, and no setters exist, so code and message stay as declared. No
 * method maps an int back to a constant, so a lookup by code has to scan values(). SUCCESS is the
 * only constant with code 0.
 */
package com.yy.eco.model.http.bean;

/**
 * Codes are not contiguous: the protocol group runs 0 to 17 with 11 and 12 unused, and each later
 * section uses its own hex block, such as 0x1001 upward for database and 0x2001 upward for wallet.
 */
public enum ErrorCode {

    /*******************protocol type*******************/
    SUCCESS(0, "Success"),

    /**
     * Shares the text "System Error" with ERR_METHOD_INVOKE_EXCEPTION, so the message alone cannot
     * tell the two apart; compare the code or the constant instead.
     */
    ERR_UNKNOWN_ERROR(1, "System Error"),

    ERR_CMDID_INVALID(2, "Invalid CmdId"),

    ERR_ARGUMENTS_INVALID(3, "Invalid Parameter"),

    ERR_DUPLICATE_REQUEST(4, "Repeated Request"),

    ERR_BODY_DATAGRAM_INVALID(5, "Invalid Datagram"),

    ERR_ILLEGAL_DATA(6, "Illegal Data"),

    ERR_PERMISSION_DENY(7, "Permission Deny"),

    ERR_UID_INVALID(8, "Invalid UID"),

    ERR_PARAM_TOO_LONG(9, "Param Too Long"),

    ERR_ARGUMENTS_BUSINESS_INVALID(10, "Invalid Business Argument"),

    ERR_NOTIFY_VALIDATE_FAILURE(13, "Notify Validate Failed"),

    ERR_SYSTEM_BUSY(14, "System Busy"),

    ERR_VALIDATE_FAILURE(15, "Validate Failed"),

    ERR_CONFIGURATION(16, "Configuration Error"),

    SEND_TOO_OFTEN_ERR(17, "Sent Too Often"),

    /*******************db type********************/
    ERR_DB_CONNECTION_FAILURE(0x1001, "Database Connection Error"),

    /**
     * Database codes count up from 0x1001 (4097); this one is 0x1002, which is 4098.
     */
    ERR_DB_WRITE_FAILURE(0x1002, "Database Insert Error"),

    ERR_DB_UPDATE_FAILURE(0x1003, "Database Update Error"),

    /*******************invoke type****************/
    ERR_METHOD_INVOKE_EXCEPTION(0x1101, "System Error"),

    /**
     * Invocation codes start at 0x1101 (4353), exactly 0x100 above the database block's 0x1001
     * (4097).
     */
    ERR_IDL_CONNECTION_EXCEPTION(0x1102, "IDL Connection Error"),

    ERR_IDL_INVOKE_EXCEPTION(0x1103, "IDL Invoke Error"),


    /********************purse*******************/

    //账户不存在
    ERR_PURSE_ACCOUNT_NOT_EXISTS(0x2001, "Nonexistent wallet account"),

    //账户锁定
    ERR_PURSE_ACCOUNT_STATE_LOCK(0x2002, "Account has been locked"),

    //密码未设置
    ERR_PAY_PASSWORD_NOT_SET(0x2003, "You haven't set payment password"),

    //密码已设置
    ERR_PAY_PASSWORD_ALREADY_SET(0x2004, "Payment password has been set"),

    //余额不足
    ERR_PURSE_ACCOUNT_NOT_ENOUGH(0x2005, "Insufficient balance"),

    //密码错误
    ERR_PAY_PASSWORD_WRONG(0x2006, "Incorrect payment password"),

    //重置密码
    ERR_PAY_PASSWORD_RESET_LOCK(0x2007, "Reset the payment password and then the account will be locked for a period of time"),

    //密码冻结
    ERR_PAY_PASSWORD_WRONG_LOCK(0x2008, "Account has been locked since you incorrectly entered the password three times"),

    //账户验证失败。
    ERR_PURSE_ACCOUNT_KCODE_CHECK_FAIL(0x2009, "Account verification failed"),

    //该账户不存在。
    ERR_USER_NOT_EXIST(0x200A, "The account does not exists"),

    //密码不匹配
    ERR_PASSWORD_NOT_MATCH(0x200B, "Password does not match"),

    /********************sms*******************/
    //验证码不正确
    ERR_PASSCODE_NOT_MATCH(0x2101, "Verification code does not match"),

    //验证码为空
    ERR_SMS_CODE_IS_EMPTY(0x2102, "Expired verification code. Please request a new one"),

    //SMS验证码已发送至你的手机
    ERR_SMS_CODE_ALREADY_SEND(0x2103, "SMS verification code has been sent"),

    //操作超时，请退出后重试
    ERR_VALID_STR_NOT_MATCH(0x2104, "The operation timed out. Please exit and try again"),

    //无效验证码。
    ERR_SMS_CODE_EXPIRED(0x2105, "Invalid verification code"),

    // 无效手机号
    ERR_INVALID_PHONE_NUMBER(0x2106, "Invalid phone number"),

    /********************recharge*******************/
    //当前充值申请人数过多，请稍后重试
    ERR_NO_AVAILABLE_CARD_NUMBER(0x2201, "Too many top-up application at present. Please retry later"),

    //最多进行#Count#笔充值
    ERR_EXCEED_MAX_ONGOING_COUNT(0x2202, "#Count# underway top-up at most"),

    //最低充值金额为MMK#Amount#
    ERR_MIN_DEPOSIT_AMOUNT(0x2203, "Minimum top-up amount is MMK#Amount#"),

    //最高充值金额为MMK#Amount#
    ERR_MAX_DEPOSIT_AMOUNT(0x2204, "Maximum top-up amount is MMK#Amount#"),

    /********************red packet*******************/
    //红包过期
    ERR_PACKET_EXPIRED(0x80084001, "Expired"),

    //手慢了，红包已抢完。
    ERR_PACKET_EMPTY(0x80084002, "None left"),

    //超出红包限额
    ERR_PACKET_EXCESS(0x80084003, "Exceed the limit of red packet amount"),

    //用户已领取过此红包或红包账单已处理
    ERR_PACKET_ALREADY_REV(0x80084004, "The user has opened this red packet"),

    //红包ID不存在。
    ERR_ID_NOT_EXIST(0x80084005, "Nonexistent ID"),

    //用户与红包账单不匹配。
    ERR_PACKET_USER_NOT_MATCH(0x80084006, "The user does not match the red packet/bill"),
    //未设置交易密码
    ERR_PACKET_PAYPassword_NOT_SET(0x80084007, "Can not send a red packet since payment password has not been set"),
    //账号异常
    ERR_PACKET_ACCOUNT_EXCEPTION(0x80084008, "Abnormal account"),
    //参数不匹配
    ERR_PACKET_PARAM_NOT_MATCH(0x80084009, "Parameter mismatch"),

    //当前发送红包人数过多，请稍后重试
    ERR_PACKET_SEND_LIMIT(0x80084010, "Too many red packets sending at present. Please retry later"),

    //当前领取红包人数过多，请稍后重试
    ERR_PACKET_RECEIVE_LIMIT(0x80084011, "Too many red packets opening at present. Please retry later"),

    //单个红包金额不能超过MMK20000
    ERR_PACKET_GT_MAX_REDPACKET_AMOUNT(0x80084018, "Maximum amount of a red packet is MMK20,000"),

    //红包已发出。
    ERR_PACKET_ALREADY_SENT(0x80084019, "Red Packet has been sent"),

    //红包历史记录不存在。
    ERR_PACKET_NOT_EXIST(0x80084020, "Nonexistent red packet history"),

    //红包订单不存在。
    ERR_PACKET_ORDER_NOT_EXIST(0x80084021, "Nonexistent order"),

    //订单与红包不匹配。
    ERR_PACKET_ORDER_NOT_MATCH(0x80084022, "The order does not match the red packet"),

    //红包状态错误，请稍后重试！
    ERR_PACKET_STATUS_WRONG(0x80084023, "Locking now. System is paying to recipient(s)"),

    //红包类型错误。
    ERR_PACKET_TYPE_UNKNOWN(0x80084024, "Nonexistent red packet type"),

    //订单支付失败。
    ERR_PACKET_ORDER_FAIL(0x80084025, "Failed to pay"),

    //订单已支付超时，无效订单。
    ERR_PACKET_ORDER_TIMEOUT(0x80084026, "Payment timed out"),

    //订单已回调超时，无效回调。
    ERR_PACKET_ORDER_NOTIFY_TIMEOUT(0x80084027, "Callback order timed out"),

    //未知的订单类型。
    ERR_PACKET_ORDER_TYPE_UNKNOWN(0x80084028, "Invalid order type"),

    //此订单号已经处理过，无效回调。
    ERR_PACKET_ORDER_NOTIFY_DONE(0x80084029, "Callback order processed"),

    /**
     * From the red packet section on, codes are hex literals with the top bit set, so Java stores
     * them as negative ints: 0x80084030 reads back as -2146942928. The messages from here up to
     * 0x80084036 are Chinese, while every earlier one is English.
     */
    ERR_PACKET_CARD_NOT_EXIST(0x80084030, "未找到绑定的银行卡"),

    ERR_PACKET_ALLIN_ACCOUNT_NOT_EXIST(0x80084031, "请先绑定银行卡"),

    ERR_PACKET_USER_SEND_BLOCKED(0x80084032, "发送失败,红包总额已达今日限额"),

    ERR_PACKET_BANKCARD_OUTLAY_LIMIT(0x80084033, "发送失败,银行卡支出已达今日限额"),

    /**
     * Carries exactly the same message as ERR_PACKET_USER_SEND_BLOCKED (0x80084032), so only the
     * code separates these two cases.
     */
    ERR_PACKET_USER_SEND_AMOUNT_LIMIT(0x80084034, "发送失败,红包总额已达今日限额"),

    ERR_PACKET_USER_SEND_COUNT_LIMIT(0x80084035, "发送失败,红包个数已达今日限额"),

    //发送失败，一对多红包次数已经达今日限额
    ERR_PACKET_USER_MULTISEND_COUNT_LIMIT(0x80084036, "发送失败，一对多红包次数已经达今日限额"),

    /**
     * Messages switch back to English here, and a caller that shows them gets whichever language
     * is declared, since this enum does no translation.
     */
    ERR_PACKET_PT_MULTISEND_COUNT_CLOSE(0x80084037, "Quantity of red packet can only be 1 since the Wallet feature is upgrading"),

    ERR_PACKET_PT_ORDER_COUNT_LIMIT(0x80084038, "System maintaining…"),

    /**
     * The figure 100000 exists only inside the message text; nothing in this enum holds or checks
     * that limit.
     */
    ERR_PACKET_UNBINDCARD_USER_RECEIVE_LIMIT(0x80084039, "Unbound bank card user, account balance cannot be greater than 100000"),

    ERR_PACKET_UNBINDCARD_USER_SEND_AMOUNT_LIMIT(0x80084040, "Today's trading limit has reached the upper limit. It is recommended to increase the limit by binding cards"),
    ERR_PACKET_UNBINDCARD_USER_SEND_COUNT_LIMIT(0x80084041, "The number of transactions has reached the upper limit. It is recommended to increase the limit by binding cards"),

    ERR_PACKET_UNBINDCARD_PT_MULTISEND_COUNT_CLOSE(0x80084042, "Bank card is not bound and cannot send multiple red packets at a time"),

    ERR_PACKET_UNBINDCARD_USER_MULTISEND_LIMIT(0x80084043, "The number of one to many red packets sent today has reached the maximum limit. It is recommended to increase the limit by binding cards"),

    ERR_PACKET_UNBINDCARD_PT_RECEIVE_SWITCH(0x80084044, "The bank card is not bound, so the red packet cannot be collected temporarily"),

    ERR_PACKET_RECEIVE_PAYPassword_NOT_SET(0x80084045, "Receive Packet Fail, Please Set PayPassword!"),

    ERR_PACKET_USER_SEND_AMOUNT_MAX_LIMIT(0x80084046, "The total amount of red packet has reached the limit today"),

    ERR_PACKET_USER_SEND_COUNT_MAX_LIMIT(0x80084047, "The number of red packet has reached today's limit"),

    ERR_PACKET_USER_MULTISEND_COUNT_MAX_LIMIT(0x80084048, "The maximum number of one to many red packets sent today"),

    /********************qrcode pay*******************/
    ERR_INVALID_QRCODE(0x800B4001, "Invalid qr code"),

    /**
     * QR payment codes occupy the 0x800B4001 block and, like the red packet block, read as
     * negative ints.
     */
    ERR_PAYER_REVER_CANNOT_SAME(0x800B4002, "Don't pay yourself"),

    /**
     * Same text as ERR_MONEYTRANSFER_AMOUNT_TOO_SMALL but a different code, so branch on the code,
     * not the message.
     */
    ERR_AMOUNT_TOO_SMALL(0x800B4003, "Minimum amount is MMK0.01"),

    ERR_AMOUNT_LIMIT(0x800B4004, "Exceeding the single transfer limit"),

    /**
     * The text "Nonexistent order" is also used by ERR_PACKET_ORDER_NOT_EXIST and
     * ERR_XMALL_ORDER_NOT_EXIST, each with its own code.
     */
    ERR_QRCODE_ORDER_NOT_EXIST(0x800B4005, "Nonexistent order"),

    ERR_QRCODE_ORDER_MSG_MISMATCH(0x800B4006, "The order information is inconsistent"),

    ERR_UNSUPPORT_PAYTYPE(0x800B4007, "Unsupported payment method"),

    //付款金额已达限额
    ERR_TODAY_PAY_AMOUNT_LIMIT(0x800B4008, "付款金额已达今日限额"),

    /********************money transfer*******************/

    ERR_MONEYTRANSFER_ONESELF(0x800C4001, "Don't transfer to yourself"),

    /**
     * Same text as ERR_AMOUNT_LIMIT in the QR section; the code is what tells a transfer limit
     * from a QR payment limit.
     */
    ERR_MONEYTRANSFER_AMOUNT_LIMIT(0x800C4002, "Exceeding the single transfer limit"),

    ERR_MONEYTRANSFER_AMOUNT_TOO_SMALL(0x800C4003, "Minimum amount is MMK0.01"),

    ERR_MONEYTRANSFER_EXPIRED(0x800C4004, "Transfer expired"),

    ERR_MONEYTRANSFER_RECEIVE(0x800C4005, "Transfer accepted"),

    ERR_MONEYTRANSFER_REFUND(0x800C4006, "Transfer refunded"),

    ERR_MONEYTRANSFER_USER_NOT_MATCH_TA(0x800C4007, "The user does not match the transfer"),

    ERR_REQUEST_PROCESSING(0x800C4008, "The request is being processed"),

    /**
     * The five-minute interval appears only in the message; this enum holds no timing value.
     */
    ERR_MONEYTRANSFER_RESEND_TIME_INTERVAL(0x800C4009, "Can't resend transfer within 5 minutes"),

    ERR_MONEYTRANSFER_SEND_TOTAL_AMOUNT_LIMIT(0x800C4010, "当日付款金额超过限制"),

    ERR_MONEYTRANSFER_ALREADY_SEND(0x800C4011, "Transfer has been sent"),

    ERR_MONEYTRANSFER_ALREADY_CLEAN(0x800C4012, "Histories of transfer have been cleared"),

    /*****************商城支付************************/
    //订单已存在
    ERR_XMALL_ORDER_EXIST(0x80074001, "Order already existed"),

    //订单不存在
    ERR_XMALL_ORDER_NOT_EXIST(0x80074002, "Nonexistent order"),

    //订单进入支付中
    ERR_XMALL_ORDER_IN_PAYMENT(0x80074003, "Order is being processed"),

    //订单已支付
    ERR_XMALL_ORDER_PAYMENT_SUCCESS(0x80074004, "Order has been paied"),

    //订单已过期
    ERR_XMALL_ORDER_EXPIRE(0x80074005, "Expired order"),

    //订单与请求信息不正确
    ERR_XMALL_ORDER_MSG_MISMATCH(0x80074006, "Inconsistent information"),

    //订单已结算
    ERR_XMALL_ORDER_SETTLE(0x80074007, "Abnormal settlement"),

    //订单金额发生变化
    ERR_XMALL_ORDER_AMOUNT_MISMATCH(0x80074008, "Inconsistent amount"),

    /**
     * Mall-order codes use the 0x80074001 block, which is numerically below the red packet block
     * although declared after it, so ordinal() and the order of values() do not follow code order.
     */
    ERR_XMALL_ORDER_NOT_PAY_COMPLETE(0x80074009, "The order has not been paied"),

    ERR_XMALL_ORDER_PAY_FAIL(0x80074010, "付款失败，请重新下单"),

    ERR_XMALL_ORDER_NOT_TRANSFER_COMPLETE(0x80074011, "此订单未转账到结算账户"),

    ERR_XMALL_ORDER_TRANSFER_COMPLETE(0x80074012, "此订单已经转账到结算账户"),

    ERR_XMALL_ORDER_REFUND(0x80074013, "订单已退款"),

    ERR_XMALL_ORDER_REFUND_FAIL(0x80074014, "退款失败"),

    ERR_XMALL_GET_PREPAY_ID_FAIL(0x80074015, "获取预付款Id失败"),

    ERR_XMALL_ORDER_REFUND_UNSUPPORT(0x80074016, "不支持退款"),

    /**
     * The lone semicolon ends the constant list so the fields and methods can follow, and it lets
     * the last constant keep its trailing comma.
     */
    ;

    /**
     * Stored as a signed int, so codes at or above 0x80000000 keep their bit pattern but compare
     * as negative; Integer.toUnsignedLong gives the unsigned value, e.g. 2148024321 for
     * 0x80084001.
     */
    private int errorCode;
    /**
     * May hold literal placeholder tokens such as #Count# or #Amount#, which nothing in this enum
     * fills in.
     */
    private String errorMessage;

    /**
     * Runs once for each constant while the class initializes; enum constructors are private by
     * rule, so the declared constants are the only instances.
     */
    private ErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the text exactly as declared, so ERR_MIN_DEPOSIT_AMOUNT yields "Minimum top-up
     * amount is MMK#Amount#" with the token unreplaced.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the signed value: ERR_PACKET_EXPIRED gives -2146942975, not 2148024321.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
