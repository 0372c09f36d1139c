package com.britevio.easyfacebookconnect;

public final class R {
    public static final class attr {
        public static final int confirm_logout=0x7f010040;
        public static final int fetch_user_info=0x7f010041;
        public static final int login_text=0x7f010042;
        public static final int logout_text=0x7f010043;
        public static final int show_pictures=0x7f010034;
        public static final int extra_fields=0x7f010035;
        public static final int show_title_bar=0x7f010036;
        public static final int title_text=0x7f010037;
        public static final int done_button_text=0x7f010038;
        public static final int title_bar_background=0x7f010039;
        public static final int done_button_background=0x7f01003a;
        public static final int multi_select=0x7f01003b;
        public static final int radius_in_meters=0x7f01003c;
        public static final int results_limit=0x7f01003d;
        public static final int search_text=0x7f01003e;
        public static final int show_search_box=0x7f01003f;
        public static final int preset_size=0x7f010044;
        public static final int is_cropped=0x7f010045;
    }
    public static final class color {
        public static final int com_facebook_picker_search_bar_background=0x7f0a0017;
        public static final int com_facebook_picker_search_bar_text=0x7f0a0018;
        public static final int com_facebook_blue=0x7f0a0019;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f0a001a;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f0a001b;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f0a001c;
        public static final int com_facebook_loginview_text_color=0x7f0a001d;
    }
    public static final class dimen {
        public static final int com_facebook_picker_place_image_size=0x7f0c0000;
        public static final int com_facebook_picker_divider_width=0x7f0c0001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f0c0002;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f0c0003;
        public static final int com_facebook_loginview_padding_left=0x7f0c0004;
        public static final int com_facebook_loginview_padding_right=0x7f0c0005;
        public static final int com_facebook_loginview_padding_top=0x7f0c0006;
        public static final int com_facebook_loginview_padding_bottom=0x7f0c0007;
        public static final int com_facebook_loginview_compound_drawable_padding=0x7f0c0008;
        public static final int com_facebook_loginview_text_size=0x7f0c0009;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f0c000a;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f0c000b;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f0c000c;
    }
    public static final class drawable {
        public static final int com_facebook_close=0x7f02004c;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02005d;
        public static final int com_facebook_profile_picture_blank_square=0x7f02005e;
        public static final int com_facebook_picker_default_separator_color=0x7f0200a8;
        public static final int com_facebook_list_section_header_background=0x7f02004f;
        public static final int com_facebook_button_grey_normal=0x7f02004a;
        public static final int com_facebook_button_blue_normal=0x7f020044;
        public static final int com_facebook_list_divider=0x7f02004e;
        public static final int com_facebook_button_blue_pressed=0x7f020045;
        public static final int com_facebook_picker_top_button=0x7f02005a;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020058;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020057;
        public static final int com_facebook_top_background=0x7f02005f;
        public static final int com_facebook_top_button=0x7f020060;
        public static final int com_facebook_button_blue=0x7f020042;
        public static final int com_facebook_button_grey_focused=0x7f020049;
        public static final int com_facebook_button_blue_focused=0x7f020043;
        public static final int com_facebook_inverse_icon=0x7f02004d;
        public static final int ic_launcher=0x7f020085;
        public static final int com_facebook_picker_list_selector=0x7f020056;
        public static final int com_facebook_button_grey_pressed=0x7f02004b;
        public static final int com_facebook_picker_list_focused=0x7f020053;
        public static final int com_facebook_picker_magnifier=0x7f020059;
        public static final int com_facebook_picker_item_background=0x7f020052;
        public static final int com_facebook_button_check=0x7f020046;
        public static final int com_facebook_picker_list_pressed=0x7f020055;
        public static final int com_facebook_button_check_off=0x7f020047;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020061;
        public static final int com_facebook_profile_default_icon=0x7f02005c;
        public static final int com_facebook_button_check_on=0x7f020048;
        public static final int com_facebook_logo=0x7f020051;
        public static final int com_facebook_loginbutton_silver=0x7f020050;
        public static final int com_facebook_picker_list_longpressed=0x7f020054;
        public static final int com_facebook_place_default_icon=0x7f02005b;
    }
    public static final class id {
        public static final int com_facebook_picker_list_section_header=0x7f0700ac;
        public static final int com_facebook_picker_title_bar_stub=0x7f0700b0;
        public static final int com_facebook_picker_search_text=0x7f0700b4;
        public static final int com_facebook_picker_activity_circle=0x7f0700a4;
        public static final int com_facebook_picker_done_button=0x7f0700ae;
        public static final int com_facebook_picker_list_view=0x7f0700a3;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f0700b5;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f0700b6;
        public static final int com_facebook_picker_profile_pic_stub=0x7f0700a9;
        public static final int com_facebook_picker_checkbox_stub=0x7f0700ab;
        public static final int com_facebook_picker_divider=0x7f0700af;
        public static final int com_facebook_picker_title=0x7f0700aa;
        public static final int com_facebook_picker_top_bar=0x7f0700ad;
        public static final int large=0x7f070026;
        public static final int com_facebook_picker_row_activity_circle=0x7f0700a6;
        public static final int com_facebook_picker_title_bar=0x7f0700b1;
        public static final int normal=0x7f070012;
        public static final int com_facebook_picker_image=0x7f0700a8;
        public static final int picker_subtitle=0x7f0700b2;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f0700b7;
        public static final int com_facebook_picker_checkbox=0x7f0700a7;
        public static final int com_facebook_search_bar_view=0x7f0700b3;
        public static final int com_facebook_login_activity_progress_bar=0x7f0700a5;
        public static final int small=0x7f070027;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment=0x7f030025;
        public static final int com_facebook_picker_title_bar=0x7f03002d;
        public static final int com_facebook_picker_list_row=0x7f03002a;
        public static final int com_facebook_picker_search_box=0x7f03002c;
        public static final int com_facebook_usersettingsfragment=0x7f030032;
        public static final int com_facebook_picker_title_bar_stub=0x7f03002e;
        public static final int com_facebook_picker_checkbox=0x7f030028;
        public static final int com_facebook_picker_list_section_header=0x7f03002b;
        public static final int com_facebook_picker_image=0x7f030029;
        public static final int com_facebook_login_activity_layout=0x7f030026;
        public static final int com_facebook_picker_activity_circle_row=0x7f030027;
        public static final int com_facebook_placepickerfragment=0x7f03002f;
        public static final int com_facebook_placepickerfragment_list_row=0x7f030030;
        public static final int com_facebook_search_bar_layout=0x7f030031;
    }
    public static final class string {
        public static final int com_facebook_loginview_cancel_action=0x7f09002c;
        public static final int com_facebook_loginview_log_in_button=0x7f090028;
        public static final int com_facebook_loginview_log_out_button=0x7f090027;
        public static final int app_name=0x7f09003f;
        public static final int com_facebook_loginview_log_out_action=0x7f09002b;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f09002a;
        public static final int com_facebook_loginview_logged_in_as=0x7f090029;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f090026;
        public static final int com_facebook_nearby=0x7f090036;
        public static final int com_facebook_logo_content_description=0x7f09002d;
        public static final int com_facebook_requesterror_permissions=0x7f09003e;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f09002e;
        public static final int com_facebook_requesterror_password_changed=0x7f09003c;
        public static final int com_facebook_internet_permission_error_title=0x7f090038;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f090030;
        public static final int com_facebook_internet_permission_error_message=0x7f090039;
        public static final int com_facebook_picker_done_button_text=0x7f090034;
        public static final int com_facebook_requesterror_web_login=0x7f09003a;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f090033;
        public static final int com_facebook_placepicker_subtitle_format=0x7f090031;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f090032;
        public static final int com_facebook_requesterror_relogin=0x7f09003b;
        public static final int com_facebook_loading=0x7f090037;
        public static final int com_facebook_requesterror_reconnect=0x7f09003d;
        public static final int com_facebook_choose_friends=0x7f090035;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f09002f;
    }
    public static final class style {
        public static final int com_facebook_loginview_silver_style=0x7f080006;
        public static final int com_facebook_loginview_default_style=0x7f080005;
        public static final int AppTheme=0x7f080008;
        public static final int AppBaseTheme=0x7f080007;
    }
    public static final class styleable {
        public static final int[] com_facebook_profile_picture_view = { 0x7f010044, 0x7f010045 };
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int[] com_facebook_login_view = { 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043 };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_friend_picker_fragment = { 0x7f01003b };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_place_picker_fragment = { 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_picker_fragment = { 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a };
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
    }
}
