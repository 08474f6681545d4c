/*
 * Maps string names to fixed int identifiers, each one a public static final int, so other code
 * can refer to a string by name and get a number back. The class holds nothing but these values
 * and has no methods, so callers only ever read fields. Most fields get their value on the
 * declaration line and are compile-time constants. The rest are declared blank and assigned once
 * in the static initializer at the end. The two kinds are mixed in one list, and a field's
 * position in that list does not fix its value.
 */
package com.yy.imui;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, but instances
 * serve no purpose because every member is static. Fields are read as R$string.Name, and the exact
 * name is the only key: two fields whose names differ only in letter case, such as Send and send,
 * are separate entries with separate values.
 */
public final class R$string {
    /**
     * ChatFileImageExpired, Photo, Save and AreYouSureClearHistory are declared ahead of the
     * alphabetical run but get their values in the static block: 2131820562, 2131820609,
     * 2131820631 and 2131820550. So AreYouSureClearHistory, though listed here, sits numerically
     * between AlreadyReject (2131820549) and AreYouSureDeleteAndExit (2131820551). To find which
     * field owns a value, search the static block as well as the declarations.
     */
    public static final int ChatFileImageExpired;
    public static final int Photo;
    public static final int Save;
    public static final int AreYouSureClearHistory;
    /**
     * A field initialized on its declaration line, like this one with 2131820544, is a constant
     * expression. The compiler copies the number into every class that reads it, and reading it
     * does not initialize this class. A changed value therefore reaches only those callers that
     * are recompiled against the new class.
     */
    public static final int Add = 2131820544;
    public static final int AddContact = 2131820545;
    public static final int AllPeople = 2131820546;
    public static final int AlreadyCancel = 2131820547;
    public static final int AlreadyCopy = 2131820548;
    public static final int AlreadyReject = 2131820549;
    public static final int AreYouSureDeleteAndExit = 2131820551;
    /**
     * Blank final whose value, 2131820552, comes from the static block. With its neighbours the
     * run is AreYouSureDeleteAndExit 2131820551, this field 2131820552, AtReferenceTips
     * 2131820553, Audio 2131820554 and Background 2131820555. The numbers stay consecutive even
     * though three of those five are assigned far below.
     */
    public static final int AreYouSureDeleteThisChat;
    public static final int AtReferenceTips;
    public static final int Audio;
    public static final int Background = 2131820555;
    public static final int BlockContact = 2131820556;
    public static final int BlockFail = 2131820557;
    public static final int BlockSuccess = 2131820558;
    public static final int Call = 2131820559;
    public static final int Camera = 2131820560;
    /**
     * Assigned 2131820561 in the static block. ChatFileImageExpired, declared at the top of the
     * class, takes 2131820562, and ChatLength on the next line takes 2131820563, which closes the
     * run.
     */
    public static final int ChatFileImageDownloadFail;
    public static final int ChatLength = 2131820563;
    public static final int ChatSearchSelectDate = 2131820564;
    public static final int ChatSearchSelectMember = 2131820565;
    public static final int ClearHistory;
    public static final int Contacts;
    public static final int ContactsCounts;
    public static final int ContactsFriend;
    public static final int Copy;
    public static final int DecryptMsgFail = 2131820571;
    public static final int Delete;
    public static final int DeleteChatFileConfirm = 2131820573;
    public static final int DepositSuccessNotification;
    /**
     * DepositSuccessNotification is blank and set to 2131820574, between DeleteChatFileConfirm
     * (2131820573) and DeselectAll (2131820575).
     */
    public static final int DeselectAll = 2131820575;
    public static final int DraftTips;
    public static final int EmptyContent = 2131820577;
    public static final int EncryptTips = 2131820578;
    public static final int EndCall = 2131820579;
    public static final int FileDownload = 2131820580;
    public static final int Forward;
    public static final int FriendAdded = 2131820582;
    public static final int FriendRequest = 2131820583;
    /**
     * Friends (2131820584) and lowercase friends further down (2131820818) are different fields
     * because Java names are case-sensitive. Picking the wrong one still compiles but yields a
     * different number.
     */
    public static final int Friends = 2131820584;
    public static final int GifImage;
    public static final int GoSetting = 2131820586;
    public static final int HoldToTalk = 2131820587;
    public static final int ImageExpired = 2131820588;
    public static final int InputHint = 2131820589;
    public static final int KickOutInputTips;
    public static final int Location = 2131820591;
    public static final int LoosenCancelSend;
    public static final int MergeForward = 2131820593;
    public static final int MsgWasRecalled;
    public static final int Multiple;
    public static final int MyQrCode = 2131820596;
    public static final int NetworkNotAvailable = 2131820598;
    public static final int NewChat = 2131820599;
    public static final int OneByOneForward = 2131820600;
    public static final int OtherAlreadyCancel = 2131820601;
    public static final int OtherAlreadyReject = 2131820602;
    public static final int OtherEndCall = 2131820603;
    public static final int OtherNoAnswer = 2131820604;
    public static final int OtherNotBeArroundTryLater = 2131820605;
    public static final int PermissionNoAudio = 2131820607;
    public static final int PhoneNumShow = 2131820608;
    public static final int QrCode = 2131820610;
    public static final int QrCodeCanNotRecognized = 2131820611;
    public static final int QrCodeError = 2131820612;
    public static final int QrCodeIdentifying = 2131820613;
    public static final int RMB = 2131820614;
    /**
     * Recall and RecallDetail are blank and take 2131820615 and 2131820616. RecallTip, also blank,
     * takes 2131820622, which fits between RecallMessageTipsTwo (2131820621) and Recalling
     * (2131820623).
     */
    public static final int Recall;
    public static final int RecallDetail;
    public static final int RecallExpired = 2131820617;
    public static final int RecallFail = 2131820618;
    public static final int RecallMessageTipsOne = 2131820619;
    public static final int RecallMessageTipsSharing = 2131820620;
    public static final int RecallMessageTipsTwo = 2131820621;
    public static final int RecallTip;
    public static final int Recalling = 2131820623;
    public static final int ReceiveTime = 2131820624;
    public static final int RecentChat = 2131820625;
    public static final int RedPacket = 2131820626;
    public static final int RefundTime = 2131820627;
    public static final int Reply;
    public static final int ReplyReferenceTips;
    public static final int RequestTimeout = 2131820630;
    /**
     * Save at the top of the class takes 2131820631. This field takes 2131820632, SaveFail
     * 2131820633 and SaveSuccess 2131820635, all from the static block. SaveFailTryLater, set here
     * at 2131820634, fills the one number between them.
     */
    public static final int SaveExpression;
    public static final int SaveFail;
    public static final int SaveFailTryLater = 2131820634;
    public static final int SaveSuccess;
    public static final int SelectAll = 2131820636;
    public static final int SelectChat = 2131820637;
    /**
     * Send holds 2131820638 while lowercase send holds 2131821045. As with Friends and friends,
     * the compiler will not catch a mix-up between the two.
     */
    public static final int Send = 2131820638;
    public static final int SensitiveWordHint = 2131820639;
    /**
     * SetRead and SetUnread are blank and get 2131820640 and 2131820641, between SensitiveWordHint
     * (2131820639) and Share (2131820642).
     */
    public static final int SetRead;
    public static final int SetUnread;
    public static final int Share = 2131820642;
    public static final int StrangerTips = 2131820643;
    /**
     * Transfer is blank and set to 2131820644 in the static block, one below Transfer2 at
     * 2131820645. Nothing in this class links the two beyond those adjacent numbers.
     */
    public static final int Transfer;
    public static final int Transfer2 = 2131820645;
    public static final int TransferAlreadyBeReceived = 2131820646;
    public static final int TransferAlreadyReceive = 2131820647;
    public static final int TransferRefund;
    public static final int TransferRefundExpired = 2131820649;
    public static final int TransferTime = 2131820650;
    public static final int TransferTo = 2131820651;
    public static final int TransferToFriend = 2131820652;
    public static final int TransferToYou = 2131820653;
    public static final int UnblockFail = 2131820654;
    public static final int UnknownTypeMsg;
    public static final int UnknownTypeMsgClickableText = 2131820656;
    public static final int UpglideCancelSend;
    public static final int ViewDetail = 2131820658;
    public static final int Wait_Receiver = 2131820659;
    public static final int Yesterday = 2131820660;
    public static final int YouCanChatWithSomeoneTips;
    public static final int YouCanTalk;
    /**
     * The abc_ fields form an unbroken run of twenty-seven fields from 2131820663 to 2131820689,
     * each one above the previous and all set at declaration. No unused number lies between them
     * for a new field.
     */
    public static final int abc_action_bar_home_description = 2131820663;
    public static final int abc_action_bar_up_description = 2131820664;
    public static final int abc_action_menu_overflow_description = 2131820665;
    public static final int abc_action_mode_done = 2131820666;
    public static final int abc_activity_chooser_view_see_all = 2131820667;
    public static final int abc_activitychooserview_choose_application = 2131820668;
    public static final int abc_capital_off = 2131820669;
    public static final int abc_capital_on = 2131820670;
    public static final int abc_menu_alt_shortcut_label = 2131820671;
    public static final int abc_menu_ctrl_shortcut_label = 2131820672;
    public static final int abc_menu_delete_shortcut_label = 2131820673;
    public static final int abc_menu_enter_shortcut_label = 2131820674;
    public static final int abc_menu_function_shortcut_label = 2131820675;
    public static final int abc_menu_meta_shortcut_label = 2131820676;
    public static final int abc_menu_shift_shortcut_label = 2131820677;
    public static final int abc_menu_space_shortcut_label = 2131820678;
    public static final int abc_menu_sym_shortcut_label = 2131820679;
    public static final int abc_prepend_shortcut_label = 2131820680;
    public static final int abc_search_hint = 2131820681;
    public static final int abc_searchview_description_clear = 2131820682;
    public static final int abc_searchview_description_query = 2131820683;
    public static final int abc_searchview_description_search = 2131820684;
    public static final int abc_searchview_description_submit = 2131820685;
    public static final int abc_searchview_description_voice = 2131820686;
    public static final int abc_shareactionprovider_share_with = 2131820687;
    public static final int abc_shareactionprovider_share_with_application = 2131820688;
    public static final int abc_toolbar_collapse_description = 2131820689;
    public static final int accept;
    public static final int addFriend;
    public static final int add_exist_contact = 2131820698;
    public static final int add_friend_notify_detail = 2131820699;
    public static final int add_friend_xianliaoid = 2131820700;
    public static final int add_to_mobile_book = 2131820701;
    public static final int agree_check = 2131820708;
    public static final int all_picture = 2131820709;
    public static final int all_video = 2131820710;
    public static final int alreadyAddFriend = 2131820711;
    public static final int appAssistant = 2131820713;
    public static final int app_name = 2131820714;
    public static final int appbar_scrolling_view_behavior = 2131820716;
    public static final int apply_friend = 2131820718;
    /**
     * The four audioPlaymode fields are blank and receive 2131820720 through 2131820723 in the
     * static block. The numbers follow the order declared here: A and B first, then TipsA and
     * TipsB.
     */
    public static final int audioPlaymodeA;
    public static final int audioPlaymodeB;
    public static final int audioPlaymodeTipsA;
    public static final int audioPlaymodeTipsB;
    public static final int bottom_sheet_behavior = 2131820735;
    public static final int bottomsheet_action_expand_halfway = 2131820736;
    public static final int call_up = 2131820737;
    /**
     * Blank final set to 2131820738 in the static block, which places it between call_up
     * (2131820737) and cannot_open_page (2131820740).
     */
    public static final int cancel;
    public static final int cannot_open_page = 2131820740;
    public static final int character_counter_content_description = 2131820756;
    public static final int character_counter_overflowed_content_description = 2131820757;
    public static final int character_counter_pattern = 2131820758;
    public static final int chatDate = 2131820760;
    public static final int chatFullDate = 2131820761;
    public static final int chip_text = 2131820762;
    public static final int clear_text_end_icon_content_description = 2131820766;
    public static final int collection;
    public static final int confirm = 2131820768;
    public static final int connectDialog;
    public static final int connectFailed;
    public static final int copy_phone = 2131820774;
    public static final int create_new_contact = 2131820777;
    public static final int deleteFriend = 2131820780;
    public static final int deleteFriendHint = 2131820781;
    public static final int error_icon_content_description = 2131820799;
    public static final int exposed_dropdown_menu_content_description = 2131820800;
    public static final int fab_transformation_scrim_behavior = 2131820801;
    public static final int fab_transformation_sheet_behavior = 2131820802;
    public static final int find_record_none = 2131820804;
    public static final int find_record_none2 = 2131820805;
    public static final int finish = 2131820806;
    public static final int formatDateAtTime = 2131820810;
    public static final int formatterDay24H = 2131820811;
    public static final int formatterMonth = 2131820812;
    public static final int formatterMonthYear = 2131820813;
    public static final int formatterWeek24H = 2131820814;
    public static final int formatterYear24H = 2131820815;
    public static final int formatterYearMax = 2131820816;
    public static final int friends = 2131820818;
    public static final int from_invite = 2131820819;
    public static final int from_link = 2131820820;
    public static final int from_qrcode = 2131820821;
    public static final int from_soogif = 2131820822;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820831;
    public static final int icon_content_description = 2131820839;
    public static final int image_crop = 2131820842;
    public static final int image_video = 2131820843;
    public static final int ip_folder_image_count = 2131820851;
    public static final int ip_folder_video_count = 2131820852;
    public static final int ip_origin_size = 2131820853;
    public static final int ip_preview_count = 2131820854;
    public static final int ip_preview_image_count = 2131820855;
    public static final int ip_select_complete = 2131820856;
    public static final int ip_select_complete_suffix = 2131820857;
    public static final int ip_select_limit = 2131820858;
    /**
     * Blank and set to 2131820859, between ip_select_limit (2131820858) and
     * item_view_role_description (2131820860).
     */
    public static final int is_added_you;
    public static final int item_view_role_description = 2131820860;
    public static final int known = 2131820862;
    public static final int load_fail = 2131820865;
    public static final int loading = 2131820867;
    public static final int loadingDialog = 2131820868;
    public static final int material_clock_display_divider = 2131820876;
    public static final int material_clock_toggle_content_description = 2131820877;
    public static final int material_hour_selection = 2131820878;
    public static final int material_hour_suffix = 2131820879;
    public static final int material_minute_selection = 2131820880;
    public static final int material_minute_suffix = 2131820881;
    public static final int material_slider_range_end = 2131820882;
    public static final int material_slider_range_start = 2131820883;
    public static final int material_timepicker_am = 2131820884;
    public static final int material_timepicker_clock_mode_description = 2131820885;
    public static final int material_timepicker_hour = 2131820886;
    public static final int material_timepicker_minute = 2131820887;
    public static final int material_timepicker_pm = 2131820888;
    public static final int material_timepicker_select_time = 2131820889;
    public static final int material_timepicker_text_input_mode_description = 2131820890;
    public static final int max_select_count_picture_tip = 2131820891;
    public static final int max_select_count_video_tip = 2131820892;
    public static final int message = 2131820893;
    /**
     * The mtrl_ fields are thirty-five fields running from 2131820899 to 2131820933 without a gap,
     * all assigned at declaration. muteNotification, declared right after them, is blank and takes
     * the next number, 2131820934.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820899;
    public static final int mtrl_chip_close_icon_content_description = 2131820900;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820901;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820902;
    public static final int mtrl_picker_a11y_next_month = 2131820903;
    public static final int mtrl_picker_a11y_prev_month = 2131820904;
    public static final int mtrl_picker_announce_current_selection = 2131820905;
    public static final int mtrl_picker_cancel = 2131820906;
    public static final int mtrl_picker_confirm = 2131820907;
    public static final int mtrl_picker_date_header_selected = 2131820908;
    public static final int mtrl_picker_date_header_title = 2131820909;
    public static final int mtrl_picker_date_header_unselected = 2131820910;
    public static final int mtrl_picker_day_of_week_column_header = 2131820911;
    public static final int mtrl_picker_invalid_format = 2131820912;
    public static final int mtrl_picker_invalid_format_example = 2131820913;
    public static final int mtrl_picker_invalid_format_use = 2131820914;
    public static final int mtrl_picker_invalid_range = 2131820915;
    public static final int mtrl_picker_navigate_to_year_description = 2131820916;
    public static final int mtrl_picker_out_of_range = 2131820917;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820918;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820919;
    public static final int mtrl_picker_range_header_selected = 2131820920;
    public static final int mtrl_picker_range_header_title = 2131820921;
    public static final int mtrl_picker_range_header_unselected = 2131820922;
    public static final int mtrl_picker_save = 2131820923;
    public static final int mtrl_picker_text_input_date_hint = 2131820924;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820925;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820926;
    public static final int mtrl_picker_text_input_day_abbr = 2131820927;
    public static final int mtrl_picker_text_input_month_abbr = 2131820928;
    public static final int mtrl_picker_text_input_year_abbr = 2131820929;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820930;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820931;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820932;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820933;
    public static final int muteNotification;
    public static final int nav_app_bar_navigate_up_description = 2131820936;
    public static final int nav_app_bar_open_drawer_description = 2131820937;
    public static final int newFriend = 2131820942;
    public static final int new_friends = 2131820944;
    public static final int no_data = 2131820950;
    public static final int no_more = 2131820951;
    public static final int no_new_moments = 2131820953;
    public static final int not_netWork = 2131820955;
    /**
     * num_item and ok are blank and get the adjacent values 2131820957 and 2131820958 in the
     * static block. on_call, declared after them, follows at 2131820961.
     */
    public static final int num_item;
    public static final int ok;
    public static final int on_call = 2131820961;
    public static final int on_calling = 2131820962;
    public static final int original_picture = 2131820965;
    public static final int password_toggle_content_description = 2131820967;
    public static final int path_password_eye = 2131820968;
    public static final int path_password_eye_mask_strike_through = 2131820969;
    public static final int path_password_eye_mask_visible = 2131820970;
    public static final int path_password_strike_through = 2131820971;
    public static final int phone = 2131820987;
    public static final int picture = 2131820996;
    public static final int preview = 2131820997;
    public static final int preview_num = 2131820998;
    /**
     * Blank and set to 2131821017 in the static block, so its number comes before reedit
     * (2131821019), the next field declared.
     */
    public static final int record_too_short;
    public static final int reedit = 2131821019;
    public static final int reload = 2131821021;
    public static final int request_add_you;
    public static final int request_per = 2131821023;
    public static final int scanQr = 2131821029;
    public static final int searchHistory = 2131821030;
    public static final int search_menu_title = 2131821031;
    public static final int select = 2131821033;
    public static final int select_msg_copy_error_tips = 2131821035;
    public static final int select_msg_copy_tips = 2131821036;
    public static final int select_msg_delete_success_tips = 2131821037;
    public static final int select_msg_delete_tips = 2131821038;
    public static final int select_msg_resend_error_tips = 2131821039;
    public static final int select_msg_resend_error_tips2 = 2131821040;
    public static final int select_msg_restrict_tips;
    public static final int select_msg_tips = 2131821042;
    public static final int select_picture = 2131821043;
    public static final int select_video = 2131821044;
    public static final int send = 2131821045;
    public static final int sendFailTipsPrivate;
    public static final int sendMessage = 2131821047;
    public static final int send_count = 2131821048;
    public static final int send_empty = 2131821049;
    public static final int setRemark = 2131821057;
    public static final int status_bar_notification_info_overflow = 2131821068;
    public static final int system_upgrade = 2131821073;
    public static final int system_upgrade_hint = 2131821074;
    public static final int system_upgrade_loading = 2131821075;
    public static final int to_reopen_phone = 2131821083;
    public static final int transferSearchHint = 2131821095;
    public static final int transfer_received;
    public static final int unread_msg = 2131821102;
    public static final int unread_msg_tips = 2131821103;
    public static final int unstable_network = 2131821104;
    public static final int unsupport_msg_type = 2131821105;
    public static final int update_avatar_fail = 2131821107;
    public static final int uploading_avatar = 2131821108;
    public static final int video_length = 2131821114;
    /**
     * web carries 2131821119, the largest value in the class, and is the last field declared.
     * Declaration order and numeric order agree here, but the blank fields show that they need
     * not.
     */
    public static final int web = 2131821119;

    static {
        // The static initializer runs once, when the class is first initialized, for instance on
        // the first read of one of the blank fields, and gives each blank final exactly one value.
        // Java rejects the class if a blank final is left unassigned or assigned twice. These
        // fields are not constant expressions, so they cannot serve as switch case labels, and
        // callers read them at run time instead of getting a copy made at compile time.
        AreYouSureClearHistory = 2131820550;
        AreYouSureDeleteThisChat = 2131820552;
        AtReferenceTips = 2131820553;
        Audio = 2131820554;
        ChatFileImageDownloadFail = 2131820561;
        ChatFileImageExpired = 2131820562;
        ClearHistory = 2131820566;
        Contacts = 2131820567;
        ContactsCounts = 2131820568;
        ContactsFriend = 2131820569;
        Copy = 2131820570;
        Delete = 2131820572;
        DepositSuccessNotification = 2131820574;
        DraftTips = 2131820576;
        Forward = 2131820581;
        GifImage = 2131820585;
        KickOutInputTips = 2131820590;
        LoosenCancelSend = 2131820592;
        MsgWasRecalled = 2131820594;
        Multiple = 2131820595;
        Photo = 2131820609;
        Recall = 2131820615;
        RecallDetail = 2131820616;
        RecallTip = 2131820622;
        Reply = 2131820628;
        ReplyReferenceTips = 2131820629;
        Save = 2131820631;
        SaveExpression = 2131820632;
        SaveFail = 2131820633;
        SaveSuccess = 2131820635;
        SetRead = 2131820640;
        SetUnread = 2131820641;
        Transfer = 2131820644;
        TransferRefund = 2131820648;
        UnknownTypeMsg = 2131820655;
        UpglideCancelSend = 2131820657;
        YouCanChatWithSomeoneTips = 2131820661;
        YouCanTalk = 2131820662;
        accept = 2131820691;
        addFriend = 2131820695;
        audioPlaymodeA = 2131820720;
        audioPlaymodeB = 2131820721;
        audioPlaymodeTipsA = 2131820722;
        audioPlaymodeTipsB = 2131820723;
        cancel = 2131820738;
        collection = 2131820767;
        connectDialog = 2131820771;
        connectFailed = 2131820772;
        is_added_you = 2131820859;
        muteNotification = 2131820934;
        num_item = 2131820957;
        ok = 2131820958;
        record_too_short = 2131821017;
        request_add_you = 2131821022;
        select_msg_restrict_tips = 2131821041;
        sendFailTipsPrivate = 2131821046;
        // transfer_received is the last blank field assigned, at 2131821097. The assignments in
        // this block go in ascending numeric order, from 2131820550 for AreYouSureClearHistory up
        // to this one, which differs from the order the fields are declared in.
        transfer_received = 2131821097;
    }
}
