/*
 * Maps each drawable resource name to an int id, so code can name an image or drawable shape by a
 * constant instead of a raw number. The class holds only public static final int fields and no
 * methods, so it has no state and needs no call order. Callers pass a field, such as
 * R$drawable.logo, to Android APIs that take a drawable resource id. The values form one unbroken
 * rising run that follows the alphabetical order of the names, which keeps every id in the class
 * distinct.
 */
package app.zallatix;

/** Drawable resources
 */
public final class R$drawable {
    /**
     * Every value shares the upper half 0x7f07 and differs only in the low bits. This first entry
     * is 0x7f070006, and each later field adds exactly one, so the final field, whatsapp, is
     * 0x7f0700c4. As a check, 0xc4 minus 0x06 is 190, and adding one gives the 191 fields declared
     * here, with no gaps and no repeats.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;
    /**
     * Each field is a static final int set from a literal, so the Java compiler copies the number
     * into every class that reads it. If a value here is edited, classes that are not rebuilt keep
     * the old id.
     */
    public static final int abc_action_bar_item_background_material=0x7f070007;
    /**
     * The ids must agree with the resource table packaged with the app. A value that points at a
     * different entry makes a lookup return the wrong drawable, and a value that matches no entry
     * makes the lookup fail.
     */
    public static final int abc_btn_borderless_material=0x7f070008;
    public static final int abc_btn_check_material=0x7f070009;
    /**
     * Names ending in digits, such as _000 and _015, are still independent constants, and the
     * suffix plays no part in the value. The _000 entry is 0x7f07000a and the _015 entry is
     * 0x7f07000b; they are consecutive only because the two names sort next to each other.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f07000b;
    public static final int abc_btn_colored_material=0x7f07000c;
    public static final int abc_btn_default_mtrl_shape=0x7f07000d;
    public static final int abc_btn_radio_material=0x7f07000e;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f070010;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070011;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070012;
    public static final int abc_cab_background_internal_bg=0x7f070013;
    public static final int abc_cab_background_top_material=0x7f070014;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f070015;
    public static final int abc_control_background_material=0x7f070016;
    public static final int abc_dialog_material_background=0x7f070017;
    public static final int abc_edit_text_material=0x7f070018;
    public static final int abc_ic_ab_back_material=0x7f070019;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001a;
    public static final int abc_ic_clear_material=0x7f07001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001c;
    public static final int abc_ic_go_search_api_material=0x7f07001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f07001e;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f07001f;
    public static final int abc_ic_menu_overflow_material=0x7f070020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070021;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070022;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f070023;
    public static final int abc_ic_search_api_material=0x7f070024;
    public static final int abc_ic_star_black_16dp=0x7f070025;
    public static final int abc_ic_star_black_36dp=0x7f070026;
    public static final int abc_ic_star_black_48dp=0x7f070027;
    public static final int abc_ic_star_half_black_16dp=0x7f070028;
    public static final int abc_ic_star_half_black_36dp=0x7f070029;
    public static final int abc_ic_star_half_black_48dp=0x7f07002a;
    public static final int abc_ic_voice_search_api_material=0x7f07002b;
    public static final int abc_item_background_holo_dark=0x7f07002c;
    public static final int abc_item_background_holo_light=0x7f07002d;
    public static final int abc_list_divider_material=0x7f07002e;
    public static final int abc_list_divider_mtrl_alpha=0x7f07002f;
    public static final int abc_list_focused_holo=0x7f070030;
    public static final int abc_list_longpressed_holo=0x7f070031;
    public static final int abc_list_pressed_holo_dark=0x7f070032;
    public static final int abc_list_pressed_holo_light=0x7f070033;
    /**
     * Where names differ only in a final word, the order still follows spelling: the dark variant
     * gets 0x7f070034 and the light variant the next id, 0x7f070035. The same dark-then-light
     * pattern repeats through the list selector entries below.
     */
    public static final int abc_list_selector_background_transition_holo_dark=0x7f070034;
    public static final int abc_list_selector_background_transition_holo_light=0x7f070035;
    public static final int abc_list_selector_disabled_holo_dark=0x7f070036;
    public static final int abc_list_selector_disabled_holo_light=0x7f070037;
    public static final int abc_list_selector_holo_dark=0x7f070038;
    public static final int abc_list_selector_holo_light=0x7f070039;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f07003a;
    public static final int abc_popup_background_mtrl_mult=0x7f07003b;
    public static final int abc_ratingbar_indicator_material=0x7f07003c;
    public static final int abc_ratingbar_material=0x7f07003d;
    public static final int abc_ratingbar_small_material=0x7f07003e;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070041;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f070042;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f070043;
    public static final int abc_seekbar_thumb_material=0x7f070044;
    public static final int abc_seekbar_tick_mark_material=0x7f070045;
    public static final int abc_seekbar_track_material=0x7f070046;
    public static final int abc_spinner_mtrl_am_alpha=0x7f070047;
    public static final int abc_spinner_textfield_background_material=0x7f070048;
    public static final int abc_switch_thumb_material=0x7f070049;
    public static final int abc_switch_track_mtrl_alpha=0x7f07004a;
    public static final int abc_tab_indicator_material=0x7f07004b;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f07004c;
    public static final int abc_text_cursor_material=0x7f07004d;
    public static final int abc_text_select_handle_left_mtrl_dark=0x7f07004e;
    public static final int abc_text_select_handle_left_mtrl_light=0x7f07004f;
    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f070050;
    public static final int abc_text_select_handle_middle_mtrl_light=0x7f070051;
    public static final int abc_text_select_handle_right_mtrl_dark=0x7f070052;
    public static final int abc_text_select_handle_right_mtrl_light=0x7f070053;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f070054;
    public static final int abc_textfield_default_mtrl_alpha=0x7f070055;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070056;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f070057;
    public static final int abc_textfield_search_material=0x7f070058;
    /**
     * This is the last abc_ entry, at 0x7f070059. The next prefix, avd_, continues at 0x7f07005a
     * with no reserved gap, so the run crosses prefix groups without a break.
     */
    public static final int abc_vector_test=0x7f070059;
    public static final int avd_hide_password=0x7f07005a;
    public static final int avd_show_password=0x7f07005b;
    /**
     * This small button-background group runs from 0x7f07005c to 0x7f070061. bg_button_filled12
     * sorts right after bg_button_filled because it is the same string with extra characters,
     * which gives it 0x7f07005e after 0x7f07005d.
     */
    public static final int bg_button=0x7f07005c;
    public static final int bg_button_filled=0x7f07005d;
    public static final int bg_button_filled12=0x7f07005e;
    public static final int bg_button_grey=0x7f07005f;
    public static final int bg_button_lit_grey=0x7f070060;
    public static final int button_background=0x7f070061;
    public static final int common_full_open_on_phone=0x7f070062;
    /**
     * The sign-in button group keeps the alphabetical order of its middle words. The dark icon is
     * 0x7f070063, the disabled icon 0x7f070067 and the light icon 0x7f070068, so "disabled" falls
     * between the dark and light sets.
     */
    public static final int common_google_signin_btn_icon_dark=0x7f070063;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f070064;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f070065;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f070066;
    public static final int common_google_signin_btn_icon_disabled=0x7f070067;
    public static final int common_google_signin_btn_icon_light=0x7f070068;
    public static final int common_google_signin_btn_icon_light_focused=0x7f070069;
    public static final int common_google_signin_btn_icon_light_normal=0x7f07006a;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f07006b;
    /**
     * The text-style sign-in entries repeat the icon set's pattern nine ids later. For example,
     * the dark text entry is 0x7f07006c against 0x7f070063 for the dark icon, and both sets have
     * the same nine members.
     */
    public static final int common_google_signin_btn_text_dark=0x7f07006c;
    public static final int common_google_signin_btn_text_dark_focused=0x7f07006d;
    public static final int common_google_signin_btn_text_dark_normal=0x7f07006e;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f07006f;
    public static final int common_google_signin_btn_text_disabled=0x7f070070;
    public static final int common_google_signin_btn_text_light=0x7f070071;
    public static final int common_google_signin_btn_text_light_focused=0x7f070072;
    public static final int common_google_signin_btn_text_light_normal=0x7f070073;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f070074;
    /**
     * Six design_ entries take 0x7f070075 through 0x7f07007a. Each is its own constant, so the
     * password eye and the two visibility icons cannot be swapped by arithmetic on their ids.
     */
    public static final int design_bottom_navigation_item_background=0x7f070075;
    public static final int design_fab_background=0x7f070076;
    public static final int design_ic_visibility=0x7f070077;
    public static final int design_ic_visibility_off=0x7f070078;
    public static final int design_password_eye=0x7f070079;
    public static final int design_snackbar_background=0x7f07007a;
    /**
     * Ten media-control entries sharing one prefix occupy 0x7f07007b through 0x7f070084. The
     * sequence then moves straight on to the next single-word name at 0x7f070085.
     */
    public static final int exomedia_default_controls_interactive_background=0x7f07007b;
    public static final int exomedia_default_controls_text_background=0x7f07007c;
    public static final int exomedia_ic_fast_forward_white=0x7f07007d;
    public static final int exomedia_ic_pause_white=0x7f07007e;
    public static final int exomedia_ic_play_arrow_white=0x7f07007f;
    public static final int exomedia_ic_rewind_white=0x7f070080;
    public static final int exomedia_ic_skip_next_white=0x7f070081;
    public static final int exomedia_ic_skip_previous_white=0x7f070082;
    public static final int exomedia_leanback_progress_horizontal=0x7f070083;
    public static final int exomedia_leanback_ripple_selector=0x7f070084;
    public static final int facebook=0x7f070085;
    public static final int googleg_disabled_color_18=0x7f070086;
    public static final int googleg_standard_color_18=0x7f070087;
    /**
     * The ic_ icon group is the longest run in the class, from 0x7f070088 to 0x7f0700aa, which is
     * 35 entries. Within it, entries sort by full spelling, so ic_chevron_orange comes before
     * ic_close_notificatioin.
     */
    public static final int ic_add_alarm_white_24dp=0x7f070088;
    public static final int ic_attach_money=0x7f070089;
    public static final int ic_chevron_orange=0x7f07008a;
    public static final int ic_close_notificatioin=0x7f07008b;
    public static final int ic_collapse_row_orange=0x7f07008c;
    public static final int ic_exit=0x7f07008d;
    public static final int ic_expand_row_orange=0x7f07008e;
    public static final int ic_giftbox=0x7f07008f;
    public static final int ic_high_quality=0x7f070090;
    public static final int ic_location_on=0x7f070091;
    public static final int ic_mic=0x7f070092;
    public static final int ic_mtrl_chip_checked_black=0x7f070093;
    public static final int ic_mtrl_chip_checked_circle=0x7f070094;
    public static final int ic_mtrl_chip_close_circle=0x7f070095;
    /**
     * The nine ic_nav_bar_ entries take 0x7f070096 through 0x7f07009e. ic_notification then
     * follows at 0x7f07009f, since "nav" sorts before "not".
     */
    public static final int ic_nav_bar_close=0x7f070096;
    public static final int ic_nav_bar_fb=0x7f070097;
    public static final int ic_nav_bar_messenger=0x7f070098;
    public static final int ic_nav_bar_music=0x7f070099;
    public static final int ic_nav_bar_open=0x7f07009a;
    public static final int ic_nav_bar_review=0x7f07009b;
    public static final int ic_nav_bar_twitter=0x7f07009c;
    public static final int ic_nav_bar_website=0x7f07009d;
    public static final int ic_nav_bar_whatsapp=0x7f07009e;
    public static final int ic_notification=0x7f07009f;
    public static final int ic_orange_play_btn=0x7f0700a0;
    public static final int ic_orange_stop_btn=0x7f0700a1;
    public static final int ic_perm_identity=0x7f0700a2;
    public static final int ic_phone=0x7f0700a3;
    public static final int ic_play_circle_outline=0x7f0700a4;
    public static final int ic_reminder_small=0x7f0700a5;
    public static final int ic_search_white=0x7f0700a6;
    public static final int ic_share_white=0x7f0700a7;
    public static final int ic_thedaltv=0x7f0700a8;
    public static final int ic_toolbar_back_arrow_orange=0x7f0700a9;
    public static final int ic_volume_controller=0x7f0700aa;
    /**
     * These two isb_ entries differ only in rounded versus square corners, and they get 0x7f0700ab
     * and 0x7f0700ac in that order.
     */
    public static final int isb_indicator_rounded_corners=0x7f0700ab;
    public static final int isb_indicator_square_corners=0x7f0700ac;
    /**
     * logo is 0x7f0700ad. It sits between the isb_ and mtrl_ names purely by spelling, not because
     * of any grouping by use.
     */
    public static final int logo=0x7f0700ad;
    public static final int mtrl_snackbar_background=0x7f0700ae;
    public static final int mtrl_tabs_default_indicator=0x7f0700af;
    public static final int navigation_empty_icon=0x7f0700b0;
    /**
     * Eleven notification_ entries run from 0x7f0700b1 to 0x7f0700bb.
     * notify_panel_notification_icon_bg follows at 0x7f0700bc because "notify" sorts after
     * "notification".
     */
    public static final int notification_action_background=0x7f0700b1;
    public static final int notification_bg=0x7f0700b2;
    public static final int notification_bg_low=0x7f0700b3;
    public static final int notification_bg_low_normal=0x7f0700b4;
    public static final int notification_bg_low_pressed=0x7f0700b5;
    public static final int notification_bg_normal=0x7f0700b6;
    public static final int notification_bg_normal_pressed=0x7f0700b7;
    public static final int notification_icon_background=0x7f0700b8;
    public static final int notification_template_icon_bg=0x7f0700b9;
    public static final int notification_template_icon_low_bg=0x7f0700ba;
    public static final int notification_tile_bg=0x7f0700bb;
    public static final int notify_panel_notification_icon_bg=0x7f0700bc;
    /**
     * The remaining single entries continue the same run, from placeholder_bg at 0x7f0700bd up to
     * the tooltip frames at 0x7f0700c2 and 0x7f0700c3.
     */
    public static final int placeholder_bg=0x7f0700bd;
    public static final int single_tab_color_selector=0x7f0700be;
    public static final int splash_screen=0x7f0700bf;
    public static final int tab_color_selector=0x7f0700c0;
    public static final int toolbar_drop_shadow_dark=0x7f0700c1;
    public static final int tooltip_frame_dark=0x7f0700c2;
    public static final int tooltip_frame_light=0x7f0700c3;
    /**
     * This is the last and highest id, 0x7f0700c4. Any new constant needs a value not used above,
     * because two names sharing one id could not be told apart by any API that takes the int.
     */
    public static final int whatsapp=0x7f0700c4;
}
