/*
 * Turns a layout resource id plus the tag on an inflated root view into a new binding object for
 * any of 45 layouts, and turns a tag string back into its layout id. getDataBinder first maps the
 * resource id to a dense index between 1 and 45 through layoutIdToIndex. It then switches on that
 * index, compares the view's tag with the one string that case expects, and either constructs the
 * binding or throws. getLayoutId takes the reverse path, from a tag through
 * LayoutTags.tagToLayoutId to a resource id. Both static tables must stay in step with the switch:
 * each layout needs one index, one case with the same tag literal, and one map key.
 * collectDependencies returns mapper instances for two other libraries alongside this one.
 */
package me.callblock.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.O00O0O0OOO0O0OO000O0OOOOOO_2;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityCheckRecentCallsBindingImpl;
import databinding.DialogMutextTipBindingImpl;
import databinding.FragmentBlockHistoryBindingImpl;
import databinding.FragmentBlockResults2BindingImpl;
import databinding.FragmentBlockResultsBindingImpl;
import databinding.LayoutCheckRecentCallResultActivityBindingImpl;
import databinding.LayoutContentNetworkErrorBindingImpl;
import databinding.LayoutDisplay25ItemBindingImpl;
import databinding.LayoutGarbageVoicemailBindingImpl;
import databinding.LayoutGuideBackDialogBindingImpl;
import databinding.LayoutHalfFreeSubscribeActivityBindingImpl;
import databinding.LayoutHistoryBlockSpamCallBindingImpl;
import databinding.LayoutHistoryCloseRoboDetectionFuncBindingImpl;
import databinding.LayoutHistoryEmptyBindingImpl;
import databinding.LayoutHistoryFtCloseFuncBindingImpl;
import databinding.LayoutHistoryListItemBindingImpl;
import databinding.LayoutHistoryListVoicemailItemBindingImpl;
import databinding.LayoutHistoryNoCallLogBindingImpl;
import databinding.LayoutHistoryVoicemailEmptyBindingImpl;
import databinding.LayoutMoreBlockFuncActivityBindingImpl;
import databinding.LayoutPermissionItemBindingImpl;
import databinding.LayoutPostSubscribeActivityBindingImpl;
import databinding.LayoutProductHorizontalCase10ItemBindingImpl;
import databinding.LayoutProductHorizontalCase5ItemBindingImpl;
import databinding.LayoutProductHorizontalCase9ItemBindingImpl;
import databinding.LayoutProductHorizontalStyleItemBindingImpl;
import databinding.LayoutRecentCallsHistoryFragmentBindingImpl;
import databinding.LayoutRecentPageGuideDialogBindingImpl;
import databinding.LayoutRecentVoicemailFragmentBindingImpl;
import databinding.LayoutSubguideQuestionPreActivityBindingImpl;
import databinding.LayoutSubscribeCampliantStyle9ItemBindingImpl;
import databinding.LayoutSubscribeCase12ActivityBindingImpl;
import databinding.LayoutSubscribeCase7AndCase8BindingImpl;
import databinding.LayoutSubscribeCase7BindingImpl;
import databinding.LayoutSubscribeCase7ItemBindingImpl;
import databinding.LayoutSubscribeCase8BindingImpl;
import databinding.LayoutSubscribeNoPriceStyleItemBindingImpl;
import databinding.LayoutSubscribeNoVideoActivityBindingImpl;
import databinding.LayoutSubscribeNoVideoCase11ActivityBindingImpl;
import databinding.LayoutSubscribeNoVideoRecommendItemBindingImpl;
import databinding.LayoutSubscribeVerticalItemBindingImpl;
import databinding.LayoutVoicemailFooterViewBindingImpl;
import databinding.LayoutVoicemailMediaPlayerViewBindingImpl;
import databinding.LayoutWindowFloatingComingCallBindingImpl;
import databinding.PopmenuBlockCallRecordAllBindingImpl;

/**
 * Holds no instance state. Both lookup tables are static, so every instance, however many callers
 * create, reads the same data, which is filled once when the classes are initialized.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  // Maps a layout resource id to its 1-based index in the switch below.
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(45);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean an
    // unknown layout. Each index is the number of the switch case that builds that layout's
    // binding: R.layout.dialog_mutext_tip maps to 2, and case 2 checks for the tag
    // layout/dialog_mutext_tip_0. Entries run in name order. To insert a layout in the middle,
    // renumber every later entry and its case together. Otherwise append it with the next free
    // number, 46, and a matching case.
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.activity_check_recent_calls, 1);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.dialog_mutext_tip, 2);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.fragment_block_history, 3);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.fragment_block_results, 4);
    // fragment_block_results and fragment_block_results2 are separate layouts, with separate
    // indices, tags and binding classes. A view carrying one of their tags is rejected when looked
    // up under the other's id.
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.fragment_block_results2, 5);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_check_recent_call_result_activity, 6);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_content_network_error, 7);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_display_25_item, 8);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_garbage_voicemail, 9);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_guide_back_dialog, 10);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_half_free_subscribe_activity, 11);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_block_spam_call, 12);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_close_robo_detection_func, 13);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_empty, 14);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_ft_close_func, 15);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_list_item, 16);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_list_voicemail_item, 17);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_no_call_log, 18);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_voicemail_empty, 19);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_more_block_func_activity, 20);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_permission_item, 21);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_post_subscribe_activity, 22);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_case10_item, 23);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_case5_item, 24);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_case9_item, 25);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_style_item, 26);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_recent_calls_history_fragment, 27);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_recent_page_guide_dialog, 28);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_recent_voicemail_fragment, 29);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subguide_question_pre_activity, 30);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_campliant_style9_item, 31);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case12_activity, 32);
    // The three layout_subscribe_case7 entries are distinct layouts despite the shared prefix.
    // Name order puts the bare name at 33, ahead of case7_and_case8 at 34 and case7_item at 35,
    // and case8 follows at 36.
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case7, 33);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case7_and_case8, 34);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case7_item, 35);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case8, 36);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_price_style_item, 37);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_video_activity, 38);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_video_case11_activity, 39);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_video_recommend_item, 40);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_vertical_item, 41);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_voicemail_footer_view, 42);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_voicemail_media_player_view, 43);
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.layout_window_floating_coming_call, 44);
    // This is the 45th entry, which matches the capacity given to the array and the highest case
    // in getDataBinder. Putting the same key twice would replace its earlier index without any
    // error, so the case holding the earlier number could no longer be selected.
    layoutIdToIndex.put(me.spam.robo.call.blocker.call.filter.app.R.layout.popmenu_block_call_record_all, 45);
  }

  /**
   * Builds the binding for one inflated root view. The resource id alone picks the case, and the
   * view's tag must then equal exactly the string that case expects. A matching tag yields a new
   * binding built from the component and the view, and a wrong tag throws
   * IllegalArgumentException. An id missing from layoutIdToIndex returns null without the tag ever
   * being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An id that is not registered in the static block comes back as 0, the SparseIntArray default
    // for absent keys. That includes 0 itself, the value getLayoutId returns for an unknown tag.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Every registered index lies between 1 and 45, so this test is the membership check.
    // Everything inside it either returns a binding or throws.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A missing tag gets its own RuntimeException here. Without this check, equals would simply
      // return false and the case would throw the exception meant for a wrong tag, hiding that no
      // tag was set at all.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. Index values come only from the static table, which
      // holds exactly 1 through 45, and each of those numbers has a case below.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so a tag of any Object type is compared without
          // a cast and just fails to match unless it is an equal string. This literal must stay
          // identical to the key for the same layout in LayoutTags.tagToLayoutId, or getLayoutId
          // and this method would disagree about which tag belongs to which layout.
          if ("layout/activity_check_recent_calls_0".equals(tag)) {
            return new ActivityCheckRecentCallsBindingImpl(component, view);
          }
          // The message comes from O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O,
          // given the fixed text naming the expected layout and the received tag object.
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for activity_check_recent_calls is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/dialog_mutext_tip_0".equals(tag)) {
            return new DialogMutextTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for dialog_mutext_tip is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/fragment_block_history_0".equals(tag)) {
            return new FragmentBlockHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for fragment_block_history is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/fragment_block_results_0".equals(tag)) {
            return new FragmentBlockResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for fragment_block_results is invalid. Received: ", tag));
        }
        case  5: {
          // Case 5 expects the tag with the trailing 2 in the layout name. A view tagged
          // layout/fragment_block_results_0 but passed with this layout's id lands here and
          // throws, instead of falling through to case 4.
          if ("layout/fragment_block_results2_0".equals(tag)) {
            return new FragmentBlockResults2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for fragment_block_results2 is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/layout_check_recent_call_result_activity_0".equals(tag)) {
            return new LayoutCheckRecentCallResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_check_recent_call_result_activity is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/layout_content_network_error_0".equals(tag)) {
            return new LayoutContentNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_content_network_error is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/layout_display_25_item_0".equals(tag)) {
            return new LayoutDisplay25ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_display_25_item is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/layout_garbage_voicemail_0".equals(tag)) {
            return new LayoutGarbageVoicemailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_garbage_voicemail is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/layout_guide_back_dialog_0".equals(tag)) {
            return new LayoutGuideBackDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_guide_back_dialog is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/layout_half_free_subscribe_activity_0".equals(tag)) {
            return new LayoutHalfFreeSubscribeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_half_free_subscribe_activity is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/layout_history_block_spam_call_0".equals(tag)) {
            return new LayoutHistoryBlockSpamCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_block_spam_call is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/layout_history_close_robo_detection_func_0".equals(tag)) {
            return new LayoutHistoryCloseRoboDetectionFuncBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_close_robo_detection_func is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/layout_history_empty_0".equals(tag)) {
            return new LayoutHistoryEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_empty is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/layout_history_ft_close_func_0".equals(tag)) {
            return new LayoutHistoryFtCloseFuncBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_ft_close_func is invalid. Received: ", tag));
        }
        case  16: {
          // Worked trace: getDataBinder(c, v, R.layout.layout_history_list_item) looks up index 16
          // and reads v's tag. If the tag equals layout/layout_history_list_item_0, it returns a
          // new LayoutHistoryListItemBindingImpl. The same id with tag
          // layout/layout_history_empty_0 throws rather than building case 14's binding, because
          // the id, not the tag, chooses the case.
          if ("layout/layout_history_list_item_0".equals(tag)) {
            return new LayoutHistoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_list_item is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/layout_history_list_voicemail_item_0".equals(tag)) {
            return new LayoutHistoryListVoicemailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_list_voicemail_item is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/layout_history_no_call_log_0".equals(tag)) {
            return new LayoutHistoryNoCallLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_no_call_log is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/layout_history_voicemail_empty_0".equals(tag)) {
            return new LayoutHistoryVoicemailEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_history_voicemail_empty is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/layout_more_block_func_activity_0".equals(tag)) {
            return new LayoutMoreBlockFuncActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_more_block_func_activity is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/layout_permission_item_0".equals(tag)) {
            return new LayoutPermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_permission_item is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/layout_post_subscribe_activity_0".equals(tag)) {
            return new LayoutPostSubscribeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_post_subscribe_activity is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/layout_product_horizontal_case10_item_0".equals(tag)) {
            return new LayoutProductHorizontalCase10ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_product_horizontal_case10_item is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/layout_product_horizontal_case5_item_0".equals(tag)) {
            return new LayoutProductHorizontalCase5ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_product_horizontal_case5_item is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/layout_product_horizontal_case9_item_0".equals(tag)) {
            return new LayoutProductHorizontalCase9ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_product_horizontal_case9_item is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/layout_product_horizontal_style_item_0".equals(tag)) {
            return new LayoutProductHorizontalStyleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_product_horizontal_style_item is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/layout_recent_calls_history_fragment_0".equals(tag)) {
            return new LayoutRecentCallsHistoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_recent_calls_history_fragment is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/layout_recent_page_guide_dialog_0".equals(tag)) {
            return new LayoutRecentPageGuideDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_recent_page_guide_dialog is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/layout_recent_voicemail_fragment_0".equals(tag)) {
            return new LayoutRecentVoicemailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_recent_voicemail_fragment is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/layout_subguide_question_pre_activity_0".equals(tag)) {
            return new LayoutSubguideQuestionPreActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subguide_question_pre_activity is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/layout_subscribe_campliant_style9_item_0".equals(tag)) {
            return new LayoutSubscribeCampliantStyle9ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_campliant_style9_item is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/layout_subscribe_case12_activity_0".equals(tag)) {
            return new LayoutSubscribeCase12ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_case12_activity is invalid. Received: ", tag));
        }
        case  33: {
          // Equality is exact, so the tags checked by cases 34 and 35 never satisfy this case,
          // even though they begin with the same text up to case7.
          if ("layout/layout_subscribe_case7_0".equals(tag)) {
            return new LayoutSubscribeCase7BindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_case7 is invalid. Received: ", tag));
        }
        case  34: {
          if ("layout/layout_subscribe_case7_and_case8_0".equals(tag)) {
            return new LayoutSubscribeCase7AndCase8BindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_case7_and_case8 is invalid. Received: ", tag));
        }
        case  35: {
          if ("layout/layout_subscribe_case7_item_0".equals(tag)) {
            return new LayoutSubscribeCase7ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_case7_item is invalid. Received: ", tag));
        }
        case  36: {
          if ("layout/layout_subscribe_case8_0".equals(tag)) {
            return new LayoutSubscribeCase8BindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_case8 is invalid. Received: ", tag));
        }
        case  37: {
          if ("layout/layout_subscribe_no_price_style_item_0".equals(tag)) {
            return new LayoutSubscribeNoPriceStyleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_no_price_style_item is invalid. Received: ", tag));
        }
        case  38: {
          if ("layout/layout_subscribe_no_video_activity_0".equals(tag)) {
            return new LayoutSubscribeNoVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_no_video_activity is invalid. Received: ", tag));
        }
        case  39: {
          if ("layout/layout_subscribe_no_video_case11_activity_0".equals(tag)) {
            return new LayoutSubscribeNoVideoCase11ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_no_video_case11_activity is invalid. Received: ", tag));
        }
        case  40: {
          if ("layout/layout_subscribe_no_video_recommend_item_0".equals(tag)) {
            return new LayoutSubscribeNoVideoRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_no_video_recommend_item is invalid. Received: ", tag));
        }
        case  41: {
          if ("layout/layout_subscribe_vertical_item_0".equals(tag)) {
            return new LayoutSubscribeVerticalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_subscribe_vertical_item is invalid. Received: ", tag));
        }
        case  42: {
          if ("layout/layout_voicemail_footer_view_0".equals(tag)) {
            return new LayoutVoicemailFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_voicemail_footer_view is invalid. Received: ", tag));
        }
        case  43: {
          if ("layout/layout_voicemail_media_player_view_0".equals(tag)) {
            return new LayoutVoicemailMediaPlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_voicemail_media_player_view is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/layout_window_floating_coming_call_0".equals(tag)) {
            return new LayoutWindowFloatingComingCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for layout_window_floating_coming_call is invalid. Received: ", tag));
        }
        case  45: {
          // This is the last case, index 45. A new layout needs its own case here, plus entries in
          // both static tables, or it will either return null or fail its tag check.
          if ("layout/popmenu_block_call_record_all_0".equals(tag)) {
            return new PopmenuBlockCallRecordAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException(O00O0O0OOO0O0OO000O0OOOOOO_2.OOO0O00OOOOO00OOO0OO0OOO0O0O("The tag for popmenu_block_call_record_all is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the id was absent from layoutIdToIndex, because every case either returns
    // or throws. The null result marks an id this mapper has no binding for.
    return null;
  }

  // No merged layouts exist; only the tag of the first view is validated.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an array with no elements.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same index lookup as in the single-view method, but here the index serves only
    // as a membership test; no case uses its value.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      // For a known id, a null tag on the first view throws, matching the single-view rule. The
      // tags of the remaining views are never examined.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here with null, whether or not the id was found in the
    // table.
    return null;
  }

  /**
   * Reverses the tag check by turning a root view's tag string back into its layout resource id.
   * It returns 0 when the tag is null or is not one of the 45 registered strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps null out of the map lookup. The map never receives a null key, so a
    // lookup would also end in 0; returning first just skips the work and the nested class's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // This first access initializes LayoutTags and fills its map if that has not happened yet. For
    // example, layout/dialog_mutext_tip_0 yields R.layout.dialog_mutext_tip, while an unregistered
    // string, including one that differs only in case, yields null.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // The library mapper's abstract id-to-name lookup. No layout here declares a variable, so the
  // only binding id is 0, "_all".
  public String convertBrIdToString(int localId) {
    // Any nonzero id, negative ones included, gives null, so a caller must handle a null name for
    // every id except 0.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Builds a new list holding new mapper instances on every call, sized for exactly its two
   * entries. Changing the returned list therefore has no effect on later calls. The mappers for
   * androidx.databinding.library.baseAdapters and com.chad.library are returned in that order, and
   * this class is not in the list itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map lives in a nested class, so by Java's class-initialization rules it is built on the
   * first use of LayoutTags, not when the outer class loads. Within this class, that first use is
   * a getLayoutId call with a non-null tag.
   */
  public static class LayoutTags {
    /**
     * HashMap rounds the requested capacity of 45 up to 64 buckets. With the default 0.75 load
     * factor it resizes only after 48 entries, so all 45 puts below fit without rehashing.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(45);

    static {
      // Keys are the exact tag strings getDataBinder expects, and values are the resource ids that
      // layoutIdToIndex sends to the same case. For example, layout/activity_check_recent_calls_0
      // maps to R.layout.activity_check_recent_calls, whose index 1 selects the case that checks
      // this very string. Putting a key twice would keep only the later id.
      tagToLayoutId.put("layout/activity_check_recent_calls_0", me.spam.robo.call.blocker.call.filter.app.R.layout.activity_check_recent_calls);
      tagToLayoutId.put("layout/dialog_mutext_tip_0", me.spam.robo.call.blocker.call.filter.app.R.layout.dialog_mutext_tip);
      tagToLayoutId.put("layout/fragment_block_history_0", me.spam.robo.call.blocker.call.filter.app.R.layout.fragment_block_history);
      tagToLayoutId.put("layout/fragment_block_results_0", me.spam.robo.call.blocker.call.filter.app.R.layout.fragment_block_results);
      tagToLayoutId.put("layout/fragment_block_results2_0", me.spam.robo.call.blocker.call.filter.app.R.layout.fragment_block_results2);
      tagToLayoutId.put("layout/layout_check_recent_call_result_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_check_recent_call_result_activity);
      tagToLayoutId.put("layout/layout_content_network_error_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_content_network_error);
      tagToLayoutId.put("layout/layout_display_25_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_display_25_item);
      tagToLayoutId.put("layout/layout_garbage_voicemail_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_garbage_voicemail);
      tagToLayoutId.put("layout/layout_guide_back_dialog_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_guide_back_dialog);
      tagToLayoutId.put("layout/layout_half_free_subscribe_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_half_free_subscribe_activity);
      tagToLayoutId.put("layout/layout_history_block_spam_call_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_block_spam_call);
      tagToLayoutId.put("layout/layout_history_close_robo_detection_func_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_close_robo_detection_func);
      tagToLayoutId.put("layout/layout_history_empty_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_empty);
      tagToLayoutId.put("layout/layout_history_ft_close_func_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_ft_close_func);
      tagToLayoutId.put("layout/layout_history_list_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_list_item);
      tagToLayoutId.put("layout/layout_history_list_voicemail_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_list_voicemail_item);
      tagToLayoutId.put("layout/layout_history_no_call_log_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_no_call_log);
      tagToLayoutId.put("layout/layout_history_voicemail_empty_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_history_voicemail_empty);
      tagToLayoutId.put("layout/layout_more_block_func_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_more_block_func_activity);
      tagToLayoutId.put("layout/layout_permission_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_permission_item);
      tagToLayoutId.put("layout/layout_post_subscribe_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_post_subscribe_activity);
      tagToLayoutId.put("layout/layout_product_horizontal_case10_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_case10_item);
      tagToLayoutId.put("layout/layout_product_horizontal_case5_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_case5_item);
      tagToLayoutId.put("layout/layout_product_horizontal_case9_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_case9_item);
      tagToLayoutId.put("layout/layout_product_horizontal_style_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_product_horizontal_style_item);
      tagToLayoutId.put("layout/layout_recent_calls_history_fragment_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_recent_calls_history_fragment);
      tagToLayoutId.put("layout/layout_recent_page_guide_dialog_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_recent_page_guide_dialog);
      tagToLayoutId.put("layout/layout_recent_voicemail_fragment_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_recent_voicemail_fragment);
      tagToLayoutId.put("layout/layout_subguide_question_pre_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subguide_question_pre_activity);
      tagToLayoutId.put("layout/layout_subscribe_campliant_style9_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_campliant_style9_item);
      tagToLayoutId.put("layout/layout_subscribe_case12_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case12_activity);
      // The keys in the case7 family differ only after their shared prefix. Because the map
      // matches whole strings, each one resolves to its own layout id.
      tagToLayoutId.put("layout/layout_subscribe_case7_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case7);
      tagToLayoutId.put("layout/layout_subscribe_case7_and_case8_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case7_and_case8);
      tagToLayoutId.put("layout/layout_subscribe_case7_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case7_item);
      tagToLayoutId.put("layout/layout_subscribe_case8_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_case8);
      tagToLayoutId.put("layout/layout_subscribe_no_price_style_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_price_style_item);
      tagToLayoutId.put("layout/layout_subscribe_no_video_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_video_activity);
      tagToLayoutId.put("layout/layout_subscribe_no_video_case11_activity_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_video_case11_activity);
      tagToLayoutId.put("layout/layout_subscribe_no_video_recommend_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_no_video_recommend_item);
      tagToLayoutId.put("layout/layout_subscribe_vertical_item_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_subscribe_vertical_item);
      tagToLayoutId.put("layout/layout_voicemail_footer_view_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_voicemail_footer_view);
      tagToLayoutId.put("layout/layout_voicemail_media_player_view_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_voicemail_media_player_view);
      tagToLayoutId.put("layout/layout_window_floating_coming_call_0", me.spam.robo.call.blocker.call.filter.app.R.layout.layout_window_floating_coming_call);
      // Final key, making 45 entries: one for each index in layoutIdToIndex and one for each case
      // in getDataBinder.
      tagToLayoutId.put("layout/popmenu_block_call_record_all_0", me.spam.robo.call.blocker.call.filter.app.R.layout.popmenu_block_call_record_all);
    }
  }
}
