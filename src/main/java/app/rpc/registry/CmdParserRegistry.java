/*
 * Builds a lookup table from numeric command ids to protobuf parsers, so that framed bytes tagged
 * with a command number can be decoded into the right message type, and an outgoing message's
 * parser can be turned back into its number. The constructor fills one SparseArray with request
 * and response parsers taken from the RPC holder classes. Lookups by number go through that array,
 * and the reverse lookup scans its values. A separate static map, built once when the class loads,
 * indexes only the enum constants whose names end in ReqCmdId. getInstance hands out one shared
 * registry that it creates on first use.
 */
package app.rpc.registry;

import android.util.SparseArray;

import com.google.protobuf.Parser;

import java.util.HashMap;
import java.util.Map;

import org.telegram.xlnet.XLBaseRpc;
import org.telegram.xlnet.XLCmd.CmdId;
import org.telegram.xlnet.XLContactRpc;
import org.telegram.xlnet.XLGroupChatRpc;
import org.telegram.xlnet.XLLoginRpc;
import org.telegram.xlnet.XLMonitorRpc;
import org.telegram.xlnet.XLPrivateChatRpc;
import org.telegram.xlnet.XLUserRpc;

/**
 * Holds two independent tables. cmdIdsByNumber belongs to the class and is filled during class
 * initialisation. parsers belongs to each instance and is filled by the constructor, so the static
 * map is usable before any registry object exists.
 */
public class CmdParserRegistry {

    /**
     * Maps a command number to its CmdId constant, but only for request constants. A number
     * belonging to a response or push constant is not stored, so get() on it returns null.
     */
    public static Map<Integer, CmdId> cmdIdsByNumber = new HashMap<>();

    static {
        // Runs once, when the class is first initialised, and walks every constant that
        // CmdId.values() returns.
        for (CmdId cmdId : CmdId.values()) {
            // The name check comes before getNumber, so constants that fail the filter are never
            // asked for their number. For example, HeartbeatReqCmdId passes this test, while
            // HeartbeatRespCmdId fails because its name ends in RespCmdId.
            if (cmdId.name().endsWith("ReqCmdId")) {
                // HashMap.put replaces on an equal key. If two qualifying constants shared a
                // number, the later one in values() order would be the one kept.
                cmdIdsByNumber.put(cmdId.getNumber(), cmdId);
            }
        }
    }

    /**
     * Null until the first getInstance call. It is also public and writable, so code elsewhere can
     * assign it directly.
     */
    public static CmdParserRegistry instance = null;

    /**
     * Lazily creates the shared registry. The first call pays for building the whole parser table,
     * and every later call returns that same object for as long as the field is not reassigned. No
     * synchronisation is done here.
     */
    public static CmdParserRegistry getInstance() {
        // The null check is what keeps the constructor's large table build to a single run when
        // callers go through getInstance.
        if (instance == null) {
            instance = new CmdParserRegistry();
        }
        return instance;
    }

    /**
     * Keys are command numbers from CmdId.getNumber(), and values are the raw protobuf Parser for
     * the matching message class. SparseArray keeps its keys sorted, so the order of the puts
     * below does not affect lookups, and a later put on an existing key replaces the earlier
     * value.
     */
    public SparseArray<Parser> parsers;

    /**
     * Each call builds a fresh table from scratch, with several hundred puts into a sorted array.
     * Direct construction therefore gives a registry separate from the shared one that getInstance
     * returns.
     */
    public CmdParserRegistry() {
        // The array must exist before any put below. The field is then reused by both
        // getCmdIdByParser and describeCmd.
        parsers = new SparseArray<>();

        // Connection-level commands, taken mostly from XLBaseRpc. Each pair registers the Req and
        // the Resp parsers under their own numbers, so a frame can be decoded in either direction.
        parsers.put(CmdId.HeartbeatReqCmdId.getNumber(), XLBaseRpc.HeartbeatReq.parser());
        parsers.put(CmdId.HeartbeatRespCmdId.getNumber(), XLBaseRpc.HeartbeatResp.parser());
        parsers.put(CmdId.HandshakeReqCmdId.getNumber(), XLBaseRpc.HandshakeReq.parser());
        parsers.put(CmdId.HandshakeRespCmdId.getNumber(), XLBaseRpc.HandshakeResp.parser());
        parsers.put(CmdId.ConfirmHandshakeReqCmdId.getNumber(), XLBaseRpc.ConfirmHandshakeReq.parser());
        parsers.put(CmdId.ConfirmHandshakeRespCmdId.getNumber(), XLBaseRpc.ConfirmHandshakeResp.parser());
        // Only a response number is registered here, with no matching Req entry. getCmdIdByParser
        // can still resolve this parser, but cmdIdsByNumber never holds this number because its
        // name ends in RespCmdId.
        parsers.put(CmdId.SessionKilledNotificationRespCmdId.getNumber(), XLBaseRpc.SessionKilledNotificationResp.parser());
        parsers.put(CmdId.SystemCurrentTimeMillisReqCmdId.getNumber(), XLBaseRpc.SystemCurrentTimeMillisReq.parser());
        parsers.put(CmdId.SystemCurrentTimeMillisRespCmdId.getNumber(), XLBaseRpc.SystemCurrentTimeMillisResp.parser());
        // Another response-only entry. It is decodable by number, but it is absent from the
        // request-only static map.
        parsers.put(CmdId.SignOutNotificationRespCmdId.getNumber(), XLBaseRpc.SignOutNotificationResp.parser());
        // Although it sits among the XLBaseRpc entries, this parser comes from XLUserRpc. The
        // holder class named on the line, not the surrounding group, decides which message type
        // this number decodes to.
        parsers.put(CmdId.UserSelfFreezeToLoginRespCmdId.getNumber(), XLUserRpc.UserSelfFreezeToLoginResp.parser());
        // A Req and Resp pair from XLBaseRpc. The Web QR-code requests in the user group further
        // down are registered separately under their own numbers.
        parsers.put(CmdId.CreateWebQrcodeReqCmdId.getNumber(), XLBaseRpc.CreateWebQrcodeReq.parser());
        parsers.put(CmdId.CreateWebQrcodeRespCmdId.getNumber(), XLBaseRpc.CreateWebQrcodeResp.parser());

        // The login group, taken from XLLoginRpc. Its entries follow the same pattern: the Req
        // number maps to the request parser, and the Resp number maps to the response parser.
        parsers.put(CmdId.CheckForNewVersionReqCmdId.getNumber(), XLLoginRpc.CheckForNewVersionReq.parser());
        parsers.put(CmdId.CheckForNewVersionRespCmdId.getNumber(), XLLoginRpc.CheckForNewVersionResp.parser());
        parsers.put(CmdId.GetCountryListReqCmdId.getNumber(), XLLoginRpc.GetCountryListReq.parser());
        parsers.put(CmdId.GetCountryListRespCmdId.getNumber(), XLLoginRpc.GetCountryListResp.parser());
        parsers.put(CmdId.ValidatePasscodeWithSignOutStatusReqCmdId.getNumber(), XLLoginRpc.ValidatePasscodeWithSignOutStatusReq.parser());
        parsers.put(CmdId.ValidatePasscodeWithSignOutStatusRespCmdId.getNumber(), XLLoginRpc.ValidatePasscodeWithSignOutStatusResp.parser());
        parsers.put(CmdId.OverwritePasswdByTokenWithSignOutStatusReqCmdId.getNumber(), XLLoginRpc.OverwritePasswdByTokenWithSignOutStatusReq.parser());
        parsers.put(CmdId.OverwritePasswdByTokenWithSignOutStatusRespCmdId.getNumber(), XLLoginRpc.OverwritePasswdByTokenWithSignOutStatusResp.parser());
        parsers.put(CmdId.SendCodeWithSignOutStatusReqCmdId.getNumber(), XLLoginRpc.SendCodeWithSignOutStatusReq.parser());
        parsers.put(CmdId.SendCodeWithSignOutStatusRespCmdId.getNumber(), XLLoginRpc.SendCodeWithSignOutStatusResp.parser());
        // The AuthSignIn2 and LoginBySmsCode2 commands have their own CmdId numbers. Each is
        // registered as a full Req/Resp pair, and they stand apart from the email-based sign-in
        // pairs further down.
        parsers.put(CmdId.AuthSignIn2ReqCmdId.getNumber(), XLLoginRpc.AuthSignIn2Req.parser());
        parsers.put(CmdId.AuthSignIn2RespCmdId.getNumber(), XLLoginRpc.AuthSignIn2Resp.parser());
        parsers.put(CmdId.LoginBySmsCode2ReqCmdId.getNumber(), XLLoginRpc.LoginBySmsCode2Req.parser());
        parsers.put(CmdId.LoginBySmsCode2RespCmdId.getNumber(), XLLoginRpc.LoginBySmsCode2Resp.parser());
        parsers.put(CmdId.SendAppLogWithSignOutStatusReqCmdId.getNumber(), XLLoginRpc.SendAppLogWithSignOutStatusReq.parser());
        parsers.put(CmdId.SendAppLogWithSignOutStatusRespCmdId.getNumber(), XLLoginRpc.SendAppLogWithSignOutStatusResp.parser());
        parsers.put(CmdId.GetVerificationCodeToRecoverPasswordReqCmdId.getNumber(), XLLoginRpc.GetVerificationCodeToRecoverPasswordReq.parser());
        parsers.put(CmdId.GetVerificationCodeToRecoverPasswordRespCmdId.getNumber(), XLLoginRpc.GetVerificationCodeToRecoverPasswordResp.parser());
        parsers.put(CmdId.GetRecoverPasswordVerificationInfoReqCmdId.getNumber(), XLLoginRpc.GetRecoverPasswordVerificationInfoReq.parser());
        parsers.put(CmdId.GetRecoverPasswordVerificationInfoRespCmdId.getNumber(), XLLoginRpc.GetRecoverPasswordVerificationInfoResp.parser());
        parsers.put(CmdId.RecoverPasswordReqCmdId.getNumber(), XLLoginRpc.RecoverPasswordReq.parser());
        parsers.put(CmdId.RecoverPasswordRespCmdId.getNumber(), XLLoginRpc.RecoverPasswordResp.parser());
        parsers.put(CmdId.ValidateBankCardInfoWithForgetPasswordReqCmdId.getNumber(), XLLoginRpc.ValidateBankCardInfoWithForgetPasswordReq.parser());
        parsers.put(CmdId.ValidateBankCardInfoWithForgetPasswordRespCmdId.getNumber(), XLLoginRpc.ValidateBankCardInfoWithForgetPasswordResp.parser());
        parsers.put(CmdId.ValidateMobileWithForgetPasswordReqCmdId.getNumber(), XLLoginRpc.ValidateMobileWithForgetPasswordReq.parser());
        parsers.put(CmdId.ValidateMobileWithForgetPasswordRespCmdId.getNumber(), XLLoginRpc.ValidateMobileWithForgetPasswordResp.parser());
        parsers.put(CmdId.OverwritePasswordAfterValidationReqCmdId.getNumber(), XLLoginRpc.OverwritePasswordAfterValidationReq.parser());
        parsers.put(CmdId.OverwritePasswordAfterValidationRespCmdId.getNumber(), XLLoginRpc.OverwritePasswordAfterValidationResp.parser());
        // The email variants of send-code, SMS login and sign-in each use a distinct command
        // number. A frame tagged with one of them decodes into the ByEmail message class, not the
        // phone-based one.
        parsers.put(CmdId.SendCodeWithSignOutStatusByEmailReqCmdId.getNumber(), XLLoginRpc.SendCodeWithSignOutStatusByEmailReq.parser());
        parsers.put(CmdId.SendCodeWithSignOutStatusByEmailRespCmdId.getNumber(), XLLoginRpc.SendCodeWithSignOutStatusByEmailResp.parser());
        parsers.put(CmdId.LoginBySmsCodeByEmailReqCmdId.getNumber(), XLLoginRpc.LoginBySmsCodeByEmailReq.parser());
        parsers.put(CmdId.LoginBySmsCodeByEmailRespCmdId.getNumber(), XLLoginRpc.LoginBySmsCodeByEmailResp.parser());
        parsers.put(CmdId.AuthSignInByEmailReqCmdId.getNumber(), XLLoginRpc.AuthSignInByEmailReq.parser());
        parsers.put(CmdId.AuthSignInByEmailRespCmdId.getNumber(), XLLoginRpc.AuthSignInByEmailResp.parser());
        // This is a response-only entry taken from XLUserRpc, although it sits in the login block.
        // No request number is paired with it in this table.
        parsers.put(CmdId.UserFrozenToLoginRespCmdId.getNumber(), XLUserRpc.UserFrozenToLoginResp.parser());
        // The user group starts here, with XLUserRpc supplying both halves of each pair. Most Req
        // lines are followed directly by their Resp line.
        parsers.put(CmdId.AuthLogOutReqCmdId.getNumber(), XLUserRpc.AuthLogOutReq.parser());
        parsers.put(CmdId.AuthLogOutRespCmdId.getNumber(), XLUserRpc.AuthLogOutResp.parser());
        parsers.put(CmdId.GetUserOpenIdReqCmdId.getNumber(), XLUserRpc.GetUserOpenIdReq.parser());
        parsers.put(CmdId.GetUserOpenIdRespCmdId.getNumber(), XLUserRpc.GetUserOpenIdResp.parser());
        // This is the first time the SendCodeWithSignInStatus pair is stored. The same two keys
        // are put again further down with the same parsers.
        parsers.put(CmdId.SendCodeWithSignInStatusReqCmdId.getNumber(), XLUserRpc.SendCodeWithSignInStatusReq.parser());
        parsers.put(CmdId.SendCodeWithSignInStatusRespCmdId.getNumber(), XLUserRpc.SendCodeWithSignInStatusResp.parser());
        parsers.put(CmdId.SendCodeWithSignInStatusByEmailReqCmdId.getNumber(), XLUserRpc.SendCodeWithSignInStatusByEmailReq.parser());
        parsers.put(CmdId.SendCodeWithSignInStatusByEmailRespCmdId.getNumber(), XLUserRpc.SendCodeWithSignInStatusByEmailResp.parser());
        parsers.put(CmdId.IsRegisteredByEmailReqCmdId.getNumber(), XLUserRpc.IsRegisteredByEmailReq.parser());
        parsers.put(CmdId.IsRegisteredByEmailRespCmdId.getNumber(), XLUserRpc.IsRegisteredByEmailResp.parser());
        parsers.put(CmdId.UpdateUserNickNameReqCmdId.getNumber(), XLUserRpc.UpdateUserNickNameReq.parser());
        parsers.put(CmdId.UpdateUserNickNameRespCmdId.getNumber(), XLUserRpc.UpdateUserNickNameResp.parser());
        parsers.put(CmdId.UpdateUserAvatarReqCmdId.getNumber(), XLUserRpc.UpdateUserAvatarReq.parser());
        parsers.put(CmdId.UpdateUserAvatarRespCmdId.getNumber(), XLUserRpc.UpdateUserAvatarResp.parser());
        // Bulk profile lookup by uids. Like every other pair here, the response parser is only
        // reached through its own Resp number and never through the Req number.
        parsers.put(CmdId.GetUserProfilesByUidsReqCmdId.getNumber(), XLUserRpc.GetUserProfilesByUidsReq.parser());
        parsers.put(CmdId.GetUserProfilesByUidsRespCmdId.getNumber(), XLUserRpc.GetUserProfilesByUidsResp.parser());
        parsers.put(CmdId.UpdateUserEmailReqCmdId.getNumber(), XLUserRpc.UpdateUserEmailReq.parser());
        parsers.put(CmdId.UpdateUserEmailRespCmdId.getNumber(), XLUserRpc.UpdateUserEmailResp.parser());
        parsers.put(CmdId.UpdateUserGenderReqCmdId.getNumber(), XLUserRpc.UpdateUserGenderReq.parser());
        parsers.put(CmdId.UpdateUserGenderRespCmdId.getNumber(), XLUserRpc.UpdateUserGenderResp.parser());
        // The notification-token update pair. It is registered like any other user command, with
        // nothing platform-specific done in this table.
        parsers.put(CmdId.UpdateApnsTokenReqCmdId.getNumber(), XLUserRpc.UpdateApnsTokenReq.parser());
        parsers.put(CmdId.UpdateApnsTokenRespCmdId.getNumber(), XLUserRpc.UpdateApnsTokenResp.parser());
        parsers.put(CmdId.UpdateUserPasswordReqCmdId.getNumber(), XLUserRpc.UpdateUserPasswordReq.parser());
        parsers.put(CmdId.UpdateUserPasswordRespCmdId.getNumber(), XLUserRpc.UpdateUserPasswordResp.parser());
        parsers.put(CmdId.GetFindMeByPhoneNumberConfigReqCmdId.getNumber(), XLUserRpc.GetFindMeByPhoneNumberConfigReq.parser());
        parsers.put(CmdId.GetFindMeByPhoneNumberConfigRespCmdId.getNumber(), XLUserRpc.GetFindMeByPhoneNumberConfigResp.parser());
        parsers.put(CmdId.UpdateFindMeByPhoneNumberConfigReqCmdId.getNumber(), XLUserRpc.UpdateFindMeByPhoneNumberConfigReq.parser());
        parsers.put(CmdId.UpdateFindMeByPhoneNumberConfigRespCmdId.getNumber(), XLUserRpc.UpdateFindMeByPhoneNumberConfigResp.parser());
        parsers.put(CmdId.UpdateFindMeByNickNameConfigReqCmdId.getNumber(), XLUserRpc.UpdateFindMeByNickNameConfigReq.parser());
        parsers.put(CmdId.UpdateFindMeByNickNameConfigRespCmdId.getNumber(), XLUserRpc.UpdateFindMeByNickNameConfigResp.parser());
        // The alert settings come as one read pair followed by separate update pairs, one each for
        // global mute, sound and vibration. Each of these has its own number.
        parsers.put(CmdId.GetAlertConfigReqCmdId.getNumber(), XLUserRpc.GetAlertConfigReq.parser());
        parsers.put(CmdId.GetAlertConfigRespCmdId.getNumber(), XLUserRpc.GetAlertConfigResp.parser());
        parsers.put(CmdId.UpdateGlobalMuteConfigReqCmdId.getNumber(), XLUserRpc.UpdateGlobalMuteConfigReq.parser());
        parsers.put(CmdId.UpdateGlobalMuteConfigRespCmdId.getNumber(), XLUserRpc.UpdateGlobalMuteConfigResp.parser());
        parsers.put(CmdId.UpdateSoundAlertConfigReqCmdId.getNumber(), XLUserRpc.UpdateSoundAlertConfigReq.parser());
        parsers.put(CmdId.UpdateSoundAlertConfigRespCmdId.getNumber(), XLUserRpc.UpdateSoundAlertConfigResp.parser());
        parsers.put(CmdId.UpdateVibrationAlertConfigReqCmdId.getNumber(), XLUserRpc.UpdateVibrationAlertConfigReq.parser());
        parsers.put(CmdId.UpdateVibrationAlertConfigRespCmdId.getNumber(), XLUserRpc.UpdateVibrationAlertConfigResp.parser());
        // The helping-friend recovery pairs that follow register only parsers. How a sequence of
        // these commands is driven is not decided here.
        parsers.put(CmdId.HelpFriendRecoverPasswordReqCmdId.getNumber(), XLUserRpc.HelpFriendRecoverPasswordReq.parser());
        parsers.put(CmdId.HelpFriendRecoverPasswordRespCmdId.getNumber(), XLUserRpc.HelpFriendRecoverPasswordResp.parser());
        // These two keys were already stored earlier in the user group. SparseArray.put on an
        // existing key replaces the value, here with the same parser, so the entry count does not
        // grow.
        parsers.put(CmdId.SendCodeWithSignInStatusReqCmdId.getNumber(), XLUserRpc.SendCodeWithSignInStatusReq.parser());
        parsers.put(CmdId.SendCodeWithSignInStatusRespCmdId.getNumber(), XLUserRpc.SendCodeWithSignInStatusResp.parser());
        parsers.put(CmdId.ValidatePasscodeWithSignInStatusReqCmdId.getNumber(), XLUserRpc.ValidatePasscodeWithSignInStatusReq.parser());
        parsers.put(CmdId.ValidatePasscodeWithSignInStatusRespCmdId.getNumber(), XLUserRpc.ValidatePasscodeWithSignInStatusResp.parser());
        parsers.put(CmdId.OverwritePasswdByPasscodeWithSignInStatusReqCmdId.getNumber(), XLUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.parser());
        parsers.put(CmdId.OverwritePasswdByPasscodeWithSignInStatusRespCmdId.getNumber(), XLUserRpc.OverwritePasswdByPasscodeWithSignInStatusResp.parser());
        parsers.put(CmdId.ResetPasscodeWithSignInStatusReqCmdId.getNumber(), XLUserRpc.ResetPasscodeWithSignInStatusReq.parser());
        parsers.put(CmdId.ResetPasscodeWithSignInStatusRespCmdId.getNumber(), XLUserRpc.ResetPasscodeWithSignInStatusResp.parser());
        // The UserHelp commands are three separate Req/Resp pairs: get verification code, get
        // helping list and recover password. Each is decoded by its own number.
        parsers.put(CmdId.UserHelpGetVerificationCodeReqCmdId.getNumber(), XLUserRpc.UserHelpGetVerificationCodeReq.parser());
        parsers.put(CmdId.UserHelpGetVerificationCodeRespCmdId.getNumber(), XLUserRpc.UserHelpGetVerificationCodeResp.parser());
        parsers.put(CmdId.UserHelpGetHelpingUserListReqCmdId.getNumber(), XLUserRpc.UserHelpGetHelpingUserListReq.parser());
        parsers.put(CmdId.UserHelpGetHelpingUserListRespCmdId.getNumber(), XLUserRpc.UserHelpGetHelpingUserListResp.parser());
        parsers.put(CmdId.UserHelpRecoverPasswordReqCmdId.getNumber(), XLUserRpc.UserHelpRecoverPasswordReq.parser());
        parsers.put(CmdId.UserHelpRecoverPasswordRespCmdId.getNumber(), XLUserRpc.UserHelpRecoverPasswordResp.parser());
        // The bank-card validation and overwrite pairs are from XLUserRpc. The similarly named
        // forget-password bank-card pair earlier comes from XLLoginRpc under a different number.
        parsers.put(CmdId.ValidateByBankCardInfoReqCmdId.getNumber(), XLUserRpc.ValidateByBankCardInfoReq.parser());
        parsers.put(CmdId.ValidateByBankCardInfoRespCmdId.getNumber(), XLUserRpc.ValidateByBankCardInfoResp.parser());
        parsers.put(CmdId.OverwritePasswordByBankCardInfoReqCmdId.getNumber(), XLUserRpc.OverwritePasswordByBankCardInfoReq.parser());
        parsers.put(CmdId.OverwritePasswordByBankCardInfoRespCmdId.getNumber(), XLUserRpc.OverwritePasswordByBankCardInfoResp.parser());
        parsers.put(CmdId.GetLostPasswordFriendListReqCmdId.getNumber(), XLUserRpc.GetLostPasswordFriendListReq.parser());
        parsers.put(CmdId.GetLostPasswordFriendListRespCmdId.getNumber(), XLUserRpc.GetLostPasswordFriendListResp.parser());
        parsers.put(CmdId.SearchUserReqCmdId.getNumber(), XLUserRpc.SearchUserReq.parser());
        parsers.put(CmdId.SearchUserRespCmdId.getNumber(), XLUserRpc.SearchUserResp.parser());
        parsers.put(CmdId.IsPasswdSetReqCmdId.getNumber(), XLUserRpc.IsPasswdSetReq.parser());
        parsers.put(CmdId.IsPasswdSetRespCmdId.getNumber(), XLUserRpc.IsPasswdSetResp.parser());
        // The Web QR-code scan has three entries: Req, Resp and a separate ToWebResp number. The
        // ToWebResp number has no request of its own in this table.
        parsers.put(CmdId.ScanWebQrcodeReqCmdId.getNumber(), XLUserRpc.ScanWebQrcodeReq.parser());
        parsers.put(CmdId.ScanWebQrcodeRespCmdId.getNumber(), XLUserRpc.ScanWebQrcodeResp.parser());
        parsers.put(CmdId.ScanWebQrcodeToWebRespCmdId.getNumber(), XLUserRpc.ScanWebQrcodeToWebResp.parser());
        // The ClickOK commands follow the same three-entry pattern as the scan above, with an
        // extra response-only ToWeb number.
        parsers.put(CmdId.ClickOKReqCmdId.getNumber(), XLUserRpc.ClickOKReq.parser());
        parsers.put(CmdId.ClickOKRespCmdId.getNumber(), XLUserRpc.ClickOKResp.parser());
        parsers.put(CmdId.ClickOKToWebRespCmdId.getNumber(), XLUserRpc.ClickOKToWebResp.parser());
        // The force-logout pair comes first. Its response-only ToWeb counterpart is registered a
        // few lines below, next to AuthLogoutToWebResp.
        parsers.put(CmdId.AppForceWebLogoutReqCmdId.getNumber(), XLUserRpc.AppForceWebLogoutReq.parser());
        parsers.put(CmdId.AppForceWebLogoutRespCmdId.getNumber(), XLUserRpc.AppForceWebLogoutResp.parser());
        parsers.put(CmdId.GetWebLoginStatusReqCmdId.getNumber(), XLUserRpc.GetWebLoginStatusReq.parser());
        parsers.put(CmdId.GetWebLoginStatusRespCmdId.getNumber(), XLUserRpc.GetWebLoginStatusResp.parser());
        // Two response-only ToWeb entries in a row. getCmdIdByParser resolves them, but the static
        // request map does not contain them.
        parsers.put(CmdId.AuthLogoutToWebRespCmdId.getNumber(), XLUserRpc.AuthLogoutToWebResp.parser());
        parsers.put(CmdId.AppForceWebLogoutToWebRespCmdId.getNumber(), XLUserRpc.AppForceWebLogoutToWebResp.parser());
        parsers.put(CmdId.AuthLogOutSetPasswordReqCmdId.getNumber(), XLUserRpc.AuthLogOutSetPasswordReq.parser());
        parsers.put(CmdId.AuthLogOutSetPasswordRespCmdId.getNumber(), XLUserRpc.AuthLogOutSetPasswordResp.parser());
        parsers.put(CmdId.IsRegisteredByPhoneNumReqCmdId.getNumber(), XLUserRpc.IsRegisteredByPhoneNumReq.parser());
        parsers.put(CmdId.IsRegisteredByPhoneNumRespCmdId.getNumber(), XLUserRpc.IsRegisteredByPhoneNumResp.parser());
        parsers.put(CmdId.UpdateUserPhoneNumReqCmdId.getNumber(), XLUserRpc.UpdateUserPhoneNumReq.parser());
        parsers.put(CmdId.UpdateUserPhoneNumRespCmdId.getNumber(), XLUserRpc.UpdateUserPhoneNumResp.parser());
        parsers.put(CmdId.GetForceLogoutDeleteAllLocalMessagesConfigReqCmdId.getNumber(), XLUserRpc.GetForceLogoutDeleteAllLocalMessagesConfigReq.parser());
        parsers.put(CmdId.GetForceLogoutDeleteAllLocalMessagesConfigRespCmdId.getNumber(), XLUserRpc.GetForceLogoutDeleteAllLocalMessagesConfigResp.parser());
        parsers.put(CmdId.UpdateForceLogoutDeleteAllLocalMessagesConfigReqCmdId.getNumber(), XLUserRpc.UpdateForceLogoutDeleteAllLocalMessagesConfigReq.parser());
        parsers.put(CmdId.UpdateForceLogoutDeleteAllLocalMessagesConfigRespCmdId.getNumber(), XLUserRpc.UpdateForceLogoutDeleteAllLocalMessagesConfigResp.parser());
        parsers.put(CmdId.GetRestrictionLoginByPasscodeConfigReqCmdId.getNumber(), XLUserRpc.GetRestrictionLoginByPasscodeConfigReq.parser());
        parsers.put(CmdId.GetRestrictionLoginByPasscodeConfigRespCmdId.getNumber(), XLUserRpc.GetRestrictionLoginByPasscodeConfigResp.parser());
        parsers.put(CmdId.UpdateRestrictionLoginByPasscodeConfigReqCmdId.getNumber(), XLUserRpc.UpdateRestrictionLoginByPasscodeConfigReq.parser());
        parsers.put(CmdId.UpdateRestrictionLoginByPasscodeConfigRespCmdId.getNumber(), XLUserRpc.UpdateRestrictionLoginByPasscodeConfigResp.parser());
        // The key constant on this line is UpdateXianliaoIdReqReqCmdId, while the message class is
        // UpdateXianliaoIdReq. A search for the message name followed by CmdId will not find this
        // line. Because the constant's name ends in ReqCmdId, it is still picked up by the static
        // request map.
        parsers.put(CmdId.UpdateXianliaoIdReqReqCmdId.getNumber(), XLUserRpc.UpdateXianliaoIdReq.parser());
        parsers.put(CmdId.UpdateXianliaoIdRespCmdId.getNumber(), XLUserRpc.UpdateXianliaoIdResp.parser());
        parsers.put(CmdId.UpdateFindMeByXianliaoIdConfigReqCmdId.getNumber(), XLUserRpc.UpdateFindMeByXianliaoIdConfigReq.parser());
        parsers.put(CmdId.UpdateFindMeByXianliaoIdConfigRespCmdId.getNumber(), XLUserRpc.UpdateFindMeByXianliaoIdConfigResp.parser());

        // The photo update and delete pairs, followed by the add-me flag pairs for group, QR code
        // and contact card. Each setting is registered under its own number.
        parsers.put(CmdId.UpdateUserPhotoReqCmdId.getNumber(), XLUserRpc.UpdateUserPhotoReq.parser());
        parsers.put(CmdId.UpdateUserPhotoRespCmdId.getNumber(), XLUserRpc.UpdateUserPhotoResp.parser());
        parsers.put(CmdId.DeleteUserPhotoReqCmdId.getNumber(), XLUserRpc.DeleteUserPhotoReq.parser());
        parsers.put(CmdId.DeleteUserPhotoRespCmdId.getNumber(), XLUserRpc.DeleteUserPhotoResp.parser());
        parsers.put(CmdId.UpdateAddMeByGroupFlagReqCmdId.getNumber(), XLUserRpc.UpdateAddMeByGroupFlagReq.parser());
        parsers.put(CmdId.UpdateAddMeByGroupFlagRespCmdId.getNumber(), XLUserRpc.UpdateAddMeByGroupFlagResp.parser());
        /**
         * 设置通过二维码找到我
         */
        parsers.put(CmdId.UpdateAddMeByQrcodeFlagReqCmdId.getNumber(), XLUserRpc.UpdateAddMeByQrcodeFlagReq.parser());
        parsers.put(CmdId.UpdateAddMeByQrcodeFlagRespCmdId.getNumber(), XLUserRpc.UpdateAddMeByQrcodeFlagResp.parser());

        // The contact-card flag pair. It decodes through XLUserRpc like the group and QR-code flag
        // pairs next to it.
        parsers.put(CmdId.UpdateAddMeByContactCardFlagReqCmdId.getNumber(), XLUserRpc.UpdateAddMeByContactCardFlagReq.parser());
        parsers.put(CmdId.UpdateAddMeByContactCardFlagRespCmdId.getNumber(), XLUserRpc.UpdateAddMeByContactCardFlagResp.parser());
        //接口更新戳一戳的开关接口
        parsers.put(CmdId.UpdatePokeNotifyConfigReqCmdId.getNumber(), XLUserRpc.UpdatePokeNotifyConfigReq.parser());
        parsers.put(CmdId.UpdatePokeNotifyConfigRespCmdId.getNumber(), XLUserRpc.UpdatePokeNotifyConfigResp.parser());


        //获取好友验证列表
        parsers.put(CmdId.GetFriendApplyListReqCmdId.getNumber(), XLContactRpc.GetFriendApplyListReq.parser());
        parsers.put(CmdId.GetFriendApplyListRespCmdId.getNumber(), XLContactRpc.GetFriendApplyListResp.parser());
        //删除好友验证
        parsers.put(CmdId.DeleteFriendApplyReqCmdId.getNumber(), XLContactRpc.DeleteFriendApplyReq.parser());
        parsers.put(CmdId.DeleteFriendApplyRespCmdId.getNumber(), XLContactRpc.DeleteFriendApplyResp.parser());
        //添加设置
        parsers.put(CmdId.AddUserConfigReqCmdId.getNumber(), XLUserRpc.AddUserConfigReq.parser());
        parsers.put(CmdId.AddUserConfigRespCmdId.getNumber(), XLUserRpc.AddUserConfigResp.parser());

        parsers.put(CmdId.GetUserConfigReqCmdId.getNumber(), XLUserRpc.GetUserConfigReq.parser());
        parsers.put(CmdId.GetUserConfigRespCmdId.getNumber(), XLUserRpc.GetUserConfigResp.parser());

        /**
         * 获取网关ip
         */
        parsers.put(CmdId.GetGatewayIpListReqCmdId.getNumber(), XLUserRpc.GetGatewayIpListReq.parser());
        parsers.put(CmdId.GetGatewayIpListRespCmdId.getNumber(), XLUserRpc.GetGatewayIpListResp.parser());

        // From here on, the contact commands come from XLContactRpc. Scanning a user QR code is
        // separate from the group QR-code scan further down.
        parsers.put(CmdId.ScanUserQrcodeReqCmdId.getNumber(), XLContactRpc.ScanUserQrcodeReq.parser());
        parsers.put(CmdId.ScanUserQrcodeRespCmdId.getNumber(), XLContactRpc.ScanUserQrcodeResp.parser());

        //删除联系人
        parsers.put(CmdId.DelContactsReqCmdId.getNumber(), XLContactRpc.DelContactsReq.parser());
        parsers.put(CmdId.DelContactsRespCmdId.getNumber(), XLContactRpc.DelContactsResp.parser());

        //拉黑/取消拉黑
        parsers.put(CmdId.BlockContactsReqCmdId.getNumber(), XLContactRpc.BlockContactsReq.parser());
        parsers.put(CmdId.BlockContactsRespCmdId.getNumber(), XLContactRpc.BlockContactsResp.parser());

        //获取黑名单
        parsers.put(CmdId.GetBlocksReqCmdId.getNumber(), XLContactRpc.GetBlocksReq.parser());
        parsers.put(CmdId.GetBlocksRespCmdId.getNumber(), XLContactRpc.GetBlocksResp.parser());

        //添加朋友
        parsers.put(CmdId.AddFriendNewReqCmdId.getNumber(), XLContactRpc.AddFriendNewReq.parser());
        parsers.put(CmdId.AddFriendNewRespCmdId.getNumber(), XLContactRpc.AddFriendNewResp.parser());

        //更新联系人别名
        parsers.put(CmdId.UpdateContactAliasReqCmdId.getNumber(), XLContactRpc.UpdateContactAliasReq.parser());
        parsers.put(CmdId.UpdateContactAliasRespCmdId.getNumber(), XLContactRpc.UpdateContactAliasResp.parser());

        //保存群到通讯录
        parsers.put(CmdId.SaveGroupChatToContactReqCmdId.getNumber(), XLContactRpc.SaveGroupChatToContactReq.parser());
        parsers.put(CmdId.SaveGroupChatToContactRespCmdId.getNumber(), XLContactRpc.SaveGroupChatToContactResp.parser());

        // 删除群到通讯录
        parsers.put(CmdId.DeleteGroupContactReqCmdId.getNumber(), XLContactRpc.DeleteGroupContactReq.parser());
        parsers.put(CmdId.DeleteGroupContactRespCmdId.getNumber(), XLContactRpc.DeleteGroupContactResp.parser());

        // 获取保存到通讯录的群列表
        parsers.put(CmdId.GetGroupContactListReqCmdId.getNumber(), XLContactRpc.GetGroupContactListReq.parser());
        parsers.put(CmdId.GetGroupContactListRespCmdId.getNumber(), XLContactRpc.GetGroupContactListResp.parser());

        // 获取好友列表
        parsers.put(CmdId.GetConfirmedContactsReqCmdId.getNumber(), XLContactRpc.GetConfirmedContactsReq.parser());
        parsers.put(CmdId.GetConfirmedContactsRespCmdId.getNumber(), XLContactRpc.GetConfirmedContactsResp.parser());

        parsers.put(CmdId.GetMobileContactsReqCmdId.getNumber(), XLContactRpc.GetMobileContactsReq.parser());
        parsers.put(CmdId.GetMobileContactsRespCmdId.getNumber(), XLContactRpc.GetMobileContactsResp.parser());

        parsers.put(CmdId.ImportContactsXianliaoReqCmdId.getNumber(), XLContactRpc.ImportContactsXianliaoReq.parser());
        parsers.put(CmdId.ImportContactsXianliaoRespCmdId.getNumber(), XLContactRpc.ImportContactsXianliaoResp.parser());

        // 添加朋友新
        parsers.put(CmdId.AddFriendNewReqCmdId.getNumber(), XLContactRpc.AddFriendNewReq.parser());
        parsers.put(CmdId.AddFriendNewRespCmdId.getNumber(), XLContactRpc.AddFriendNewResp.parser());

        // 获取可发送名片token
        parsers.put(CmdId.GetSendContactTokenReqCmdId.getNumber(), XLContactRpc.GetSendContactTokenReq.parser());
        parsers.put(CmdId.GetSendContactTokenRespCmdId.getNumber(), XLContactRpc.GetSendContactTokenResp.parser());

        // 同意加好友
        parsers.put(CmdId.AgreeAddFriendReqCmdId.getNumber(), XLContactRpc.AgreeAddFriendReq.parser());
        parsers.put(CmdId.AgreeAddFriendRespCmdId.getNumber(), XLContactRpc.AgreeAddFriendResp.parser());

        // 收到新消息推送
        parsers.put(CmdId.NewMessageNotificationRespCmdId.getNumber(), XLPrivateChatRpc.NewMessageNotificationResp.parser());
        // This is a second response-only push number that is separate from the notification number
        // above it. The two decode into different message classes.
        parsers.put(CmdId.NewMessagePushRespCmdId.getNumber(), XLPrivateChatRpc.NewMessagePushResp.parser());
        // 开始输入, 结束输入
        parsers.put(CmdId.StartTypingPrivateChatMessagePushRespCmdId.getNumber(), XLPrivateChatRpc.StartTypingPrivateChatMessagePushResp.parser());
        parsers.put(CmdId.EndTypingPrivateChatMessagePushRespCmdId.getNumber(), XLPrivateChatRpc.EndTypingPrivateChatMessagePushResp.parser());



        // 发送私聊消息
        parsers.put(CmdId.SendPrivateChatMessageReqCmdId.getNumber(), XLPrivateChatRpc.SendPrivateChatMessageReq.parser());
        parsers.put(CmdId.SendPrivateChatMessageRespCmdId.getNumber(), XLPrivateChatRpc.SendPrivateChatMessageResp.parser());

        // 回复消息
        parsers.put(CmdId.ReplyPrivateChatMessageReqCmdId.getNumber(), XLPrivateChatRpc.ReplyPrivateChatMessageReq.parser());
        parsers.put(CmdId.ReplyPrivateChatMessageRespCmdId.getNumber(), XLPrivateChatRpc.ReplyPrivateChatMessageResp.parser());

        // 删除私聊会话
        parsers.put(CmdId.DeletePrivateChatDialogReqCmdId.getNumber(), XLPrivateChatRpc.DeletePrivateChatDialogReq.parser());
        parsers.put(CmdId.DeletePrivateChatDialogRespCmdId.getNumber(), XLPrivateChatRpc.DeletePrivateChatDialogResp.parser());

        // 私聊对话详情
        parsers.put(CmdId.GetPrivateChatDialogDetailReqCmdId.getNumber(), XLPrivateChatRpc.GetPrivateChatDialogDetailReq.parser());
        parsers.put(CmdId.GetPrivateChatDialogDetailRespCmdId.getNumber(), XLPrivateChatRpc.GetPrivateChatDialogDetailResp.parser());

        // 获取会话列表
        parsers.put(CmdId.GetDialogListReqCmdId.getNumber(), XLPrivateChatRpc.GetDialogListReq.parser());
        parsers.put(CmdId.GetDialogListRespCmdId.getNumber(), XLPrivateChatRpc.GetDialogListResp.parser());

        // 收取新消息
        parsers.put(CmdId.GetNewMessageReqCmdId.getNumber(), XLPrivateChatRpc.GetNewMessageReq.parser());
        parsers.put(CmdId.GetNewMessageRespCmdId.getNumber(), XLPrivateChatRpc.GetNewMessageResp.parser());

        // 置顶/取消置顶私聊会话
        parsers.put(CmdId.UpdatePrivateChatDialogStickyConfigReqCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogStickyConfigRespCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogStickyConfigResp.parser());

        // 消息免打扰/取消消息免打扰私聊会话
        parsers.put(CmdId.UpdatePrivateChatDialogMuteConfigReqCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogMuteConfigRespCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogMuteConfigResp.parser());

        // 删除私聊消息
        parsers.put(CmdId.DeletePrivateChatMessageReqCmdId.getNumber(), XLPrivateChatRpc.DeletePrivateChatMessageReq.parser());
        parsers.put(CmdId.DeletePrivateChatMessageRespCmdId.getNumber(), XLPrivateChatRpc.DeletePrivateChatMessageResp.parser());

        // 清空私聊历史
        parsers.put(CmdId.DeletePrivateChatHistoryReqCmdId.getNumber(), XLPrivateChatRpc.DeletePrivateChatHistoryReq.parser());
        parsers.put(CmdId.DeletePrivateChatHistoryRespCmdId.getNumber(), XLPrivateChatRpc.DeletePrivateChatHistoryResp.parser());

        // 获取精简会话列表
        parsers.put(CmdId.GetBriefDialogListReqCmdId.getNumber(), XLPrivateChatRpc.GetBriefDialogListReq.parser());
        parsers.put(CmdId.GetBriefDialogListRespCmdId.getNumber(), XLPrivateChatRpc.GetBriefDialogListResp.parser());

        // 进入私聊会话
        parsers.put(CmdId.EnterPrivateChatReqCmdId.getNumber(), XLPrivateChatRpc.EnterPrivateChatReq.parser());
        parsers.put(CmdId.EnterPrivateChatRespCmdId.getNumber(), XLPrivateChatRpc.EnterPrivateChatResp.parser());

        // 离开私聊会话
        parsers.put(CmdId.LeavePrivateChatReqCmdId.getNumber(), XLPrivateChatRpc.LeavePrivateChatReq.parser());
        parsers.put(CmdId.LeavePrivateChatRespCmdId.getNumber(), XLPrivateChatRpc.LeavePrivateChatResp.parser());

        // 私聊中截屏
        parsers.put(CmdId.TakePrivateChatScreenshotReqCmdId.getNumber(), XLPrivateChatRpc.TakePrivateChatScreenshotReq.parser());
        parsers.put(CmdId.TakePrivateChatScreenshotRespCmdId.getNumber(), XLPrivateChatRpc.TakePrivateChatScreenshotResp.parser());


        // The burn-after-reading setting for private dialogs. The group version further down is a
        // different pair from XLGroupChatRpc.
        parsers.put(CmdId.UpdatePrivateChatDialogBurnAfterReadingConfigReqCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogBurnAfterReadingConfigRespCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigResp.parser());

        // 获取私聊对话Key
        parsers.put(CmdId.GetDialogKeyReqCmdId.getNumber(), XLPrivateChatRpc.GetDialogKeyReq.parser());
        parsers.put(CmdId.GetDialogKeyRespCmdId.getNumber(), XLPrivateChatRpc.GetDialogKeyResp.parser());

        // 发起语音电话
        parsers.put(CmdId.StartPrivateAudioCallReqCmdId.getNumber(), XLPrivateChatRpc.StartPrivateAudioCallReq.parser());
        parsers.put(CmdId.StartPrivateAudioCallRespCmdId.getNumber(), XLPrivateChatRpc.StartPrivateAudioCallResp.parser());

        // 应答语音电话请求
        parsers.put(CmdId.AnswerPrivateAudioCallReqCmdId.getNumber(), XLPrivateChatRpc.AnswerPrivateAudioCallReq.parser());
        parsers.put(CmdId.AnswerPrivateAudioCallRespCmdId.getNumber(), XLPrivateChatRpc.AnswerPrivateAudioCallResp.parser());

        // 拒绝应答语音电话
        parsers.put(CmdId.RejectPrivateAudioCallReqCmdId.getNumber(), XLPrivateChatRpc.RejectPrivateAudioCallReq.parser());
        parsers.put(CmdId.RejectPrivateAudioCallRespCmdId.getNumber(), XLPrivateChatRpc.RejectPrivateAudioCallResp.parser());

        // 取消语音电话
        parsers.put(CmdId.CancelPrivateAudioCallReqCmdId.getNumber(), XLPrivateChatRpc.CancelPrivateAudioCallReq.parser());
        parsers.put(CmdId.CancelPrivateAudioCallRespCmdId.getNumber(), XLPrivateChatRpc.CancelPrivateAudioCallResp.parser());

        // 结束语音电话
        parsers.put(CmdId.EndPrivateAudioCallReqCmdId.getNumber(), XLPrivateChatRpc.EndPrivateAudioCallReq.parser());
        parsers.put(CmdId.EndPrivateAudioCallRespCmdId.getNumber(), XLPrivateChatRpc.EndPrivateAudioCallResp.parser());

        // 语音电话超时通知
        parsers.put(CmdId.TimeOutPrivateAudioCallReqCmdId.getNumber(), XLPrivateChatRpc.TimeOutPrivateAudioCallReq.parser());
        parsers.put(CmdId.TimeOutPrivateAudioCallRespCmdId.getNumber(), XLPrivateChatRpc.TimeOutPrivateAudioCallResp.parser());

        // The screenshot setting for private dialogs. It is distinct from the screenshot notice
        // pair registered above.
        parsers.put(CmdId.UpdatePrivateChatDialogTakeScreenshotConfigReqCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogTakeScreenshotConfigRespCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigResp.parser());

        // 开始输入
        parsers.put(CmdId.StartTypingPrivateChatReqCmdId.getNumber(), XLPrivateChatRpc.StartTypingPrivateChatReq.parser());
        parsers.put(CmdId.StartTypingPrivateChatRespCmdId.getNumber(), XLPrivateChatRpc.StartTypingPrivateChatResp.parser());


        // 停止输入
        parsers.put(CmdId.EndTypingPrivateChatReqCmdId.getNumber(), XLPrivateChatRpc.EndTypingPrivateChatReq.parser());
        parsers.put(CmdId.EndTypingPrivateChatRespCmdId.getNumber(), XLPrivateChatRpc.EndTypingPrivateChatResp.parser());

        // 发送私聊消息已送达
        parsers.put(CmdId.SendPrivateChatArrivalAckReqCmdId.getNumber(), XLPrivateChatRpc.SendPrivateChatArrivalAckReq.parser());
        parsers.put(CmdId.SendPrivateChatArrivalAckRespCmdId.getNumber(), XLPrivateChatRpc.SendPrivateChatArrivalAckResp.parser());




        // 撤回私聊消息
        parsers.put(CmdId.RecallPrivateChatMessageReqCmdId.getNumber(), XLPrivateChatRpc.RecallPrivateChatMessageReq.parser());
        parsers.put(CmdId.RecallPrivateChatMessageRespCmdId.getNumber(), XLPrivateChatRpc.RecallPrivateChatMessageResp.parser());

        parsers.put(CmdId.GetNewMessageFromWebReqCmdId.getNumber(), XLPrivateChatRpc.GetNewMessageFromWebReq.parser());
        parsers.put(CmdId.GetNewMessageFromWebRespCmdId.getNumber(), XLPrivateChatRpc.GetNewMessageFromWebResp.parser());

        // 开始输入推送
        parsers.put(CmdId.StartTypingGroupChatMessagePushRespCmdId.getNumber(), XLGroupChatRpc.StartTypingGroupChatMessagePushResp.parser());
        // 结束输入推送
        parsers.put(CmdId.EndTypingGroupChatMessagePushRespCmdId.getNumber(), XLGroupChatRpc.EndTypingGroupChatMessagePushResp.parser());


        // 创建群聊
        parsers.put(CmdId.CreateGroupChatDialogReqCmdId.getNumber(), XLGroupChatRpc.CreateGroupChatDialogReq.parser());
        parsers.put(CmdId.CreateGroupChatDialogRespCmdId.getNumber(), XLGroupChatRpc.CreateGroupChatDialogResp.parser());

        // 移出群成员脱离群聊
        parsers.put(CmdId.DeleteGroupChatUserRespCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatUserResp.parser());

        // 添加群成员（新）
        parsers.put(CmdId.AddGroupChatUserNewReqCmdId.getNumber(), XLGroupChatRpc.AddGroupChatUserNewReq.parser());
        parsers.put(CmdId.AddGroupChatUserNewRespCmdId.getNumber(), XLGroupChatRpc.AddGroupChatUserNewResp.parser());

        // 修改群名称
        parsers.put(CmdId.EditGroupTitleReqCmdId.getNumber(), XLGroupChatRpc.EditGroupTitleReq.parser());
        parsers.put(CmdId.EditGroupTitleRespCmdId.getNumber(), XLGroupChatRpc.EditGroupTitleResp.parser());

        // 修改群公告
        parsers.put(CmdId.EditGroupNoticeReqCmdId.getNumber(), XLGroupChatRpc.EditGroupNoticeReq.parser());
        parsers.put(CmdId.EditGroupNoticeRespCmdId.getNumber(), XLGroupChatRpc.EditGroupNoticeResp.parser());

        // 添加群管理员
        parsers.put(CmdId.AddGroupChatAdminReqCmdId.getNumber(), XLGroupChatRpc.AddGroupChatAdminReq.parser());
        parsers.put(CmdId.AddGroupChatAdminRespCmdId.getNumber(), XLGroupChatRpc.AddGroupChatAdminResp.parser());

        // 删除群管理员身份
        parsers.put(CmdId.DeleteGroupChatAdminReqCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatAdminReq.parser());
        parsers.put(CmdId.DeleteGroupChatAdminRespCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatAdminResp.parser());

        // 修改群别名
        parsers.put(CmdId.EditGroupAliasReqCmdId.getNumber(), XLGroupChatRpc.EditGroupAliasReq.parser());
        parsers.put(CmdId.EditGroupAliasRespCmdId.getNumber(), XLGroupChatRpc.EditGroupAliasResp.parser());

        // 删除并主动脱离群聊会话
        parsers.put(CmdId.DeleteAndLeaveGroupChatDialogReqCmdId.getNumber(), XLGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.parser());
        parsers.put(CmdId.DeleteAndLeaveGroupChatDialogRespCmdId.getNumber(), XLGroupChatRpc.DeleteAndLeaveGroupChatDialogResp.parser());

        // 查阅后焚毁配置
        parsers.put(CmdId.UpdateGroupChatDialogBurnAfterReadingConfigReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogBurnAfterReadingConfigRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigResp.parser());

        // 通过二维码入群
        parsers.put(CmdId.JoinGroupChatByQrcodeEntryNewReqCmdId.getNumber(), XLGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.parser());
        parsers.put(CmdId.JoinGroupChatByQrcodeEntryNewRespCmdId.getNumber(), XLGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp.parser());

        // 通过邀请链接入群新
        parsers.put(CmdId.JoinGroupChatByInvitationLinkNewReqCmdId.getNumber(), XLGroupChatRpc.JoinGroupChatByInvitationLinkNewReq.parser());
        parsers.put(CmdId.JoinGroupChatByInvitationLinkNewRespCmdId.getNumber(), XLGroupChatRpc.JoinGroupChatByInvitationLinkNewResp.parser());

        // 删除群聊会话
        parsers.put(CmdId.DeleteGroupChatDialogReqCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatDialogReq.parser());
        parsers.put(CmdId.DeleteGroupChatDialogRespCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatDialogResp.parser());

        // 更新群权限
        parsers.put(CmdId.UpdateGroupAuthFlagReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupAuthFlagReq.parser());
        parsers.put(CmdId.UpdateGroupAuthFlagRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupAuthFlagResp.parser());


        // 获取群邀请列表
        parsers.put(CmdId.GetGroupInvitationListReqCmdId.getNumber(), XLGroupChatRpc.GetGroupInvitationListReq.parser());
        parsers.put(CmdId.GetGroupInvitationListRespCmdId.getNumber(), XLGroupChatRpc.GetGroupInvitationListResp.parser());

        // The agree-to-join pair and the group screenshot setting pair are registered here without
        // comments.
        parsers.put(CmdId.AgreeJoinGroupChatReqCmdId.getNumber(), XLGroupChatRpc.AgreeJoinGroupChatReq.parser());
        parsers.put(CmdId.AgreeJoinGroupChatRespCmdId.getNumber(), XLGroupChatRpc.AgreeJoinGroupChatResp.parser());

        parsers.put(CmdId.UpdateGroupChatDialogTakeScreenshotConfigReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogTakeScreenshotConfigRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigResp.parser());

        // 通过邀请连接验证入群
        parsers.put(CmdId.VerifyGroupChatInvitationLinkNewReqCmdId.getNumber(), XLGroupChatRpc.VerifyGroupChatInvitationLinkNewReq.parser());
        parsers.put(CmdId.VerifyGroupChatInvitationLinkNewRespCmdId.getNumber(), XLGroupChatRpc.VerifyGroupChatInvitationLinkNewResp.parser());

        // 新扫描二维码
        parsers.put(CmdId.ScanGroupQrcodeNewReqCmdId.getNumber(), XLGroupChatRpc.ScanGroupQrcodeNewReq.parser());
        parsers.put(CmdId.ScanGroupQrcodeNewRespCmdId.getNumber(), XLGroupChatRpc.ScanGroupQrcodeNewResp.parser());

        // 发送群聊消息
        parsers.put(CmdId.SendGroupChatMessageReqCmdId.getNumber(), XLGroupChatRpc.SendGroupChatMessageReq.parser());
        parsers.put(CmdId.SendGroupChatMessageRespCmdId.getNumber(), XLGroupChatRpc.SendGroupChatMessageResp.parser());

        // 回复消息
        parsers.put(CmdId.ReplyGroupChatMessageReqCmdId.getNumber(), XLGroupChatRpc.ReplyGroupChatMessageReq.parser());
        parsers.put(CmdId.ReplyGroupChatMessageRespCmdId.getNumber(), XLGroupChatRpc.ReplyGroupChatMessageResp.parser());

        // 转发消息到群聊
        parsers.put(CmdId.ForwardMessageToGroupChatReqCmdId.getNumber(), XLGroupChatRpc.ForwardMessageToGroupChatReq.parser());
        parsers.put(CmdId.ForwardMessageToGroupChatRespCmdId.getNumber(), XLGroupChatRpc.ForwardMessageToGroupChatResp.parser());

        // 获取新版会话详情
        parsers.put(CmdId.GetGroupChatDialogDetailNewReqCmdId.getNumber(), XLGroupChatRpc.GetGroupChatDialogDetailNewReq.parser());
        parsers.put(CmdId.GetGroupChatDialogDetailNewRespCmdId.getNumber(), XLGroupChatRpc.GetGroupChatDialogDetailNewResp.parser());

        // 获取群聊历史消息记录
        parsers.put(CmdId.GetGroupChatHistoryMessageReqCmdId.getNumber(), XLGroupChatRpc.GetGroupChatHistoryMessageReq.parser());
        parsers.put(CmdId.GetGroupChatHistoryMessageRespCmdId.getNumber(), XLGroupChatRpc.GetGroupChatHistoryMessageResp.parser());

        // 群聊的截屏通知
        parsers.put(CmdId.TakeGroupChatScreenshotReqCmdId.getNumber(), XLGroupChatRpc.TakeGroupChatScreenshotReq.parser());
        parsers.put(CmdId.TakeGroupChatScreenshotRespCmdId.getNumber(), XLGroupChatRpc.TakeGroupChatScreenshotResp.parser());

        // 进入群聊
        parsers.put(CmdId.EnterGroupChatReqCmdId.getNumber(), XLGroupChatRpc.EnterGroupChatReq.parser());
        parsers.put(CmdId.EnterGroupChatRespCmdId.getNumber(), XLGroupChatRpc.EnterGroupChatResp.parser());

        // 离开群聊
        parsers.put(CmdId.LeaveGroupChatReqCmdId.getNumber(), XLGroupChatRpc.LeaveGroupChatReq.parser());
        parsers.put(CmdId.LeaveGroupChatRespCmdId.getNumber(), XLGroupChatRpc.LeaveGroupChatResp.parser());

        // 置顶/取消置顶群聊会话
        parsers.put(CmdId.UpdateGroupChatDialogStickyConfigReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogStickyConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogStickyConfigRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogStickyConfigResp.parser());

        // 消息免打扰/取消消息免打扰群聊会话
        parsers.put(CmdId.UpdateGroupChatDialogMuteConfigReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogMuteConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogMuteConfigRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogMuteConfigResp.parser());

        // 拒收群消息
        parsers.put(CmdId.UpdateGroupChatDialogBlockConfigReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogBlockConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogBlockConfigRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupChatDialogBlockConfigResp.parser());


        // 删除群聊历史
        parsers.put(CmdId.DeleteGroupChatHistoryReqCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatHistoryReq.parser());
        parsers.put(CmdId.DeleteGroupChatHistoryRespCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatHistoryResp.parser());

        // 移出群成员脱离群聊
        parsers.put(CmdId.DeleteGroupChatUserReqCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatUserReq.parser());
        parsers.put(CmdId.DeleteGroupChatUserRespCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatUserResp.parser());

        // 删除邀请
        parsers.put(CmdId.DeleteInvitationReqCmdId.getNumber(), XLGroupChatRpc.DeleteInvitationReq.parser());
        parsers.put(CmdId.DeleteInvitationRespCmdId.getNumber(), XLGroupChatRpc.DeleteInvitationResp.parser());

        // The quit list pair is registered without a comment, next to the invitation delete pair.
        parsers.put(CmdId.GetGroupQuitListReqCmdId.getNumber(), XLGroupChatRpc.GetGroupQuitListReq.parser());
        parsers.put(CmdId.GetGroupQuitListRespCmdId.getNumber(), XLGroupChatRpc.GetGroupQuitListResp.parser());

        // 复制群聊
        parsers.put(CmdId.DuplicateGroupChatDialogReqCmdId.getNumber(), XLGroupChatRpc.DuplicateGroupChatDialogReq.parser());
        parsers.put(CmdId.DuplicateGroupChatDialogRespCmdId.getNumber(), XLGroupChatRpc.DuplicateGroupChatDialogResp.parser());

        // 获取群详情接口
        parsers.put(CmdId.GetGroupDetailReqCmdId.getNumber(), XLGroupChatRpc.GetGroupDetailReq.parser());
        parsers.put(CmdId.GetGroupDetailRespCmdId.getNumber(), XLGroupChatRpc.GetGroupDetailResp.parser());

        // 查看群成员在线情况
        parsers.put(CmdId.GetGroupMemberOnlineTimeReqCmdId.getNumber(), XLGroupChatRpc.GetGroupMemberOnlineTimeReq.parser());
        parsers.put(CmdId.GetGroupMemberOnlineTimeRespCmdId.getNumber(), XLGroupChatRpc.GetGroupMemberOnlineTimeResp.parser());

        // The member add-friend flag and the sharing group message pairs come from XLGroupChatRpc.
        parsers.put(CmdId.UpdateGroupMemberMutualAddFriendFromGroupFlagReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMemberMutualAddFriendFromGroupFlagReq.parser());
        parsers.put(CmdId.UpdateGroupMemberMutualAddFriendFromGroupFlagRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMemberMutualAddFriendFromGroupFlagResp.parser());

        // New sharing group messages use their own pair, separate from the private new-message
        // fetch.
        parsers.put(CmdId.GetNewSharingGroupMessageReqCmdId.getNumber(), XLGroupChatRpc.GetNewSharingGroupMessageReq.parser());
        parsers.put(CmdId.GetNewSharingGroupMessageRespCmdId.getNumber(), XLGroupChatRpc.GetNewSharingGroupMessageResp.parser());

        // 删除群聊消息
        parsers.put(CmdId.DeleteGroupChatMessageReqCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatMessageReq.parser());
        parsers.put(CmdId.DeleteGroupChatMessageRespCmdId.getNumber(), XLGroupChatRpc.DeleteGroupChatMessageResp.parser());

        // 撤回群聊消息
        parsers.put(CmdId.RecallGroupChatMessageReqCmdId.getNumber(), XLGroupChatRpc.RecallGroupChatMessageReq.parser());
        parsers.put(CmdId.RecallGroupChatMessageRespCmdId.getNumber(), XLGroupChatRpc.RecallGroupChatMessageResp.parser());

        // 开始输入群聊消息
        parsers.put(CmdId.StartTypingGroupChatReqCmdId.getNumber(), XLGroupChatRpc.StartTypingGroupChatReq.parser());
        parsers.put(CmdId.StartTypingGroupChatRespCmdId.getNumber(), XLGroupChatRpc.StartTypingGroupChatResp.parser());

        // 结束输入群聊消息
        parsers.put(CmdId.EndTypingGroupChatReqCmdId.getNumber(), XLGroupChatRpc.EndTypingGroupChatReq.parser());
        parsers.put(CmdId.EndTypingGroupChatRespCmdId.getNumber(), XLGroupChatRpc.EndTypingGroupChatResp.parser());

        // 同步群消息已送达
        parsers.put(CmdId.SendGroupChatArrivalAckReqCmdId.getNumber(), XLGroupChatRpc.SendGroupChatArrivalAckReq.parser());
        parsers.put(CmdId.SendGroupChatArrivalAckRespCmdId.getNumber(), XLGroupChatRpc.SendGroupChatArrivalAckResp.parser());

        // 转让群主
        parsers.put(CmdId.OwnershipTransferReqCmdId.getNumber(), XLGroupChatRpc.OwnershipTransferReq.parser());
        parsers.put(CmdId.OwnershipTransferRespCmdId.getNumber(), XLGroupChatRpc.OwnershipTransferResp.parser());

        // 给群成员打标记
        parsers.put(CmdId.AddTagToGroupMemberReqCmdId.getNumber(), XLGroupChatRpc.AddTagToGroupMemberReq.parser());
        parsers.put(CmdId.AddTagToGroupMemberRespCmdId.getNumber(), XLGroupChatRpc.AddTagToGroupMemberResp.parser());

        // 查询群的标签
        parsers.put(CmdId.QueryGroupMemberTagListReqCmdId.getNumber(), XLGroupChatRpc.QueryGroupMemberTagListReq.parser());
        parsers.put(CmdId.QueryGroupMemberTagListRespCmdId.getNumber(), XLGroupChatRpc.QueryGroupMemberTagListResp.parser());

        // 删除群的标签
        parsers.put(CmdId.DeleteGroupMemberTagReqCmdId.getNumber(), XLGroupChatRpc.DeleteGroupMemberTagReq.parser());
        parsers.put(CmdId.DeleteGroupMemberTagRespCmdId.getNumber(), XLGroupChatRpc.DeleteGroupMemberTagResp.parser());
        //接口更新群成员数量上限
        parsers.put(CmdId.UpdateGroupMemberLimitReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMemberLimitReq.parser());
        parsers.put(CmdId.UpdateGroupMemberLimitRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMemberLimitResp.parser());

        // 查询群聊人数上限修改结果
        parsers.put(CmdId.QueryUpdateGroupMemberLimitResultReqCmdId.getNumber(), XLGroupChatRpc.QueryUpdateGroupMemberLimitResultReq.parser());
        parsers.put(CmdId.QueryUpdateGroupMemberLimitResultRespCmdId.getNumber(), XLGroupChatRpc.QueryUpdateGroupMemberLimitResultResp.parser());

        // 更新群成员权限
        parsers.put(CmdId.UpdateGroupPrivilegeFlagReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupPrivilegeFlagReq.parser());
        parsers.put(CmdId.UpdateGroupPrivilegeFlagRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupPrivilegeFlagResp.parser());

        //  群聊戳一戳
        parsers.put(CmdId.SendGroupChatPokeReqCmdId.getNumber(), XLGroupChatRpc.SendGroupChatPokeReq.parser());
        parsers.put(CmdId.SendGroupChatPokeRespCmdId.getNumber(), XLGroupChatRpc.SendGroupChatPokeResp.parser());
        //  私聊戳一戳
        parsers.put(CmdId.SendPrivateChatPokeReqCmdId.getNumber(), XLPrivateChatRpc.SendPrivateChatPokeReq.parser());
        parsers.put(CmdId.SendPrivateChatPokeRespCmdId.getNumber(), XLPrivateChatRpc.SendPrivateChatPokeResp.parser());


        // 获取群聊功能配置
        parsers.put(CmdId.GetGroupChatFunctionConfigReqCmdId.getNumber(), XLGroupChatRpc.GetGroupChatFunctionConfigReq.parser());
        parsers.put(CmdId.GetGroupChatFunctionConfigRespCmdId.getNumber(), XLGroupChatRpc.GetGroupChatFunctionConfigResp.parser());

        // 修改群聊消息定时器能功能开关
        parsers.put(CmdId.UpdateGroupMessageLifetimeFlagReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMessageLifetimeFlagReq.parser());
        parsers.put(CmdId.UpdateGroupMessageLifetimeFlagRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMessageLifetimeFlagResp.parser());

        // 设置定时器
        parsers.put(CmdId.UpdateGroupMessageLifetimeReqCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMessageLifetimeReq.parser());
        parsers.put(CmdId.UpdateGroupMessageLifetimeRespCmdId.getNumber(), XLGroupChatRpc.UpdateGroupMessageLifetimeResp.parser());

        // 设置单聊定时器
        parsers.put(CmdId.UpdatePrivateMessageLifetimeFlagReqCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateMessageLifetimeFlagReq.parser());
        parsers.put(CmdId.UpdatePrivateMessageLifetimeFlagRespCmdId.getNumber(), XLPrivateChatRpc.UpdatePrivateMessageLifetimeFlagResp.parser());

        // 设置xl_group_id
        parsers.put(CmdId.UpdateXlGroupIdReqCmdId.getNumber(), XLGroupChatRpc.UpdateXlGroupIdReq.parser());
        parsers.put(CmdId.UpdateXlGroupIdRespCmdId.getNumber(), XLGroupChatRpc.UpdateXlGroupIdResp.parser());

        // This pair comes from XLMonitorRpc. The sign-out status log pair earlier comes from
        // XLLoginRpc under different numbers.
        parsers.put(CmdId.SendAppLogWithSignInStatusReqCmdId.getNumber(), XLMonitorRpc.SendAppLogWithSignInStatusReq.parser());
        parsers.put(CmdId.SendAppLogWithSignInStatusRespCmdId.getNumber(), XLMonitorRpc.SendAppLogWithSignInStatusResp.parser());

        // 发消息压缩检测
        parsers.put(CmdId.CheckMessageCompressReqCmdId.getNumber(), XLPrivateChatRpc.CheckMessageCompressReq.parser());
        parsers.put(CmdId.CheckMessageCompressRespCmdId.getNumber(), XLPrivateChatRpc.CheckMessageCompressResp.parser());

        // A response-only push number with no request entry.
        parsers.put(CmdId.MomentChangedNotificationPushRespCmdId.getNumber(), XLPrivateChatRpc.MomentChangedNotificationPushResp.parser());

        // 讨论组变动消息通知
        parsers.put(CmdId.DiscussionChangedNotificationPushRespCmdId.getNumber(), XLPrivateChatRpc.DiscussionChangedNotificationPushResp.parser());

        // Another response-only push number from XLPrivateChatRpc.
        parsers.put(CmdId.PageNotificationPushRespCmdId.getNumber(), XLPrivateChatRpc.PageNotificationPushResp.parser());


        // Keyword search is a pair separate from the SearchUser pair in the user group.
        parsers.put(CmdId.SearchUserByKeywordReqCmdId.getNumber(), XLUserRpc.SearchUserByKeywordReq.parser());
        parsers.put(CmdId.SearchUserByKeywordRespCmdId.getNumber(), XLUserRpc.SearchUserByKeywordResp.parser());



        // 附近人打招呼
        parsers.put(CmdId.NearbyPeopleGreetNotificationPushRespCmdId.getNumber(), XLPrivateChatRpc.NearbyPeopleGreetNotificationPushResp.parser());

        // The migrate QR-code create and scan pairs are the last entries, both from XLLoginRpc.
        parsers.put(CmdId.CreateMigrateChatQrcodeReqCmdId.getNumber(), XLLoginRpc.CreateMigrateChatQrcodeReq.parser());
        parsers.put(CmdId.CreateMigrateChatQrcodeRespCmdId.getNumber(), XLLoginRpc.CreateMigrateChatQrcodeResp.parser());

        // The scan half of the migrate QR-code commands. It is registered after the create pair
        // but sorted by number inside the array.
        parsers.put(CmdId.ScanMigrateChatQrcodeReqCmdId.getNumber(), XLLoginRpc.ScanMigrateChatQrcodeReq.parser());
        parsers.put(CmdId.ScanMigrateChatQrcodeRespCmdId.getNumber(), XLLoginRpc.ScanMigrateChatQrcodeResp.parser());

    }

    /**
     * Recovers the command number for a parser. It finds the parser's slot among the values, then
     * reads the key stored in that slot. Parsers that were never registered cause a
     * RuntimeException instead of a default number.
     */
    public int getCmdIdByParser(Parser parser) {
        // SparseArray.indexOfValue scans linearly and compares with ==, so the exact registered
        // parser object must be passed. The result is an array index and not a command number,
        // despite the variable name. If one parser were stored under several keys, the scan would
        // stop at the lowest of them.
        int cmdId = this.parsers.indexOfValue(parser);
        // -1 is the not-found result of indexOfValue. No fallback number is tried, so the caller
        // sees an exception.
        if (cmdId == -1) {
            throw new RuntimeException("error： send msg type exception!!!");
        }

        // keyAt turns the index into the key stored in that slot. For example, passing
        // XLBaseRpc.HeartbeatReq.parser() finds its slot index i, and keyAt(i) returns the number
        // of HeartbeatReqCmdId.
        return this.parsers.keyAt(cmdId);
    }

    /**
     * Builds a readable multi-line label for logging. It shows the number in decimal and in hex,
     * then the class name of the parser registered under it. For an unregistered number, get
     * returns null, and the getClass call then throws a NullPointerException.
     */
    public  String describeCmd(int cmdId) {
        // Example: a registered number 4096 gives "\ncmdId: 4096(0x1000)\ncmdName: " plus the
        // parser's runtime class name. toHexString prints negative numbers in two's complement, so
        // -1 shows as 0xffffffff. The name shown is the parser's class, not the message class.
        return "\ncmdId: " + cmdId + "(0x" + Integer.toHexString(cmdId) +
                ")\ncmdName: " + parsers.get(cmdId).getClass().getName() + "\n";
    }

}
