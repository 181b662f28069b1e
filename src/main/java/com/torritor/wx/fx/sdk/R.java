package com.torritor.wx.fx.sdk;

public final class R {
	private R() {}

	public static final class anim {
		private anim() {}

		public static final int yw_float_popupwindow_01=0x7f01000c;
		public static final int yw_float_popupwindow_02=0x7f01000d;
	}

	public static final class color {
		private color() {}

		public static final int colorAccent=0x7f040026;
		public static final int colorPrimary=0x7f040027;
		public static final int colorPrimaryDark=0x7f040028;
		public static final int default_background_color=0x7f040029;

		public static final int grey=0x7f040032;
		public static final int sy_button_blue_default=0x7f040057;
		public static final int sy_button_orange_default_end=0x7f040058;
		public static final int sy_button_orange_default_start=0x7f040059;
		public static final int sy_button_orange_pressed_end=0x7f04005a;
		public static final int sy_button_orange_pressed_start=0x7f04005b;
		public static final int sy_float_select_color=0x7f04005c;
		public static final int sy_height_weight_color=0x7f04005d;
		public static final int sy_switch_continue_default=0x7f04005e;
		public static final int sy_switch_continue_pressed=0x7f04005f;
		public static final int sy_transparency=0x7f040060;
		public static final int wx_box_quick_login_button=0x7f040063;
		public static final int wx_box_quick_login_top_left=0x7f040064;
		public static final int wx_box_quick_login_top_right=0x7f040065;
		public static final int wx_default_primary_color=0x7f040066;
		public static final int wx_default_transparency_color=0x7f040067;
		public static final int yw_activity_container=0x7f040068;
		public static final int yw_button_blue_default=0x7f040069;
		public static final int yw_button_blue_press=0x7f04006a;
		public static final int yw_button_click_drawable=0x7f04006b;
		public static final int yw_button_click_focused=0x7f04006c;
		public static final int yw_button_click_pressed=0x7f04006d;
		public static final int yw_button_gray_default=0x7f04006e;
		public static final int yw_button_gray_press=0x7f04006f;
		public static final int yw_button_white_default=0x7f040070;
		public static final int yw_button_white_press=0x7f040071;
		public static final int yw_float_window_solid=0x7f040072;
		public static final int yw_float_window_solids=0x7f040073;
		public static final int yw_jh_button_orange_default=0x7f040074;
		public static final int yw_jh_button_orange_press=0x7f040075;
		public static final int yw_jh_title_bar=0x7f040076;
		public static final int yw_label_edit_row=0x7f040077;
		public static final int yw_list_item_click_drawable=0x7f040078;
		public static final int yw_list_item_click_focused=0x7f040079;
		public static final int yw_list_item_click_pressed=0x7f04007a;
		public static final int yw_test_green=0x7f04007b;
	}

	public static final class dimen {
		private dimen() {}

		public static final int ActionFloatSize=0x7f050000;
		public static final int sy_float_ball_red_point_size=0x7f050071;
		public static final int sy_float_ball_size=0x7f050072;
		public static final int sy_float_ball_size_padding=0x7f050073;
		public static final int wx_default_smali_window_corner_radius=0x7f05007c;
	}

	public static final class drawable {
		private drawable() {}

		public static final int iyw_activity_container=0x7f060057;
		public static final int iyw_button_orange=0x7f060058;
		public static final int iyw_button_orange_default=0x7f060059;
		public static final int iyw_button_orange_press=0x7f06005a;
		public static final int shape_quick_login_btn=0x7f060067;
		public static final int shape_quick_login_tv=0x7f060068;
		public static final int shape_sdk_quick_login=0x7f060069;
		public static final int sy_age_eight=0x7f06006a;
		public static final int sy_age_sixteen=0x7f06006b;
		public static final int sy_age_twelve=0x7f06006c;
		public static final int sy_box_download_install_dialog_bg=0x7f06006d;
		public static final int sy_button_blue=0x7f06006e;
		public static final int sy_button_blue_default=0x7f06006f;
		public static final int sy_button_blue_press=0x7f060070;
		public static final int sy_exit_background=0x7f060071;
		public static final int sy_exit_default_image=0x7f060072;
		public static final int sy_float_air_bubbles_default_background=0x7f060073;
		public static final int sy_float_fall_icon=0x7f060074;
		public static final int sy_float_hide_gif_01=0x7f060075;
		public static final int sy_float_hide_gif_03=0x7f060076;
		public static final int sy_float_hide_prompt=0x7f060077;
		public static final int sy_float_hide_prompt_circle=0x7f060078;
		public static final int sy_float_hide_prompt_clear=0x7f060079;
		public static final int sy_red_point=0x7f06007a;
		public static final int sy_silent_login_tip_background=0x7f06007b;
		public static final int sy_switch_cancel_btn=0x7f06007c;
		public static final int sy_switch_switch_btn=0x7f06007d;
		public static final int sy_tg2_bg=0x7f06007e;
		public static final int sy_tg2_bg2=0x7f06007f;
		public static final int sy_tg2_switch_switch_btn=0x7f060080;
		public static final int sy_tg2_white=0x7f060081;
		public static final int utils_toast_bg=0x7f060084;
		public static final int wx_user_guidance_bg=0x7f060085;
		public static final int wx_user_guidance_btn_agree_bg=0x7f060086;
		public static final int wx_user_guidance_btn_disagree_bg=0x7f060087;
		public static final int yw_button_gray=0x7f060088;
		public static final int yw_button_gray_default=0x7f060089;
		public static final int yw_button_gray_press=0x7f06008a;
	}

	public static final class id {
		private id() {}

		public static final int btn_agree=0x7f070031;
		public static final int btn_refuse=0x7f070032;
		public static final int fl_image_container=0x7f070059;
		public static final int glide_custom_view_target_tag=0x7f07005c;
		public static final int ll_guidance=0x7f070076;
		public static final int ll_guidance_bottom=0x7f070077;
		public static final int ll_guidance_content=0x7f070078;
		public static final int mi_btn_close=0x7f07007a;
		public static final int sdk_cancel=0x7f07009b;
		public static final int sdk_dialog_title=0x7f07009c;
		public static final int sdk_start=0x7f07009d;
		public static final int sl_guidance_content=0x7f0700ae;
		public static final int syWebView=0x7f0700c1;
		public static final int sy_btn_cancel=0x7f0700c2;
		public static final int sy_btn_dismiss=0x7f0700c3;
		public static final int sy_btn_ok=0x7f0700c4;
		public static final int sy_exit_btn_close=0x7f0700c5;
		public static final int sy_exit_btn_continue=0x7f0700c6;
		public static final int sy_exit_iv_picture=0x7f0700c7;
		public static final int sy_fl_panel=0x7f0700c8;
		public static final int sy_fl_scroll_container=0x7f0700c9;
		public static final int sy_fl_web_container=0x7f0700ca;
		public static final int sy_float_container=0x7f0700cb;
		public static final int sy_float_fall_iv=0x7f0700cc;
		public static final int sy_float_prompt_iv=0x7f0700cd;
		public static final int sy_float_prompt_ll=0x7f0700ce;
		public static final int sy_float_prompt_tv_tip=0x7f0700cf;
		public static final int sy_float_red_point=0x7f0700d0;
		public static final int sy_iv_float_flip_prompt_icon=0x7f0700d1;
		public static final int sy_ll_switch_account=0x7f0700d2;
		public static final int sy_ll_switch_bottom=0x7f0700d3;
		public static final int sy_progress=0x7f0700d4;
		public static final int sy_register_account=0x7f0700d5;
		public static final int sy_register_pass=0x7f0700d6;
		public static final int sy_splash_iv=0x7f0700d7;
		public static final int sy_splash_video=0x7f0700d8;
		public static final int sy_start_switch_btn_continue=0x7f0700d9;
		public static final int sy_start_switch_btn_switch=0x7f0700da;
		public static final int sy_tv_iv_tag=0x7f0700db;
		public static final int sy_tv_switch_account_content=0x7f0700dc;
		public static final int sy_tv_switch_account_title=0x7f0700dd;
		public static final int sy_txt_silent_login_tip=0x7f0700de;
		public static final int tvCancel=0x7f0700f1;
		public static final int tvDownload=0x7f0700f2;
		public static final int tvMessage=0x7f0700f3;
		public static final int tv_content=0x7f0700f4;
		public static final int tv_show_tip=0x7f0700f5;
		public static final int tx_title=0x7f0700f6;
		public static final int utvBottomIconView=0x7f0700fa;
		public static final int utvLeftIconView=0x7f0700fb;
		public static final int utvRightIconView=0x7f0700fc;
		public static final int utvTopIconView=0x7f0700fd;
		public static final int wx_btn_bt_login=0x7f070102;
		public static final int wx_iv_btbox_logo=0x7f070103;
		public static final int wx_protocol_container=0x7f070104;
		public static final int wx_protocol_container_top_view=0x7f070105;
		public static final int wx_tv_box_name=0x7f070106;
		public static final int wx_tv_other_login_type=0x7f070107;
		public static final int yw_mi_web_view=0x7f070108;
	}

	public static final class layout {
		private layout() {}
		public static final int iyw_lib_view_protocol_web = 0x7f09001f;

		public static final int iyw_lib_view_user_protocol=0x7f090020;
		public static final int sy_activity_scroll_container=0x7f09002b;
		public static final int sy_activity_web_container=0x7f09002c;
		public static final int sy_box_download_install_dialog=0x7f09002d;
		public static final int sy_box_install_box_yes_dialog=0x7f09002e;
		public static final int sy_box_sdk_skip_wxbox_dialog=0x7f09002f;
		public static final int sy_float_ball_view=0x7f090030;
		public static final int sy_float_hide_flip_prompt=0x7f090031;
		public static final int sy_float_hide_prompt=0x7f090032;
		public static final int sy_fragment_sign_up_prompt=0x7f090033;
		public static final int sy_fragment_splash_picture=0x7f090034;
		public static final int sy_fragment_splash_video=0x7f090035;
		public static final int sy_fragment_web_loading_view=0x7f090036;
		public static final int sy_fragment_web_view=0x7f090037;
		public static final int sy_popup_exit=0x7f090038;
		public static final int sy_popup_silent_tip=0x7f090039;
		public static final int sy_popup_switch=0x7f09003a;
		public static final int utils_toast_view=0x7f09003b;
		public static final int wx_lib_protocol_container=0x7f09003c;
		public static final int wx_lib_view_guidance=0x7f09003d;
		public static final int wx_lib_view_guidance_disagree_tip=0x7f09003e;
	}

	public static final class string {
		private string() {}

		public static final int app_lable_name=0x7f0a0028;
		public static final int app_name=0x7f0a0029;
		public static final int hours_ago=0x7f0a002c;
		public static final int just_now=0x7f0a002d;
		public static final int minutes_ago=0x7f0a002e;
		public static final int sy_box_download_install_tip_str=0x7f0a0031;
		public static final int sy_cancel=0x7f0a0032;
		public static final int sy_dismiss=0x7f0a0033;
		public static final int sy_one_key_login_app_quick_login=0x7f0a0034;
		public static final int sy_one_key_login_other_login_type=0x7f0a0035;
		public static final int sy_one_key_login_wx_box_name=0x7f0a0036;
		public static final int wx_person_provider_guidance_disagree_msg=0x7f0a0038;
		public static final int wx_person_provider_guidance_protocol_msg=0x7f0a0039;
		public static final int wx_person_provider_guidance_welcome_msg=0x7f0a003a;
		public static final int yw_jh_quit_btn_continue=0x7f0a003b;
		public static final int yw_jh_quit_btn_quit=0x7f0a003c;
		public static final int yw_jh_start_switch_btn_continue=0x7f0a003d;
		public static final int yw_jh_start_switch_btn_switch=0x7f0a003e;
	}

	public static final class style {
		private style() {}

		public static final int ActivityTranslucent=0x7f0b0000;
		public static final int SyDefaultAppTheme=0x7f0b00bd;
		public static final int YWAppTheme=0x7f0b015d;
		public static final int jh_activity_style=0x7f0b015e;
		public static final int sy_activity_style=0x7f0b015f;
		public static final int sy_web_activity_style=0x7f0b0160;
		public static final int sy_web_activity_style_full=0x7f0b0161;
		public static final int user_protocol_activity=0x7f0b0162;
		public static final int yw_activity_container=0x7f0b0163;
		public static final int yw_float_popwin_anim_style=0x7f0b0164;
		public static final int yw_jh_quit_btn_continue=0x7f0b0165;
		public static final int yw_jh_quit_btn_quit=0x7f0b0166;
		public static final int yw_jh_title_bar=0x7f0b0167;
		public static final int yw_jh_web_activity_container=0x7f0b0168;
	}

	public static final class xml {
		private xml() {}
		public static final int network_security_config = 0x7f0d0001;

		public static final int sy_file_paths=0x7f0d0002;
		public static final int util_code_provider_paths=0x7f0d0003;
		
	}
}
