/*
 * Maps a layout resource id and an inflated root view to the data binding object built for that
 * layout. getDataBinder first turns the R.layout id into a small internal id through the static
 * layoutIds table, and it rejects a root view that has no tag. It then sends the internal id to
 * one of two switch methods, dividing ids into blocks of fifty. Each switch branch compares the
 * view's tag with the one string expected for that layout. On a match it builds the paired binding
 * class from the given component and view; otherwise it throws IllegalArgumentException. Layouts
 * missing from the table yield null, and collectDependencies supplies two further mappers whose
 * layouts this one does not cover.
 */
package com.yy.eco;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

import app.ui.binding2.WalletInfoBinding;
import app.ui.binding2.AvatarCardBinding;
import app.ui.binding2.LoginFormBinding;
import app.ui.binding2.SecurityFormBinding;
import app.ui.binding2.MapLocationBinding;
import app.ui.binding2.BillItemBinding;
import app.ui.binding2.VoiceRecordBindingImpl;
import app.ui.binding2.TabPagerBinding;
import app.ui.binding2.PersonalInfoBindingImpl;
import app.ui.binding2.QrScanBinding;
import app.ui.binding2.CardBinding;
import app.ui.binding2.CommentEditBinding;
import app.ui.binding2.ImeiScanBinding;
import app.ui.binding2.AchievementShareBindingImpl;
import app.ui.binding2.ZoneWifiBinding;
import app.ui.binding2.EditDialogBindingImpl;
import app.ui.binding2.MessageItemBinding;
import app.ui.binding2.CardTypeBinding;
import app.ui.binding2.PickerDialogBinding;
import app.ui.binding2.FragmentChangePhoneBinding;
import app.ui.binding2.FragmentMessageCenterBinding;
import app.ui.binding2.FragmentPetApplyShareBinding;
import app.ui.binding2.FragmentSetPetAvatarBinding;
import app.ui.binding2.LayoutMsgTypeCellBinding;
import app.ui.binding2.ItemCardViewBinding;
import app.ui.binding2.DialogDayTimeBinding;
import app.ui.binding2.FragmentChangeTextBinding;
import app.ui.binding2.RecyclerViewBinding;
import app.ui.binding2.PetShareBinding;
import app.ui.binding2.ImeiScanBinding2;
import app.ui.binding2.OrderCardBinding;
import app.ui.binding2.ShareCardBinding;
import app.ui.binding2.PetProfileBinding;
import app.ui.binding2.MineFragmentBinding;
import app.ui.binding2.QrCodeBinding;
import app.ui.binding2.ZoneSelectBinding;
import app.ui.binding2.PaymentMethodBinding;
import app.ui.binding2.WheelPickerDialogBinding;
import app.ui.binding2.TrackerDayBinding;
import app.ui.binding2.TrackerMonthBinding;
import app.ui.binding2.RecyclerEmptyBinding;
import app.ui.binding2.WifiSelectBindingImpl;
import app.ui.binding2.UserInfoBindingImpl;
import app.ui.binding2.SetTimeDialogBindingImpl;
import app.ui.binding2.ChangePasswordBindingImpl;
import app.ui.binding2.ProfileActivityBindingImpl;
import app.ui.binding2.PhoneSettingBindingImpl;
import app.ui.binding2.FragmentSettingBindingImpl;
import app.ui.binding2.PetCardBindingImpl;
import app.ui.binding2.AvatarDateBinding;
import app.ui.binding2.EditConfirmBinding;
import app.ui.binding2.SportHealthBinding;
import app.ui.binding2.QrCodeBinding2;
import app.ui.binding2.PetPushBinding;
import app.ui.binding2.PetShareScrollBinding;
import app.ui.binding2.InputDialogBinding;
import app.ui.binding2.DayChartBinding;
import app.ui.binding2.RefreshListBinding;
import app.ui.binding2.QrCodeBinding3;
import app.ui.binding2.ShareImageBinding;
import app.ui.binding2.SportDayBindingImpl;
import app.ui.binding2.SleepDetailBinding;
import app.ui.binding2.OrderItemBinding3;
import app.ui.binding2.AboutBindingImpl;
import app.ui.binding2.WalletBinding;
import app.ui.binding2.LanguageBinding;
import app.ui.binding2.PayOrderBinding;
import app.ui.binding2.ProgressDialogBinding;
import app.ui.binding2.AddRemarkBindingImpl;
import app.ui.binding2.PlanDetailBindingImpl;
import app.ui.binding2.ImageCardBindingImpl;
import app.ui.binding2.LoginBinding2;
import app.ui.binding2.ProfileRemarkBinding;
import app.ui.binding2.DescBinding;
import app.ui.binding2.ExerciseStatsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding library can ask it for bindings by layout id. Its
 * only state is the static layoutIds table, which this class writes only in its static
 * initialiser, so instances carry no fields of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are internal ids 1 to 78 (23, 36 and 49 unused); the initial
   * capacity of 78 covers the entries. SparseIntArray.get returns 0 for a missing key, so 0 must never be used
   * as an internal id. Callers read 0 as "not mapped here".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(78);

  static {
    // The table is filled once when the class is initialised, before any lookup can run. Each
    // internal id stored here must equal a case label in bindFirstGroup (1 to 50) or
    // bindSecondGroup (51 to 78); otherwise getDataBinder finds the id and still returns null.
    // Example: activity_avatar_image is stored as 1, so (1 - 1) / 50 = 0 sends it to
    // bindFirstGroup, where case 1 checks its tag.
    layoutIds.put(R.layout.activity_avatar_image, 1);
    layoutIds.put(R.layout.dialog_comment, 2);
    layoutIds.put(R.layout.dialog_completicon_time, 3);
    layoutIds.put(R.layout.dialog_day_time, 4);
    layoutIds.put(R.layout.dialog_fragment_share, 5);
    layoutIds.put(R.layout.dialog_lead_time, 6);
    layoutIds.put(R.layout.dialog_motion_time, 7);
    layoutIds.put(R.layout.dialog_set_record_name, 8);
    layoutIds.put(R.layout.dialog_set_zone, 9);
    // The tag string in the matching case repeats each layout name by hand. Renaming a layout file
    // therefore means changing both this key and that string; if only the key changes, the lookup
    // succeeds but the tag check throws.
    layoutIds.put(R.layout.fragement_sport, 10);
    layoutIds.put(R.layout.fragment_about, 11);
    layoutIds.put(R.layout.fragment_add_schedule, 12);
    layoutIds.put(R.layout.fragment_agent_recharge_qr, 13);
    layoutIds.put(R.layout.fragment_auido_record, 14);
    layoutIds.put(R.layout.fragment_change_pet_device, 15);
    layoutIds.put(R.layout.fragment_change_phone, 16);
    layoutIds.put(R.layout.fragment_change_text, 17);
    layoutIds.put(R.layout.fragment_create_pet_info, 18);
    layoutIds.put(R.layout.fragment_day, 19);
    layoutIds.put(R.layout.fragment_forget_password, 20);
    layoutIds.put(R.layout.fragment_health, 21);
    layoutIds.put(R.layout.fragment_health_details, 22);
    // After 22 the next id is 24. bindFirstGroup has no case 23 either, so a layout put under 23
    // would make getDataBinder return null until a matching case is added.
    layoutIds.put(R.layout.fragment_language_set, 24);
    layoutIds.put(R.layout.fragment_login, 25);
    layoutIds.put(R.layout.fragment_login_kt, 26);
    layoutIds.put(R.layout.fragment_manager_card, 27);
    layoutIds.put(R.layout.fragment_medal_details, 28);
    layoutIds.put(R.layout.fragment_message_center, 29);
    layoutIds.put(R.layout.fragment_message_detail, 30);
    layoutIds.put(R.layout.fragment_mine, 31);
    layoutIds.put(R.layout.fragment_month, 32);
    layoutIds.put(R.layout.fragment_movement, 33);
    layoutIds.put(R.layout.fragment_my_qr, 34);
    layoutIds.put(R.layout.fragment_new_message_detail, 35);
    // Id 36 is skipped in the same way as 23, and bindFirstGroup has no case for it.
    layoutIds.put(R.layout.fragment_order_pay, 37);
    layoutIds.put(R.layout.fragment_pay_2_agent, 38);
    layoutIds.put(R.layout.fragment_pay_password_setting, 39);
    layoutIds.put(R.layout.fragment_personal_info, 40);
    layoutIds.put(R.layout.fragment_pet_advance_setting_info, 41);
    layoutIds.put(R.layout.fragment_pet_apply_share, 42);
    layoutIds.put(R.layout.fragment_pet_info, 43);
    layoutIds.put(R.layout.fragment_pet_qr, 44);
    layoutIds.put(R.layout.fragment_pet_share_users, 45);
    layoutIds.put(R.layout.fragment_phone, 46);
    layoutIds.put(R.layout.fragment_push_diary, 47);
    layoutIds.put(R.layout.fragment_qr_receipt, 48);
    // Id 49 is skipped. The 50 stored here is the highest id sent to bindFirstGroup, because (50 -
    // 1) / 50 truncates to 0.
    layoutIds.put(R.layout.fragment_recharge_confirm, 50);
    // Id 51 starts the second group: (51 - 1) / 50 = 1, so getDataBinder sends it to
    // bindSecondGroup.
    layoutIds.put(R.layout.fragment_result, 51);
    layoutIds.put(R.layout.fragment_safety_zone_map, 52);
    layoutIds.put(R.layout.fragment_scan_qr, 53);
    layoutIds.put(R.layout.fragment_set_payment, 54);
    layoutIds.put(R.layout.fragment_set_pet_avatar, 55);
    layoutIds.put(R.layout.fragment_set_pet_device, 56);
    layoutIds.put(R.layout.fragment_set_pet_safety_zone, 57);
    layoutIds.put(R.layout.fragment_set_pet_wifi, 58);
    layoutIds.put(R.layout.fragment_setting, 59);
    layoutIds.put(R.layout.fragment_share, 60);
    layoutIds.put(R.layout.fragment_share_track, 61);
    layoutIds.put(R.layout.fragment_sleep, 62);
    layoutIds.put(R.layout.fragment_transfer, 63);
    layoutIds.put(R.layout.fragment_week, 64);
    layoutIds.put(R.layout.item_bill_record, 65);
    layoutIds.put(R.layout.item_card_add_view, 66);
    layoutIds.put(R.layout.item_card_type, 67);
    layoutIds.put(R.layout.item_card_view, 68);
    layoutIds.put(R.layout.item_transfer_people, 69);
    layoutIds.put(R.layout.item_transfer_search, 70);
    layoutIds.put(R.layout.layout_cash_item, 71);
    layoutIds.put(R.layout.layout_convenient_item, 72);
    layoutIds.put(R.layout.layout_msg_cell, 73);
    layoutIds.put(R.layout.layout_msg_type_cell, 74);
    layoutIds.put(R.layout.layout_my_subs_card, 75);
    layoutIds.put(R.layout.layout_other_item, 76);
    layoutIds.put(R.layout.layout_pet_item, 77);
    // Id 78 is the highest entry and is still in group 1, since (78 - 1) / 50 = 1. Entries could
    // go up to 100 without a new branch, but 101 gives (101 - 1) / 50 = 2, which getDataBinder
    // does not handle.
    layoutIds.put(R.layout.layout_subs_card, 78);
  }

  /**
   * Handles the internal ids 1 to 50 that getDataBinder routes here. Each case accepts exactly one
   * tag string, of the form layout/<layout name>_0, and builds a new binding from component and
   * view on a match. equals is called on the string constant, so a tag that is not an equal String
   * fails the test and reaches the throw, whose message includes the received tag. An id without a
   * case, such as 23, 36 or any id above 50, skips the switch and returns null. The method is
   * public and final, so other code can call it directly with an internal id it has looked up
   * itself.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Labels 01 to 07 are octal literals. Each is below 8, so it equals the decimal id with the
      // same digits and lines up with the values put into layoutIds. Labels 08 and 09 would not
      // compile, and from 8 on the labels are written in plain decimal.
      case  01: {
        // Example: a root view tagged "layout/activity_avatar_image_0" yields a new
        // AvatarCardBinding. A tag with another suffix, or one belonging to a different layout,
        // ends in the exception below instead of a binding of the wrong type.
        if ("layout/activity_avatar_image_0".equals(tag)) { return new AvatarCardBinding(component, view);}
        // Throwing here keeps two cases apart: a known layout whose view carries an unexpected tag
        // raises an exception, while an unmapped layout comes back from getDataBinder as null.
        throw new IllegalArgumentException("The tag for activity_avatar_image is invalid. Received: " + tag);
      }
      case  02: {
        if ("layout/dialog_comment_0".equals(tag)) { return new CommentEditBinding(component, view);}
        throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
      }
      case  03: {
        if ("layout/dialog_completicon_time_0".equals(tag)) { return new PickerDialogBinding(component, view);}
        throw new IllegalArgumentException("The tag for dialog_completicon_time is invalid. Received: " + tag);
      }
      case  04: {
        if ("layout/dialog_day_time_0".equals(tag)) { return new DialogDayTimeBinding(component, view);}
        throw new IllegalArgumentException("The tag for dialog_day_time is invalid. Received: " + tag);
      }
      case  05: {
        if ("layout/dialog_fragment_share_0".equals(tag)) { return new ShareCardBinding(component, view);}
        throw new IllegalArgumentException("The tag for dialog_fragment_share is invalid. Received: " + tag);
      }
      case  06: {
        if ("layout/dialog_lead_time_0".equals(tag)) { return new WheelPickerDialogBinding(component, view);}
        throw new IllegalArgumentException("The tag for dialog_lead_time is invalid. Received: " + tag);
      }
      case  07: {
        if ("layout/dialog_motion_time_0".equals(tag)) { return new SetTimeDialogBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for dialog_motion_time is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/dialog_set_record_name_0".equals(tag)) { return new EditConfirmBinding(component, view);}
        throw new IllegalArgumentException("The tag for dialog_set_record_name is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dialog_set_zone_0".equals(tag)) { return new InputDialogBinding(component, view);}
        throw new IllegalArgumentException("The tag for dialog_set_zone is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/fragement_sport_0".equals(tag)) { return new SportDayBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragement_sport is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/fragment_about_0".equals(tag)) { return new AboutBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/fragment_add_schedule_0".equals(tag)) { return new PlanDetailBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_add_schedule is invalid. Received: " + tag);
      }
      case  13: {
        // Binding class names do not follow the layout names; fragment_agent_recharge_qr, for
        // example, builds WalletInfoBinding. Each case is the only place that pairs a layout with
        // its class, so both sides must change together.
        if ("layout/fragment_agent_recharge_qr_0".equals(tag)) { return new WalletInfoBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_agent_recharge_qr is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/fragment_auido_record_0".equals(tag)) { return new VoiceRecordBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_auido_record is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/fragment_change_pet_device_0".equals(tag)) { return new ImeiScanBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_change_pet_device is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fragment_change_phone_0".equals(tag)) { return new FragmentChangePhoneBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_change_phone is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_change_text_0".equals(tag)) { return new FragmentChangeTextBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_change_text is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_create_pet_info_0".equals(tag)) { return new PetProfileBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_create_pet_info is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fragment_day_0".equals(tag)) { return new TrackerDayBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_day is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_forget_password_0".equals(tag)) { return new ChangePasswordBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_health_0".equals(tag)) { return new SportHealthBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_health_details_0".equals(tag)) { return new DayChartBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_health_details is invalid. Received: " + tag);
      }
      // No case 23 comes before this one, so an id of 23 passed in falls out of the switch to the
      // null return.
      case  24: {
        if ("layout/fragment_language_set_0".equals(tag)) { return new LanguageBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_language_set is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_login_0".equals(tag)) { return new LoginBinding2(component, view);}
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_login_kt_0".equals(tag)) { return new LoginFormBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_login_kt is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_manager_card_0".equals(tag)) { return new TabPagerBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_manager_card is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_medal_details_0".equals(tag)) { return new AchievementShareBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_medal_details is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_message_center_0".equals(tag)) { return new FragmentMessageCenterBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_message_center is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_message_detail_0".equals(tag)) { return new RecyclerViewBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_message_detail is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_mine_0".equals(tag)) { return new MineFragmentBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_month_0".equals(tag)) { return new TrackerMonthBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_month is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_movement_0".equals(tag)) { return new ProfileActivityBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_movement is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_my_qr_0".equals(tag)) { return new QrCodeBinding2(component, view);}
        throw new IllegalArgumentException("The tag for fragment_my_qr is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_new_message_detail_0".equals(tag)) { return new RefreshListBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_new_message_detail is invalid. Received: " + tag);
      }
      // No case 36 exists between 35 and 37, so that id also reaches the null return.
      case  37: {
        if ("layout/fragment_order_pay_0".equals(tag)) { return new PayOrderBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_order_pay is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_pay_2_agent_0".equals(tag)) { return new ProfileRemarkBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_pay_2_agent is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_pay_password_setting_0".equals(tag)) { return new SecurityFormBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_pay_password_setting is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_personal_info_0".equals(tag)) { return new PersonalInfoBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_pet_advance_setting_info_0".equals(tag)) { return new ZoneWifiBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_pet_advance_setting_info is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_pet_apply_share_0".equals(tag)) { return new FragmentPetApplyShareBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_pet_apply_share is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_pet_info_0".equals(tag)) { return new PetShareBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_pet_info is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_pet_qr_0".equals(tag)) { return new QrCodeBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_pet_qr is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_pet_share_users_0".equals(tag)) { return new RecyclerEmptyBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_pet_share_users is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_phone_0".equals(tag)) { return new PhoneSettingBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_push_diary_0".equals(tag)) { return new PetPushBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_push_diary is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_qr_receipt_0".equals(tag)) { return new QrCodeBinding3(component, view);}
        throw new IllegalArgumentException("The tag for fragment_qr_receipt is invalid. Received: " + tag);
      }
      // Id 50 is the last one this method handles; 51 already gives (51 - 1) / 50 = 1 in
      // getDataBinder. Like 23 and 36, id 49 has no case here.
      case  50: {
        if ("layout/fragment_recharge_confirm_0".equals(tag)) { return new ProgressDialogBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_recharge_confirm is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case in this switch, including every id from 51 up, because
    // each matching case either returns or throws.
    return null;
  }

  /**
   * Handles internal ids 51 to 78 in the same way as bindFirstGroup: one tag string per id, a new
   * binding on a match, and IllegalArgumentException otherwise. This range has no gaps. Ids 1 to
   * 50 and anything above 78 have no case here and return null.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // The first id in this group: getDataBinder computes (51 - 1) / 50 = 1 to choose this
      // method.
      case  51: {
        if ("layout/fragment_result_0".equals(tag)) { return new DescBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_safety_zone_map_0".equals(tag)) { return new MapLocationBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_safety_zone_map is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_scan_qr_0".equals(tag)) { return new QrScanBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_scan_qr is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_set_payment_0".equals(tag)) { return new EditDialogBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_set_payment is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_set_pet_avatar_0".equals(tag)) { return new FragmentSetPetAvatarBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_set_pet_avatar is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_set_pet_device_0".equals(tag)) { return new ImeiScanBinding2(component, view);}
        throw new IllegalArgumentException("The tag for fragment_set_pet_device is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_set_pet_safety_zone_0".equals(tag)) { return new ZoneSelectBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_set_pet_safety_zone is invalid. Received: " + tag);
      }
      case  58: {
        // As in the first group, the layout name and the binding class differ;
        // fragment_set_pet_wifi builds WifiSelectBindingImpl, and that pairing must be kept if
        // either side is renamed.
        if ("layout/fragment_set_pet_wifi_0".equals(tag)) { return new WifiSelectBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_set_pet_wifi is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_setting_0".equals(tag)) { return new FragmentSettingBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_share_0".equals(tag)) { return new PetShareScrollBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_share_track_0".equals(tag)) { return new ShareImageBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_share_track is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/fragment_sleep_0".equals(tag)) { return new SleepDetailBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_sleep is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_transfer_0".equals(tag)) { return new AddRemarkBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for fragment_transfer is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_week_0".equals(tag)) { return new ExerciseStatsBinding(component, view);}
        throw new IllegalArgumentException("The tag for fragment_week is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/item_bill_record_0".equals(tag)) { return new BillItemBinding(component, view);}
        throw new IllegalArgumentException("The tag for item_bill_record is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/item_card_add_view_0".equals(tag)) { return new CardBinding(component, view);}
        throw new IllegalArgumentException("The tag for item_card_add_view is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/item_card_type_0".equals(tag)) { return new CardTypeBinding(component, view);}
        throw new IllegalArgumentException("The tag for item_card_type is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/item_card_view_0".equals(tag)) { return new ItemCardViewBinding(component, view);}
        throw new IllegalArgumentException("The tag for item_card_view is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/item_transfer_people_0".equals(tag)) { return new UserInfoBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for item_transfer_people is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/item_transfer_search_0".equals(tag)) { return new AvatarDateBinding(component, view);}
        throw new IllegalArgumentException("The tag for item_transfer_search is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/layout_cash_item_0".equals(tag)) { return new WalletBinding(component, view);}
        throw new IllegalArgumentException("The tag for layout_cash_item is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/layout_convenient_item_0".equals(tag)) { return new ImageCardBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for layout_convenient_item is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/layout_msg_cell_0".equals(tag)) { return new MessageItemBinding(component, view);}
        throw new IllegalArgumentException("The tag for layout_msg_cell is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/layout_msg_type_cell_0".equals(tag)) { return new LayoutMsgTypeCellBinding(component, view);}
        throw new IllegalArgumentException("The tag for layout_msg_type_cell is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/layout_my_subs_card_0".equals(tag)) { return new OrderCardBinding(component, view);}
        throw new IllegalArgumentException("The tag for layout_my_subs_card is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/layout_other_item_0".equals(tag)) { return new PaymentMethodBinding(component, view);}
        throw new IllegalArgumentException("The tag for layout_other_item is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/layout_pet_item_0".equals(tag)) { return new PetCardBindingImpl(component, view);}
        throw new IllegalArgumentException("The tag for layout_pet_item is invalid. Received: " + tag);
      }
      // The last case. A new id from 79 to 100 would also be routed to this method and would need
      // its own case here, or it would return null.
      case  78: {
        if ("layout/layout_subs_card_0".equals(tag)) { return new OrderItemBinding3(component, view);}
        throw new IllegalArgumentException("The tag for layout_subs_card is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case here; every matching case returns a binding or throws.
    return null;
  }

  /**
   * Entry point for a single root view. layoutId is an R.layout value, and only ids put into
   * layoutIds are handled. Any other id returns null without the view being read. For a mapped
   * layout the view must have a non-null tag, and a wrong tag surfaces as IllegalArgumentException
   * from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray looks the key up by binary search over its sorted keys and yields the
    // internal id, or 0 when the layout is absent.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Testing > 0 also rules out negative values, though the table holds only 1 to 78. Without
    // this guard an unmapped 0 would give (0 - 1) / 50 = 0, since Java division truncates toward
    // zero, and would reach bindFirstGroup, which would then return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group method compares the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as a plain RuntimeException before any group method runs. A
        // wrong but non-null tag instead produces IllegalArgumentException inside the group
        // method.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are dispatched in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers ids 1 to 50; for example, id 31 gives (31 - 1) / 50 = 0.
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers ids 51 to 100; for example, id 65 gives 64 / 50 = 1. The ids in layoutIds
        // stop at 78.
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unmapped layouts, and it would also be reached for a group number of 2 or more.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array
   * and for an unmapped layout. For a mapped layout it throws RuntimeException when the first view
   * has no tag; otherwise it still returns null, because no mapped layout has a case here.
   */
  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so views[0] below cannot fail on a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as in getDataBinder; a result of 0 skips the tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that passes the tag check ends here, so this method builds no binding for any
    // layout in the table.
    return null;
  }

  /**
   * Lists the mappers whose layouts this one does not cover: the base adapters mapper from the
   * data binding library and the mapper in com.yy.imui. Each call builds a new list with new
   * mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both entries use fully qualified names because they share the simple name
    // DataBinderMapperImpl with this class, and an import of that name would clash with the class
    // being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The order of adding decides the list order: the base adapters mapper sits at index 0 and
    // this one at index 1.
    result.add(new com.yy.imui.DataBinderMapperImpl());
    // The result is a mutable ArrayList of two elements. Each call builds a new list, so a caller
    // that changes it alters only its own copy.
    return result;
  }
}
