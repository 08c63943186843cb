/*
 * Turns the root view of an inflated layout into the matching ViewDataBinding object for 54 app
 * layouts, and answers the reverse name lookups that the data binding library asks of a mapper. A
 * layout resource id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to
 * 54. getDataBinder then sends ids 1 to 50 to internalGetViewDataBinding0 and ids 51 to 54 to
 * internalGetViewDataBinding1. Each switch case builds its binding only when the root view's tag
 * is exactly the expected "layout/<name>_0" string, and throws on any other tag. getLayoutId and
 * convertBrIdToString read from two holder classes, whose static tables are filled the first time
 * each class is touched. The lookup tables and the switch cases must agree: a layout that is
 * present in one but missing from another gets null or 0 instead of a binding.
 */
package com.galdetor.raqtan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.databinding.ActivityAddRestaurantBindingImpl;
import com.galdetor.raqtan.databinding.ActivityAssetDetailBindingImpl;
import com.galdetor.raqtan.databinding.ActivityDashboardBindingImpl;
import com.galdetor.raqtan.databinding.ActivityDisplayVideoBindingImpl;
import com.galdetor.raqtan.databinding.ActivityEditAssetBindingImpl;
import com.galdetor.raqtan.databinding.ActivityEditRestaurantBindingImpl;
import com.galdetor.raqtan.databinding.ActivityIotMainBindingImpl;
import com.galdetor.raqtan.databinding.ActivityNewUploadMediaBindingImpl;
import com.galdetor.raqtan.databinding.ActivityNotificationBindingImpl;
import com.galdetor.raqtan.databinding.ActivityNotificationSettingsBindingImpl;
import com.galdetor.raqtan.databinding.ActivityOpenPdfBindingImpl;
import com.galdetor.raqtan.databinding.ActivityRestaurantDetailsBindingImpl;
import com.galdetor.raqtan.databinding.ActivityZendeskChatBindingImpl;
import com.galdetor.raqtan.databinding.BlueButtonBindingImpl;
import com.galdetor.raqtan.databinding.BottomButtonBindingImpl;
import com.galdetor.raqtan.databinding.BottomButtonTextBindingImpl;
import com.galdetor.raqtan.databinding.DrawerBindingImpl;
import com.galdetor.raqtan.databinding.FragmentAddBranchBindingImpl;
import com.galdetor.raqtan.databinding.FragmentAddPermissionsBindingImpl;
import com.galdetor.raqtan.databinding.FragmentAddRestBindingImpl;
import com.galdetor.raqtan.databinding.FragmentBottomSheetCatsBindingImpl;
import com.galdetor.raqtan.databinding.FragmentContactListBindingImpl;
import com.galdetor.raqtan.databinding.FragmentDashbaordBindingImpl;
import com.galdetor.raqtan.databinding.FragmentDashboard1BindingImpl;
import com.galdetor.raqtan.databinding.FragmentEkuepProductListBindingImpl;
import com.galdetor.raqtan.databinding.FragmentEquipProductAddBindingImpl;
import com.galdetor.raqtan.databinding.FragmentForgotPasswordBindingImpl;
import com.galdetor.raqtan.databinding.FragmentInviteTeamBindingImpl;
import com.galdetor.raqtan.databinding.FragmentLandingBindingImpl;
import com.galdetor.raqtan.databinding.FragmentMainDashboardBindingImpl;
import com.galdetor.raqtan.databinding.FragmentMemberAddBranchBindingImpl;
import com.galdetor.raqtan.databinding.FragmentMemberGetStartedBindingImpl;
import com.galdetor.raqtan.databinding.FragmentMemberRestBranchBindingImpl;
import com.galdetor.raqtan.databinding.FragmentMemberSignUpBindingImpl;
import com.galdetor.raqtan.databinding.FragmentMemberTakeSelfieBindingImpl;
import com.galdetor.raqtan.databinding.FragmentPdfViewBindingImpl;
import com.galdetor.raqtan.databinding.FragmentProductOptionsBindingImpl;
import com.galdetor.raqtan.databinding.FragmentSigninBindingImpl;
import com.galdetor.raqtan.databinding.FragmentSignupBindingImpl;
import com.galdetor.raqtan.databinding.FragmentTakeSalfieBindingImpl;
import com.galdetor.raqtan.databinding.FragmentVerifyOtpBindingImpl;
import com.galdetor.raqtan.databinding.ImagePreviewDialogBindingImpl;
import com.galdetor.raqtan.databinding.ItemSingleJobVerticalBindingImpl;
import com.galdetor.raqtan.databinding.LayoutBottomButtonNextBindingImpl;
import com.galdetor.raqtan.databinding.LayoutDialogUpdateCityBindingImpl;
import com.galdetor.raqtan.databinding.LayoutToolbarWithEditBindingImpl;
import com.galdetor.raqtan.databinding.LayoutToolbarWithEditOldBindingImpl;
import com.galdetor.raqtan.databinding.SplashFragmentBindingImpl;
import com.galdetor.raqtan.databinding.ToolbarBindingBarcodeBindingImpl;
import com.galdetor.raqtan.databinding.ToolbarIotBindingImpl;
import com.galdetor.raqtan.databinding.TopToolbarBindingImpl;
import com.galdetor.raqtan.databinding.WhiteTopToolbarBindingImpl;
import com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBindingImpl;
import com.galdetor.raqtan.databinding.WhiteTopToolbarWithTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The five public methods override DataBinderMapper: two getDataBinder forms, getLayoutId,
 * convertBrIdToString and collectDependencies. Every other member is private support for them, and
 * all state is static and written only in static initializers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as an unknown layout. The ids run without gaps up to 54, so (id - 1) /
   * 50 can pick the switch method.
   */
  private static final int LAYOUT_ACTIVITYADDRESTAURANT = 1;

  /**
   * The values follow the alphabetical order of the layout names. Code here uses them only by
   * name, so a value may change as long as every value stays distinct and positive and falls in
   * the range of the switch method that holds its case.
   */
  private static final int LAYOUT_ACTIVITYASSETDETAIL = 2;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 3;

  private static final int LAYOUT_ACTIVITYDISPLAYVIDEO = 4;

  private static final int LAYOUT_ACTIVITYEDITASSET = 5;

  private static final int LAYOUT_ACTIVITYEDITRESTAURANT = 6;

  private static final int LAYOUT_ACTIVITYIOTMAIN = 7;

  private static final int LAYOUT_ACTIVITYNEWUPLOADMEDIA = 8;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 9;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYOPENPDF = 11;

  private static final int LAYOUT_ACTIVITYRESTAURANTDETAILS = 12;

  private static final int LAYOUT_ACTIVITYZENDESKCHAT = 13;

  private static final int LAYOUT_BLUEBUTTON = 14;

  private static final int LAYOUT_BOTTOMBUTTON = 15;

  private static final int LAYOUT_BOTTOMBUTTONTEXT = 16;

  private static final int LAYOUT_DRAWER = 17;

  private static final int LAYOUT_FRAGMENTADDBRANCH = 18;

  private static final int LAYOUT_FRAGMENTADDPERMISSIONS = 19;

  private static final int LAYOUT_FRAGMENTADDREST = 20;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCATS = 21;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 22;

  /**
   * The DASHBAORD spelling matches the resource fragment_dashbaord that it pairs with. That is a
   * different layout from fragment_dashboard1 at id 24, and each has its own tag and binding
   * class.
   */
  private static final int LAYOUT_FRAGMENTDASHBAORD = 23;

  private static final int LAYOUT_FRAGMENTDASHBOARD1 = 24;

  private static final int LAYOUT_FRAGMENTEKUEPPRODUCTLIST = 25;

  private static final int LAYOUT_FRAGMENTEQUIPPRODUCTADD = 26;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 27;

  private static final int LAYOUT_FRAGMENTINVITETEAM = 28;

  private static final int LAYOUT_FRAGMENTLANDING = 29;

  private static final int LAYOUT_FRAGMENTMAINDASHBOARD = 30;

  private static final int LAYOUT_FRAGMENTMEMBERADDBRANCH = 31;

  private static final int LAYOUT_FRAGMENTMEMBERGETSTARTED = 32;

  private static final int LAYOUT_FRAGMENTMEMBERRESTBRANCH = 33;

  private static final int LAYOUT_FRAGMENTMEMBERSIGNUP = 34;

  private static final int LAYOUT_FRAGMENTMEMBERTAKESELFIE = 35;

  private static final int LAYOUT_FRAGMENTPDFVIEW = 36;

  private static final int LAYOUT_FRAGMENTPRODUCTOPTIONS = 37;

  private static final int LAYOUT_FRAGMENTSIGNIN = 38;

  private static final int LAYOUT_FRAGMENTSIGNUP = 39;

  private static final int LAYOUT_FRAGMENTTAKESALFIE = 40;

  private static final int LAYOUT_FRAGMENTVERIFYOTP = 41;

  private static final int LAYOUT_IMAGEPREVIEWDIALOG = 42;

  private static final int LAYOUT_ITEMSINGLEJOBVERTICAL = 43;

  private static final int LAYOUT_LAYOUTBOTTOMBUTTONNEXT = 44;

  private static final int LAYOUT_LAYOUTDIALOGUPDATECITY = 45;

  private static final int LAYOUT_LAYOUTTOOLBARWITHEDIT = 46;

  private static final int LAYOUT_LAYOUTTOOLBARWITHEDITOLD = 47;

  private static final int LAYOUT_SPLASHFRAGMENT = 48;

  private static final int LAYOUT_TOOLBARBINDINGBARCODE = 49;

  /**
   * 50 is the highest id that internalGetViewDataBinding0 handles, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_TOOLBARIOT = 50;

  /**
   * 51 is the first id routed to internalGetViewDataBinding1, since (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_TOPTOOLBAR = 51;

  private static final int LAYOUT_WHITETOPTOOLBAR = 52;

  private static final int LAYOUT_WHITETOPTOOLBARGONE = 53;

  /**
   * 54 is the last internal id. It also equals the entry count of INTERNAL_LAYOUT_ID_LOOKUP and of
   * InnerLayoutIdLookup's map.
   */
  private static final int LAYOUT_WHITETOPTOOLBARWITHTEXT = 54;

  /**
   * Maps each R.layout resource id to the internal constant above. The capacity of 54 equals the
   * number of puts in the static block below. A resource id with no entry reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each put pairs one layout resource with its constant. A new layout needs four things: an
    // entry here, a case in the switch method its id falls into, and a tag entry in
    // InnerLayoutIdLookup. Without the first two, getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_restaurant, LAYOUT_ACTIVITYADDRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_detail, LAYOUT_ACTIVITYASSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_display_video, LAYOUT_ACTIVITYDISPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_asset, LAYOUT_ACTIVITYEDITASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_restaurant, LAYOUT_ACTIVITYEDITRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iot_main, LAYOUT_ACTIVITYIOTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_upload_media, LAYOUT_ACTIVITYNEWUPLOADMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_settings, LAYOUT_ACTIVITYNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_pdf, LAYOUT_ACTIVITYOPENPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restaurant_details, LAYOUT_ACTIVITYRESTAURANTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zendesk_chat, LAYOUT_ACTIVITYZENDESKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blue_button, LAYOUT_BLUEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_button, LAYOUT_BOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_button_text, LAYOUT_BOTTOMBUTTONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer, LAYOUT_DRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_branch, LAYOUT_FRAGMENTADDBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_permissions, LAYOUT_FRAGMENTADDPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_rest, LAYOUT_FRAGMENTADDREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_cats, LAYOUT_FRAGMENTBOTTOMSHEETCATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashbaord, LAYOUT_FRAGMENTDASHBAORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard1, LAYOUT_FRAGMENTDASHBOARD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ekuep_product_list, LAYOUT_FRAGMENTEKUEPPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equip_product_add, LAYOUT_FRAGMENTEQUIPPRODUCTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_team, LAYOUT_FRAGMENTINVITETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_dashboard, LAYOUT_FRAGMENTMAINDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_add_branch, LAYOUT_FRAGMENTMEMBERADDBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_get_started, LAYOUT_FRAGMENTMEMBERGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_rest_branch, LAYOUT_FRAGMENTMEMBERRESTBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_sign_up, LAYOUT_FRAGMENTMEMBERSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_take_selfie, LAYOUT_FRAGMENTMEMBERTAKESELFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_view, LAYOUT_FRAGMENTPDFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_options, LAYOUT_FRAGMENTPRODUCTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_salfie, LAYOUT_FRAGMENTTAKESALFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_otp, LAYOUT_FRAGMENTVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_preview_dialog, LAYOUT_IMAGEPREVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_job_vertical, LAYOUT_ITEMSINGLEJOBVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_button_next, LAYOUT_LAYOUTBOTTOMBUTTONNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_update_city, LAYOUT_LAYOUTDIALOGUPDATECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_with_edit, LAYOUT_LAYOUTTOOLBARWITHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_with_edit_old, LAYOUT_LAYOUTTOOLBARWITHEDITOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment, LAYOUT_SPLASHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_binding_barcode, LAYOUT_TOOLBARBINDINGBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_iot, LAYOUT_TOOLBARIOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_toolbar, LAYOUT_TOPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.white_top_toolbar, LAYOUT_WHITETOPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.white_top_toolbar_gone, LAYOUT_WHITETOPTOOLBARGONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.white_top_toolbar_with_text, LAYOUT_WHITETOPTOOLBARWITHTEXT);
  }

  /**
   * Builds the binding for internal ids 1 to 50, the first bucket picked by getDataBinder, which
   * has already checked that tag is non-null. Each case compares the tag with one expected string.
   * On a match it constructs the matching BindingImpl from the given component and root view;
   * otherwise it throws IllegalArgumentException naming the layout and the tag it received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 51 to 54 have no case here and fall through to the null return. getDataBinder never
    // sends them here.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDRESTAURANT: {
        // String.equals returns false for any tag that is not an equal String, including a tag of
        // another type, so such a view reaches the throw below. Example: a root tagged
        // "layout/activity_add_restaurant_0" yields an ActivityAddRestaurantBindingImpl, while a
        // root of this layout tagged "layout/activity_dashboard_0" throws.
        if ("layout/activity_add_restaurant_0".equals(tag)) {
          return new ActivityAddRestaurantBindingImpl(component, view);
        }
        // The received tag is concatenated into the message, so the value that failed the check
        // appears in the exception text.
        throw new IllegalArgumentException("The tag for activity_add_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSETDETAIL: {
        if ("layout/activity_asset_detail_0".equals(tag)) {
          return new ActivityAssetDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_asset_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARD: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new ActivityDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISPLAYVIDEO: {
        if ("layout/activity_display_video_0".equals(tag)) {
          return new ActivityDisplayVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_display_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITASSET: {
        if ("layout/activity_edit_asset_0".equals(tag)) {
          return new ActivityEditAssetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_asset is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITRESTAURANT: {
        if ("layout/activity_edit_restaurant_0".equals(tag)) {
          return new ActivityEditRestaurantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIOTMAIN: {
        if ("layout/activity_iot_main_0".equals(tag)) {
          return new ActivityIotMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iot_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWUPLOADMEDIA: {
        if ("layout/activity_new_upload_media_0".equals(tag)) {
          return new ActivityNewUploadMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_upload_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        // The whole tag must match, so names that share a prefix stay apart.
        // "layout/activity_notification_settings_0" fails this case, even though it starts with
        // the same words.
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGS: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new ActivityNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENPDF: {
        if ("layout/activity_open_pdf_0".equals(tag)) {
          return new ActivityOpenPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESTAURANTDETAILS: {
        if ("layout/activity_restaurant_details_0".equals(tag)) {
          return new ActivityRestaurantDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restaurant_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZENDESKCHAT: {
        if ("layout/activity_zendesk_chat_0".equals(tag)) {
          return new ActivityZendeskChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zendesk_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_BLUEBUTTON: {
        if ("layout/blue_button_0".equals(tag)) {
          return new BlueButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blue_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMBUTTON: {
        // Exact comparison keeps bottom_button and bottom_button_text apart. A root tagged for one
        // never builds the other's binding.
        if ("layout/bottom_button_0".equals(tag)) {
          return new BottomButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMBUTTONTEXT: {
        if ("layout/bottom_button_text_0".equals(tag)) {
          return new BottomButtonTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_button_text is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWER: {
        if ("layout/drawer_0".equals(tag)) {
          return new DrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDBRANCH: {
        if ("layout/fragment_add_branch_0".equals(tag)) {
          return new FragmentAddBranchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_branch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPERMISSIONS: {
        if ("layout/fragment_add_permissions_0".equals(tag)) {
          return new FragmentAddPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDREST: {
        if ("layout/fragment_add_rest_0".equals(tag)) {
          return new FragmentAddRestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_rest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETCATS: {
        if ("layout/fragment_bottom_sheet_cats_0".equals(tag)) {
          return new FragmentBottomSheetCatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_cats is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTLIST: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new FragmentContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBAORD: {
        // Tag, constant and class all keep the dashbaord spelling. The tag must match the string
        // in InnerLayoutIdLookup character for character.
        if ("layout/fragment_dashbaord_0".equals(tag)) {
          return new FragmentDashbaordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashbaord is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD1: {
        if ("layout/fragment_dashboard1_0".equals(tag)) {
          return new FragmentDashboard1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEKUEPPRODUCTLIST: {
        if ("layout/fragment_ekuep_product_list_0".equals(tag)) {
          return new FragmentEkuepProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ekuep_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEQUIPPRODUCTADD: {
        if ("layout/fragment_equip_product_add_0".equals(tag)) {
          return new FragmentEquipProductAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_equip_product_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITETEAM: {
        if ("layout/fragment_invite_team_0".equals(tag)) {
          return new FragmentInviteTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_team is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANDING: {
        if ("layout/fragment_landing_0".equals(tag)) {
          return new FragmentLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINDASHBOARD: {
        if ("layout/fragment_main_dashboard_0".equals(tag)) {
          return new FragmentMainDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERADDBRANCH: {
        if ("layout/fragment_member_add_branch_0".equals(tag)) {
          return new FragmentMemberAddBranchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_add_branch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERGETSTARTED: {
        if ("layout/fragment_member_get_started_0".equals(tag)) {
          return new FragmentMemberGetStartedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_get_started is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERRESTBRANCH: {
        if ("layout/fragment_member_rest_branch_0".equals(tag)) {
          return new FragmentMemberRestBranchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_rest_branch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSIGNUP: {
        if ("layout/fragment_member_sign_up_0".equals(tag)) {
          return new FragmentMemberSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERTAKESELFIE: {
        if ("layout/fragment_member_take_selfie_0".equals(tag)) {
          return new FragmentMemberTakeSelfieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_take_selfie is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFVIEW: {
        if ("layout/fragment_pdf_view_0".equals(tag)) {
          return new FragmentPdfViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTOPTIONS: {
        if ("layout/fragment_product_options_0".equals(tag)) {
          return new FragmentProductOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNIN: {
        if ("layout/fragment_signin_0".equals(tag)) {
          return new FragmentSigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_signup_0".equals(tag)) {
          return new FragmentSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAKESALFIE: {
        if ("layout/fragment_take_salfie_0".equals(tag)) {
          return new FragmentTakeSalfieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_take_salfie is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYOTP: {
        if ("layout/fragment_verify_otp_0".equals(tag)) {
          return new FragmentVerifyOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEPREVIEWDIALOG: {
        if ("layout/image_preview_dialog_0".equals(tag)) {
          return new ImagePreviewDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_preview_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSINGLEJOBVERTICAL: {
        if ("layout/item_single_job_vertical_0".equals(tag)) {
          return new ItemSingleJobVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_job_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMBUTTONNEXT: {
        if ("layout/layout_bottom_button_next_0".equals(tag)) {
          return new LayoutBottomButtonNextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_button_next is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGUPDATECITY: {
        if ("layout/layout_dialog_update_city_0".equals(tag)) {
          return new LayoutDialogUpdateCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_update_city is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBARWITHEDIT: {
        if ("layout/layout_toolbar_with_edit_0".equals(tag)) {
          return new LayoutToolbarWithEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_with_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBARWITHEDITOLD: {
        // layout_toolbar_with_edit_old has its own internal id, 47, and its own tag, so it never
        // builds the binding for layout_toolbar_with_edit at 46.
        if ("layout/layout_toolbar_with_edit_old_0".equals(tag)) {
          return new LayoutToolbarWithEditOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_with_edit_old is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHFRAGMENT: {
        if ("layout/splash_fragment_0".equals(tag)) {
          return new SplashFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARBINDINGBARCODE: {
        if ("layout/toolbar_binding_barcode_0".equals(tag)) {
          return new ToolbarBindingBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_binding_barcode is invalid. Received: " + tag);
      }
      // This is the last case of the first bucket, id 50; every higher id is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_TOOLBARIOT: {
        if ("layout/toolbar_iot_0".equals(tag)) {
          return new ToolbarIotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_iot is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case in this switch. The caller gets null, not an
    // exception.
    return null;
  }

  /**
   * Second bucket, for internal ids 51 to 54, reached when (id - 1) / 50 is 1. It uses the same
   * tag rule as the first bucket: an exact match builds the binding, and anything else throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: top_toolbar has internal id 51, so getDataBinder computes (51 - 1) / 50 = 1 and
      // lands here.
      case  LAYOUT_TOPTOOLBAR: {
        if ("layout/top_toolbar_0".equals(tag)) {
          return new TopToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_WHITETOPTOOLBAR: {
        if ("layout/white_top_toolbar_0".equals(tag)) {
          return new WhiteTopToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for white_top_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_WHITETOPTOOLBARGONE: {
        if ("layout/white_top_toolbar_gone_0".equals(tag)) {
          return new WhiteTopToolbarGoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for white_top_toolbar_gone is invalid. Received: " + tag);
      }
      // Id 54 is the highest internal id and the last case in either bucket.
      case  LAYOUT_WHITETOPTOOLBARWITHTEXT: {
        if ("layout/white_top_toolbar_with_text_0".equals(tag)) {
          return new WhiteTopToolbarWithTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for white_top_toolbar_with_text is invalid. Received: " + tag);
      }
    }
    // Any id outside 51 to 54 ends here with null.
    return null;
  }

  /**
   * Single-root entry point. It turns layoutId into an internal id, requires the root view to
   * carry a tag, then picks a switch method by blocks of 50 ids.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any resource id this mapper does not list, and the check
    // below turns that into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown layoutId returns null even if the
      // view has no tag.
      final Object tag = view.getTag();
      // A missing tag on a known layout is an error, not a miss, so it throws RuntimeException
      // instead of returning null. A tag with the wrong value is caught later, inside the switch
      // case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups internal ids in blocks of 50: 1 to 50 give 0, and 51 to 54 give 1.
      // An id above 100 would give 2, which has no case and falls through to the null below.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Unknown layout ids, and any bucket without a case, return null.
    return null;
  }

  /**
   * Multi-root entry point. It returns null for a null or empty array. For a known layout it
   * throws if views[0] has no tag. In every other case, including a known layout with a tagged
   * first view, it also returns null, because no binding is built here for any of the 54 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Answering a null or empty array first means views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view form; 0 means an unknown layout, which skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts with a tagged first view alike.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, through InnerLayoutIdLookup. A null
   * tag returns 0 before the map is touched, so that call does not initialize the holder class.
   * Example: "layout/splash_fragment_0" returns R.layout.splash_fragment, while
   * "layout/splash_fragment_1" or any other unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The ternary turns that into 0, so auto-unboxing
    // never sees a null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Only id 0 is registered, and
   * it maps to "_all". Every other id gets null from SparseArray.get, and the value is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call. It holds a fresh instance of the androidx
   * base-adapters DataBinderMapperImpl, the only other mapper this one names as a dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable name table. Its static block runs the first time sKeys is
   * read, on the first convertBrIdToString call, and Java class initialization runs it only once
   * even if several threads touch it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 with the name "_all" is the only entry, which is why the capacity is 1.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId, filled on first access in the same way
   * as InnerBrLookup. Its keys are the same strings the switch cases compare against, so a tag
   * accepted by getDataBinder maps back here to the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Each key is "layout/" plus the resource name plus "_0", and each value is a resource id
      // that INTERNAL_LAYOUT_ID_LOOKUP also maps to an internal id. If a tag string changes here
      // but not in its switch case, the two lookup directions disagree.
      sKeys.put("layout/activity_add_restaurant_0", com.galdetor.raqtan.R.layout.activity_add_restaurant);
      sKeys.put("layout/activity_asset_detail_0", com.galdetor.raqtan.R.layout.activity_asset_detail);
      sKeys.put("layout/activity_dashboard_0", com.galdetor.raqtan.R.layout.activity_dashboard);
      sKeys.put("layout/activity_display_video_0", com.galdetor.raqtan.R.layout.activity_display_video);
      sKeys.put("layout/activity_edit_asset_0", com.galdetor.raqtan.R.layout.activity_edit_asset);
      sKeys.put("layout/activity_edit_restaurant_0", com.galdetor.raqtan.R.layout.activity_edit_restaurant);
      sKeys.put("layout/activity_iot_main_0", com.galdetor.raqtan.R.layout.activity_iot_main);
      sKeys.put("layout/activity_new_upload_media_0", com.galdetor.raqtan.R.layout.activity_new_upload_media);
      sKeys.put("layout/activity_notification_0", com.galdetor.raqtan.R.layout.activity_notification);
      sKeys.put("layout/activity_notification_settings_0", com.galdetor.raqtan.R.layout.activity_notification_settings);
      sKeys.put("layout/activity_open_pdf_0", com.galdetor.raqtan.R.layout.activity_open_pdf);
      sKeys.put("layout/activity_restaurant_details_0", com.galdetor.raqtan.R.layout.activity_restaurant_details);
      sKeys.put("layout/activity_zendesk_chat_0", com.galdetor.raqtan.R.layout.activity_zendesk_chat);
      sKeys.put("layout/blue_button_0", com.galdetor.raqtan.R.layout.blue_button);
      sKeys.put("layout/bottom_button_0", com.galdetor.raqtan.R.layout.bottom_button);
      sKeys.put("layout/bottom_button_text_0", com.galdetor.raqtan.R.layout.bottom_button_text);
      sKeys.put("layout/drawer_0", com.galdetor.raqtan.R.layout.drawer);
      sKeys.put("layout/fragment_add_branch_0", com.galdetor.raqtan.R.layout.fragment_add_branch);
      sKeys.put("layout/fragment_add_permissions_0", com.galdetor.raqtan.R.layout.fragment_add_permissions);
      sKeys.put("layout/fragment_add_rest_0", com.galdetor.raqtan.R.layout.fragment_add_rest);
      sKeys.put("layout/fragment_bottom_sheet_cats_0", com.galdetor.raqtan.R.layout.fragment_bottom_sheet_cats);
      sKeys.put("layout/fragment_contact_list_0", com.galdetor.raqtan.R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_dashbaord_0", com.galdetor.raqtan.R.layout.fragment_dashbaord);
      sKeys.put("layout/fragment_dashboard1_0", com.galdetor.raqtan.R.layout.fragment_dashboard1);
      sKeys.put("layout/fragment_ekuep_product_list_0", com.galdetor.raqtan.R.layout.fragment_ekuep_product_list);
      sKeys.put("layout/fragment_equip_product_add_0", com.galdetor.raqtan.R.layout.fragment_equip_product_add);
      sKeys.put("layout/fragment_forgot_password_0", com.galdetor.raqtan.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_invite_team_0", com.galdetor.raqtan.R.layout.fragment_invite_team);
      sKeys.put("layout/fragment_landing_0", com.galdetor.raqtan.R.layout.fragment_landing);
      sKeys.put("layout/fragment_main_dashboard_0", com.galdetor.raqtan.R.layout.fragment_main_dashboard);
      sKeys.put("layout/fragment_member_add_branch_0", com.galdetor.raqtan.R.layout.fragment_member_add_branch);
      sKeys.put("layout/fragment_member_get_started_0", com.galdetor.raqtan.R.layout.fragment_member_get_started);
      sKeys.put("layout/fragment_member_rest_branch_0", com.galdetor.raqtan.R.layout.fragment_member_rest_branch);
      sKeys.put("layout/fragment_member_sign_up_0", com.galdetor.raqtan.R.layout.fragment_member_sign_up);
      sKeys.put("layout/fragment_member_take_selfie_0", com.galdetor.raqtan.R.layout.fragment_member_take_selfie);
      sKeys.put("layout/fragment_pdf_view_0", com.galdetor.raqtan.R.layout.fragment_pdf_view);
      sKeys.put("layout/fragment_product_options_0", com.galdetor.raqtan.R.layout.fragment_product_options);
      sKeys.put("layout/fragment_signin_0", com.galdetor.raqtan.R.layout.fragment_signin);
      sKeys.put("layout/fragment_signup_0", com.galdetor.raqtan.R.layout.fragment_signup);
      sKeys.put("layout/fragment_take_salfie_0", com.galdetor.raqtan.R.layout.fragment_take_salfie);
      sKeys.put("layout/fragment_verify_otp_0", com.galdetor.raqtan.R.layout.fragment_verify_otp);
      sKeys.put("layout/image_preview_dialog_0", com.galdetor.raqtan.R.layout.image_preview_dialog);
      sKeys.put("layout/item_single_job_vertical_0", com.galdetor.raqtan.R.layout.item_single_job_vertical);
      sKeys.put("layout/layout_bottom_button_next_0", com.galdetor.raqtan.R.layout.layout_bottom_button_next);
      sKeys.put("layout/layout_dialog_update_city_0", com.galdetor.raqtan.R.layout.layout_dialog_update_city);
      sKeys.put("layout/layout_toolbar_with_edit_0", com.galdetor.raqtan.R.layout.layout_toolbar_with_edit);
      sKeys.put("layout/layout_toolbar_with_edit_old_0", com.galdetor.raqtan.R.layout.layout_toolbar_with_edit_old);
      sKeys.put("layout/splash_fragment_0", com.galdetor.raqtan.R.layout.splash_fragment);
      sKeys.put("layout/toolbar_binding_barcode_0", com.galdetor.raqtan.R.layout.toolbar_binding_barcode);
      sKeys.put("layout/toolbar_iot_0", com.galdetor.raqtan.R.layout.toolbar_iot);
      sKeys.put("layout/top_toolbar_0", com.galdetor.raqtan.R.layout.top_toolbar);
      sKeys.put("layout/white_top_toolbar_0", com.galdetor.raqtan.R.layout.white_top_toolbar);
      sKeys.put("layout/white_top_toolbar_gone_0", com.galdetor.raqtan.R.layout.white_top_toolbar_gone);
      // This is the last of the 54 entries and matches internal id 54, the final case of
      // internalGetViewDataBinding1.
      sKeys.put("layout/white_top_toolbar_with_text_0", com.galdetor.raqtan.R.layout.white_top_toolbar_with_text);
    }
  }
}
