package com.yy.eco;

public final class R {

    public static final class string {

        public static final int Add = 2131820544;

        public static final int AddContact = 2131820545;

        public static final int AllPeople = 2131820546;

        public static final int AlreadyCancel = 2131820547;

        public static final int AlreadyCopy = 2131820548;

        public static final int AlreadyReject = 2131820549;

        public static final int AreYouSureClearHistory = 2131820550;

        public static final int AreYouSureDeleteAndExit = 2131820551;

        public static final int AreYouSureDeleteThisChat = 2131820552;

        public static final int AtReferenceTips = 2131820553;

        public static final int Audio = 2131820554;

        public static final int Background = 2131820555;

        public static final int BlockContact = 2131820556;

        public static final int BlockFail = 2131820557;

        public static final int BlockSuccess = 2131820558;

        public static final int Call = 2131820559;

        public static final int Camera = 2131820560;

        public static final int ChatFileImageDownloadFail = 2131820561;

        public static final int ChatFileImageExpired = 2131820562;

        public static final int ChatLength = 2131820563;

        public static final int ChatSearchSelectDate = 2131820564;

        public static final int ChatSearchSelectMember = 2131820565;

        public static final int ClearHistory = 2131820566;

        public static final int Contacts = 2131820567;

        public static final int ContactsCounts = 2131820568;

        public static final int ContactsFriend = 2131820569;

        public static final int Copy = 2131820570;

        public static final int DecryptMsgFail = 2131820571;

        public static final int Delete = 2131820572;

        public static final int DeleteChatFileConfirm = 2131820573;

        public static final int DepositSuccessNotification = 2131820574;

        public static final int DeselectAll = 2131820575;

        public static final int DraftTips = 2131820576;

        public static final int EmptyContent = 2131820577;

        public static final int EncryptTips = 2131820578;

        public static final int EndCall = 2131820579;

        public static final int FileDownload = 2131820580;

        public static final int Forward = 2131820581;

        public static final int FriendAdded = 2131820582;

        public static final int FriendRequest = 2131820583;

        public static final int Friends = 2131820584;

        public static final int GifImage = 2131820585;

        public static final int GoSetting = 2131820586;

        public static final int HoldToTalk = 2131820587;

        public static final int ImageExpired = 2131820588;

        public static final int InputHint = 2131820589;

        public static final int KickOutInputTips = 2131820590;

        public static final int Location = 2131820591;

        public static final int LoosenCancelSend = 2131820592;

        public static final int MergeForward = 2131820593;

        public static final int MsgWasRecalled = 2131820594;

        public static final int Multiple = 2131820595;

        public static final int MyQrCode = 2131820596;

        public static final int Name = 2131820597;

        public static final int NetworkNotAvailable = 2131820598;

        public static final int NewChat = 2131820599;

        public static final int OneByOneForward = 2131820600;

        public static final int OtherAlreadyCancel = 2131820601;

        public static final int OtherAlreadyReject = 2131820602;

        public static final int OtherEndCall = 2131820603;

        public static final int OtherNoAnswer = 2131820604;

        public static final int OtherNotBeArroundTryLater = 2131820605;

        public static final int PermissionLocation = 2131820606;

        public static final int PermissionNoAudio = 2131820607;

        public static final int PhoneNumShow = 2131820608;

        public static final int Photo = 2131820609;

        public static final int QrCode = 2131820610;

        public static final int QrCodeCanNotRecognized = 2131820611;

        public static final int QrCodeError = 2131820612;

        public static final int QrCodeIdentifying = 2131820613;

        public static final int RMB = 2131820614;

        public static final int Recall = 2131820615;

        public static final int RecallDetail = 2131820616;

        public static final int RecallExpired = 2131820617;

        public static final int RecallFail = 2131820618;

        public static final int RecallMessageTipsOne = 2131820619;

        public static final int RecallMessageTipsSharing = 2131820620;

        public static final int RecallMessageTipsTwo = 2131820621;

        public static final int RecallTip = 2131820622;

        public static final int Recalling = 2131820623;

        public static final int ReceiveTime = 2131820624;

        public static final int RecentChat = 2131820625;

        public static final int RedPacket = 2131820626;

        public static final int RefundTime = 2131820627;

        public static final int Reply = 2131820628;

        public static final int ReplyReferenceTips = 2131820629;

        public static final int RequestTimeout = 2131820630;

        public static final int Save = 2131820631;

        public static final int SaveExpression = 2131820632;

        public static final int SaveFail = 2131820633;

        public static final int SaveFailTryLater = 2131820634;

        public static final int SaveSuccess = 2131820635;

        public static final int SelectAll = 2131820636;

        public static final int SelectChat = 2131820637;

        public static final int Send = 2131820638;

        public static final int SensitiveWordHint = 2131820639;

        public static final int SetRead = 2131820640;

        public static final int SetUnread = 2131820641;

        public static final int Share = 2131820642;

        public static final int StrangerTips = 2131820643;

        public static final int Transfer = 2131820644;

        public static final int Transfer2 = 2131820645;

        public static final int TransferAlreadyBeReceived = 2131820646;

        public static final int TransferAlreadyReceive = 2131820647;

        public static final int TransferRefund = 2131820648;

        public static final int TransferRefundExpired = 2131820649;

        public static final int TransferTime = 2131820650;

        public static final int TransferTo = 2131820651;

        public static final int TransferToFriend = 2131820652;

        public static final int TransferToYou = 2131820653;

        public static final int UnblockFail = 2131820654;

        public static final int UnknownTypeMsg = 2131820655;

        public static final int UnknownTypeMsgClickableText = 2131820656;

        public static final int UpglideCancelSend = 2131820657;

        public static final int ViewDetail = 2131820658;

        public static final int Wait_Receiver = 2131820659;

        public static final int Yesterday = 2131820660;

        public static final int YouCanChatWithSomeoneTips = 2131820661;

        public static final int YouCanTalk = 2131820662;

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

        public static final int about = 2131820690;

        public static final int accept = 2131820691;

        public static final int add = 2131820692;

        public static final int addCard = 2131820693;

        public static final int addCardTip = 2131820694;

        public static final int addFriend = 2131820695;

        public static final int addRemark = 2131820696;

        public static final int addRemarkTip = 2131820697;

        public static final int add_exist_contact = 2131820698;

        public static final int add_friend_notify_detail = 2131820699;

        public static final int add_friend_xianliaoid = 2131820700;

        public static final int add_to_mobile_book = 2131820701;

        public static final int agentRecharge = 2131820702;

        public static final int agentRechargeTip = 2131820703;

        public static final int agentWithdraw = 2131820704;

        public static final int agentWithdraw2 = 2131820705;

        public static final int agentWithdrawNotice = 2131820706;

        public static final int agreePayProto = 2131820707;

        public static final int agree_check = 2131820708;

        public static final int all_picture = 2131820709;

        public static final int all_video = 2131820710;

        public static final int alreadyAddFriend = 2131820711;

        public static final int amountTip = 2131820712;

        public static final int appAssistant = 2131820713;

        public static final int app_name = 2131820714;

        public static final int app_prompt = 2131820715;

        public static final int appbar_scrolling_view_behavior = 2131820716;

        public static final int applyAccount = 2131820717;

        public static final int apply_friend = 2131820718;

        public static final int audioPermission = 2131820719;

        public static final int audioPlaymodeA = 2131820720;

        public static final int audioPlaymodeB = 2131820721;

        public static final int audioPlaymodeTipsA = 2131820722;

        public static final int audioPlaymodeTipsB = 2131820723;

        public static final int audioTip = 2131820724;

        public static final int avatar = 2131820725;

        public static final int balance = 2131820726;

        public static final int balanceKs = 2131820727;

        public static final int balanceWithNum = 2131820728;

        public static final int bankCard = 2131820729;

        public static final int bankTypeTip = 2131820730;

        public static final int bill = 2131820731;

        public static final int billHistory = 2131820732;

        public static final int bindCard = 2131820733;

        public static final int bindYouCard = 2131820734;

        public static final int bottom_sheet_behavior = 2131820735;

        public static final int bottomsheet_action_expand_halfway = 2131820736;

        public static final int call_up = 2131820737;

        public static final int cancel = 2131820738;

        public static final int cancelOrder = 2131820739;

        public static final int cannot_open_page = 2131820740;

        public static final int cardNumber = 2131820741;

        public static final int cardNumberTip = 2131820742;

        public static final int cardType = 2131820743;

        public static final int cardholder = 2131820744;

        public static final int certificate = 2131820745;

        public static final int changPsd = 2131820746;

        public static final int changeLoginPassword = 2131820747;

        public static final int changeMobileNum = 2131820748;

        public static final int changeNewPaymentSuccess = 2131820749;

        public static final int changeOkpayAccount = 2131820750;

        public static final int changePhoneNumber = 2131820751;

        public static final int changeSex = 2131820752;

        public static final int changeSexSuccess = 2131820753;

        public static final int change_identity_information = 2131820754;

        public static final int change_identity_information_tip = 2131820755;

        public static final int character_counter_content_description = 2131820756;

        public static final int character_counter_overflowed_content_description = 2131820757;

        public static final int character_counter_pattern = 2131820758;

        public static final int chat = 2131820759;

        public static final int chatDate = 2131820760;

        public static final int chatFullDate = 2131820761;

        public static final int chip_text = 2131820762;

        public static final int chooseBank = 2131820763;

        public static final int choose_from_photos = 2131820764;

        public static final int clearAmount = 2131820765;

        public static final int clear_text_end_icon_content_description = 2131820766;

        public static final int collection = 2131820767;

        public static final int confirm = 2131820768;

        public static final int confirmationCode = 2131820769;

        public static final int confirmationLogin = 2131820770;

        public static final int connectDialog = 2131820771;

        public static final int connectFailed = 2131820772;

        public static final int contacts = 2131820773;

        public static final int copy_phone = 2131820774;

        public static final int createOkpayAccount = 2131820775;

        public static final int createOkpayAccountNow = 2131820776;

        public static final int create_new_contact = 2131820777;

        public static final int curPhoneNumber = 2131820778;

        public static final int cv_app_name = 2131820779;

        public static final int deleteFriend = 2131820780;

        public static final int deleteFriendHint = 2131820781;

        public static final int email = 2131820782;

        public static final int enterAccountTip = 2131820783;

        public static final int enterConfirmationCode = 2131820784;

        public static final int enterEmail = 2131820785;

        public static final int enterNewPaymentPsd = 2131820786;

        public static final int enterNewPaymentPsdAgain = 2131820787;

        public static final int enterNewPaymentPsdErr = 2131820788;

        public static final int enterNickname = 2131820789;

        public static final int enterPasswordTip = 2131820790;

        public static final int enterPhone = 2131820791;

        public static final int enterPsdLeftTimes = 2131820792;

        public static final int enterRechargeAmount = 2131820793;

        public static final int enterTransferAmount = 2131820794;

        public static final int enterVerificationCode = 2131820795;

        public static final int enterWithdrawAmount = 2131820796;

        public static final int enter_license_number = 2131820797;

        public static final int enter_name = 2131820798;

        public static final int error_icon_content_description = 2131820799;

        public static final int exposed_dropdown_menu_content_description = 2131820800;

        public static final int fab_transformation_scrim_behavior = 2131820801;

        public static final int fab_transformation_sheet_behavior = 2131820802;

        public static final int female = 2131820803;

        public static final int find_record_none = 2131820804;

        public static final int find_record_none2 = 2131820805;

        public static final int finish = 2131820806;

        public static final int forgetPayPassword = 2131820807;

        public static final int forgetPayPsd = 2131820808;

        public static final int forget_your_password = 2131820809;

        public static final int formatDateAtTime = 2131820810;

        public static final int formatterDay24H = 2131820811;

        public static final int formatterMonth = 2131820812;

        public static final int formatterMonthYear = 2131820813;

        public static final int formatterWeek24H = 2131820814;

        public static final int formatterYear24H = 2131820815;

        public static final int formatterYearMax = 2131820816;

        public static final int fri = 2131820817;

        public static final int friends = 2131820818;

        public static final int from_invite = 2131820819;

        public static final int from_link = 2131820820;

        public static final int from_qrcode = 2131820821;

        public static final int from_soogif = 2131820822;

        public static final int get = 2131820823;

        public static final int getMoney = 2131820824;

        public static final int get_code = 2131820825;

        public static final int goBankAccount = 2131820826;

        public static final int gps_disable = 2131820827;

        public static final int health = 2131820828;

        public static final int hello_blank_fragment = 2131820829;

        public static final int helpFeed = 2131820830;

        public static final int hide_bottom_view_on_scroll_behavior = 2131820831;

        public static final int home = 2131820832;

        public static final int howAgentWithdraw = 2131820833;

        public static final int howAgentWithdrawTip = 2131820834;

        public static final int howRechargeNearby = 2131820835;

        public static final int howRechargePay = 2131820836;

        public static final int howWithdraw = 2131820837;

        public static final int howWithdrawTip = 2131820838;

        public static final int icon_content_description = 2131820839;

        public static final int identityCard = 2131820840;

        public static final int ijkplayer_dummy = 2131820841;

        public static final int image_crop = 2131820842;

        public static final int image_video = 2131820843;

        public static final int important_infos = 2131820844;

        public static final int inputReceiverTip = 2131820845;

        public static final int input_new_psd = 2131820846;

        public static final int input_new_psd_again = 2131820847;

        public static final int input_pay_psd = 2131820848;

        public static final int input_pay_psd_verify = 2131820849;

        public static final int input_psd = 2131820850;

        public static final int ip_folder_image_count = 2131820851;

        public static final int ip_folder_video_count = 2131820852;

        public static final int ip_origin_size = 2131820853;

        public static final int ip_preview_count = 2131820854;

        public static final int ip_preview_image_count = 2131820855;

        public static final int ip_select_complete = 2131820856;

        public static final int ip_select_complete_suffix = 2131820857;

        public static final int ip_select_limit = 2131820858;

        public static final int is_added_you = 2131820859;

        public static final int item_view_role_description = 2131820860;

        public static final int jump_ad = 2131820861;

        public static final int known = 2131820862;

        public static final int license_number = 2131820863;

        public static final int load_end = 2131820864;

        public static final int load_fail = 2131820865;

        public static final int load_failed = 2131820866;

        public static final int loading = 2131820867;

        public static final int loadingDialog = 2131820868;

        public static final int login = 2131820869;

        public static final int loginTip = 2131820870;

        public static final int loginTxtTip = 2131820871;

        public static final int logout = 2131820872;

        public static final int logout_title = 2131820873;

        public static final int male = 2131820874;

        public static final int map = 2131820875;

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

        public static final int mine = 2131820894;

        public static final int modify = 2131820895;

        public static final int modifyPayPsd = 2131820896;

        public static final int mon = 2131820897;

        public static final int movement = 2131820898;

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

        public static final int muteNotification = 2131820934;

        public static final int my = 2131820935;

        public static final int nav_app_bar_navigate_up_description = 2131820936;

        public static final int nav_app_bar_open_drawer_description = 2131820937;

        public static final int navigation = 2131820938;

        public static final int nearby = 2131820939;

        public static final int nearbyAgency = 2131820940;

        public static final int nearbyAgent = 2131820941;

        public static final int newFriend = 2131820942;

        public static final int newPsdTip = 2131820943;

        public static final int new_friends = 2131820944;

        public static final int new_psd = 2131820945;

        public static final int next = 2131820946;

        public static final int nickname = 2131820947;

        public static final int noBankTip = 2131820948;

        public static final int noGetMoney = 2131820949;

        public static final int no_data = 2131820950;

        public static final int no_more = 2131820951;

        public static final int no_net = 2131820952;

        public static final int no_new_moments = 2131820953;

        public static final int no_url = 2131820954;

        public static final int not_netWork = 2131820955;

        public static final int novice = 2131820956;

        public static final int num_item = 2131820957;

        public static final int ok = 2131820958;

        public static final int okpayProtocol = 2131820959;

        public static final int old_psd = 2131820960;

        public static final int on_call = 2131820961;

        public static final int on_calling = 2131820962;

        public static final int openAccount = 2131820963;

        public static final int originalPayPwdErrorTips = 2131820964;

        public static final int original_picture = 2131820965;

        public static final int passwordLogin = 2131820966;

        public static final int password_toggle_content_description = 2131820967;

        public static final int path_password_eye = 2131820968;

        public static final int path_password_eye_mask_strike_through = 2131820969;

        public static final int path_password_eye_mask_visible = 2131820970;

        public static final int path_password_strike_through = 2131820971;

        public static final int pay = 2131820972;

        public static final int pay2Agent = 2131820973;

        public static final int payAmount = 2131820974;

        public static final int payAmountTip = 2131820975;

        public static final int payMoney = 2131820976;

        public static final int payOrder = 2131820977;

        public static final int payOrderTip = 2131820978;

        public static final int payProto = 2131820979;

        public static final int payPwdErrorTips = 2131820980;

        public static final int payRecharge = 2131820981;

        public static final int payWithdraw = 2131820982;

        public static final int permission_camera = 2131820983;

        public static final int permission_storage = 2131820984;

        public static final int personalInfo = 2131820985;

        public static final int petShareTip = 2131820986;

        public static final int phone = 2131820987;

        public static final int pickerview_cancel = 2131820988;

        public static final int pickerview_day = 2131820989;

        public static final int pickerview_hours = 2131820990;

        public static final int pickerview_minutes = 2131820991;

        public static final int pickerview_month = 2131820992;

        public static final int pickerview_seconds = 2131820993;

        public static final int pickerview_submit = 2131820994;

        public static final int pickerview_year = 2131820995;

        public static final int picture = 2131820996;

        public static final int preview = 2131820997;

        public static final int preview_num = 2131820998;

        public static final int privacy = 2131820999;

        public static final int qrCode = 2131821000;

        public static final int read_nums = 2131821001;

        public static final int reaise_pet = 2131821002;

        public static final int realAuthentication = 2131821003;

        public static final int realAuthentication2 = 2131821004;

        public static final int receive = 2131821005;

        public static final int receiverAmount = 2131821006;

        public static final int receiverTip = 2131821007;

        public static final int recent = 2131821008;

        public static final int recharge = 2131821009;

        public static final int rechargeAmount = 2131821010;

        public static final int rechargeBank = 2131821011;

        public static final int rechargeBankTip = 2131821012;

        public static final int rechargeMethod = 2131821013;

        public static final int rechargeQr = 2131821014;

        public static final int rechargeSuccess = 2131821015;

        public static final int rechargeTip = 2131821016;

        public static final int record_too_short = 2131821017;

        public static final int redPacket = 2131821018;

        public static final int reedit = 2131821019;

        public static final int registerNow = 2131821020;

        public static final int reload = 2131821021;

        public static final int request_add_you = 2131821022;

        public static final int request_per = 2131821023;

        public static final int reset_psw = 2131821024;

        public static final int sat = 2131821025;

        public static final int saveQRCode = 2131821026;

        public static final int scan = 2131821027;

        public static final int scanQRPayMe = 2131821028;

        public static final int scanQr = 2131821029;

        public static final int searchHistory = 2131821030;

        public static final int search_menu_title = 2131821031;

        public static final int second = 2131821032;

        public static final int select = 2131821033;

        public static final int selectBank = 2131821034;

        public static final int select_msg_copy_error_tips = 2131821035;

        public static final int select_msg_copy_tips = 2131821036;

        public static final int select_msg_delete_success_tips = 2131821037;

        public static final int select_msg_delete_tips = 2131821038;

        public static final int select_msg_resend_error_tips = 2131821039;

        public static final int select_msg_resend_error_tips2 = 2131821040;

        public static final int select_msg_restrict_tips = 2131821041;

        public static final int select_msg_tips = 2131821042;

        public static final int select_picture = 2131821043;

        public static final int select_video = 2131821044;

        public static final int send = 2131821045;

        public static final int sendFailTipsPrivate = 2131821046;

        public static final int sendMessage = 2131821047;

        public static final int send_count = 2131821048;

        public static final int send_empty = 2131821049;

        public static final int set = 2131821050;

        public static final int setAmount = 2131821051;

        public static final int setLanguage = 2131821052;

        public static final int setLoginPsd = 2131821053;

        public static final int setPayPsd = 2131821054;

        public static final int setPayPsdSuccess = 2131821055;

        public static final int setPayPsdTip = 2131821056;

        public static final int setRemark = 2131821057;

        public static final int sex = 2131821058;

        public static final int srl_component_falsify = 2131821059;

        public static final int srl_content_empty = 2131821060;

        public static final int srl_footer_failed = 2131821061;

        public static final int srl_footer_finish = 2131821062;

        public static final int srl_footer_loading = 2131821063;

        public static final int srl_footer_nothing = 2131821064;

        public static final int srl_footer_pulling = 2131821065;

        public static final int srl_footer_refreshing = 2131821066;

        public static final int srl_footer_release = 2131821067;

        public static final int status_bar_notification_info_overflow = 2131821068;

        public static final int sun = 2131821069;

        public static final int supportBankType = 2131821070;

        public static final int sysSetting = 2131821071;

        public static final int system_default_channel = 2131821072;

        public static final int system_upgrade = 2131821073;

        public static final int system_upgrade_hint = 2131821074;

        public static final int system_upgrade_loading = 2131821075;

        public static final int take_photo = 2131821076;

        public static final int take_video = 2131821077;

        public static final int thirdLogin = 2131821078;

        public static final int thu = 2131821079;

        public static final int tips_not_wifi = 2131821080;

        public static final int tips_not_wifi_cancel = 2131821081;

        public static final int tips_not_wifi_confirm = 2131821082;

        public static final int to_reopen_phone = 2131821083;

        public static final int track = 2131821084;

        public static final int tradeDetail = 2131821085;

        public static final int tradeEnd = 2131821086;

        public static final int tradeFailed = 2131821087;

        public static final int tradeNo = 2131821088;

        public static final int tradeStart = 2131821089;

        public static final int tradeSuccess = 2131821090;

        public static final int tradeType = 2131821091;

        public static final int transfer = 2131821092;

        public static final int transfer2User = 2131821093;

        public static final int transferAmount = 2131821094;

        public static final int transferSearchHint = 2131821095;

        public static final int transferSuccess = 2131821096;

        public static final int transfer_received = 2131821097;

        public static final int tue = 2131821098;

        public static final int tv_current_money = 2131821099;

        public static final int unable_get_contacts_info = 2131821100;

        public static final int unbindCard = 2131821101;

        public static final int unread_msg = 2131821102;

        public static final int unread_msg_tips = 2131821103;

        public static final int unstable_network = 2131821104;

        public static final int unsupport_msg_type = 2131821105;

        public static final int update_at = 2131821106;

        public static final int update_avatar_fail = 2131821107;

        public static final int uploading_avatar = 2131821108;

        public static final int user_exp = 2131821109;

        public static final int user_exp_tip = 2131821110;

        public static final int verificationCode = 2131821111;

        public static final int verify_pay_psd = 2131821112;

        public static final int verify_your_identity = 2131821113;

        public static final int video_length = 2131821114;

        public static final int waitConfirm = 2131821115;

        public static final int waitWithdrawMoney = 2131821116;

        public static final int waitWithdrawTip = 2131821117;

        public static final int walletWithdraw = 2131821118;

        public static final int web = 2131821119;

        public static final int wed = 2131821120;

        public static final int wifi_desc = 2131821121;

        public static final int withdraw = 2131821122;

        public static final int withdrawAll = 2131821123;

        public static final int withdrawAmount = 2131821124;

        public static final int withdrawFee = 2131821125;

        public static final int withdrawMethod = 2131821126;

        public static final int withdrawSuccess = 2131821127;

        public static final int xiane = 2131821128;
    }
}
