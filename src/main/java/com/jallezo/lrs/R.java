package com.jallezo.lrs;

public final class R {

    private R() { }

    public static final class string {

        private string() { }

        public static int app_name = 2131492891;

        public static int confirmed = 2131492892;

        public static int downloading = 2131492894;

        public static int opt_privacy = 2131492899;

        public static int opt_terms = 2131492900;

        public static int permission_agree = 2131492901;

        public static int permission_cancel = 2131492902;

        public static int permission_config = 2131492903;

        public static int permission_default_exp = 2131492904;

        public static int permission_exit = 2131492905;

        public static int permission_explanation = 2131492906;

        public static int permission_ok = 2131492907;

        public static int permission_title = 2131492908;

        public static int privacy_agree = 2131492909;

        public static int privacy_exit = 2131492910;

        public static int privacy_tips = 2131492911;

        public static int privacy_tips_key1 = 2131492912;

        public static int privacy_tips_key2 = 2131492913;

        public static int users_note = 2131492918;
    }

    public static final class anim {

        private anim() { }

        public static int dialog_enter = 2130771992;

        public static int dialog_exit = 2130771993;

        public static int rotate_animation = 2130771994;
    }

    public static final class color {

        private color() { }

        public static int colorAccent = 2130968617;

        public static int colorBlack = 2130968618;

        public static int colorBlue = 2130968619;

        public static int colorGray = 2130968620;

        public static int colorGrayText = 2130968621;

        public static int colorGreen = 2130968622;

        public static int colorOrange = 2130968623;

        public static int colorPrimary = 2130968624;

        public static int colorPrimaryDark = 2130968625;

        public static int colorWhite = 2130968626;
    }

    public static final class drawable {

        private drawable() { }

        public static int back = 2131099734;

        public static int dialog_loading = 2131099744;

        public static int dialog_loading_img = 2131099745;

        public static int dialog_privacy_bg = 2131099746;

        public static int dialog_privacy_gray_bg = 2131099747;

        public static int dialog_privacy_green_bg = 2131099748;

        public static int dialog_privacy_red_bg = 2131099749;

        public static int ic_launcher_background = 2131099750;

        public static int loading_bg = 2131099751;

        public static int loading_icon = 2131099752;

        public static int share = 2131099766;

        public static int splash = 2131099767;
    }

    public static final class id {

        private id() { }

        public static int bottom_space = 2131165272;

        public static int btn_close = 2131165277;

        public static int btn_enter = 2131165278;

        public static int btn_exit = 2131165279;

        public static int layout_privacy_title = 2131165360;

        public static int layout_terms_title = 2131165361;

        public static int splash_image_view = 2131165434;

        public static int text_privacy_title = 2131165467;

        public static int tv_privacy_tips = 2131165484;

        public static int tv_privacy_title = 2131165485;

        public static int view_space = 2131165492;

        public static int web_view_container = 2131165495;
    }

    public static final class layout {

        private layout() { }

        public static int activity_main = 2131361820;

        public static int activity_privacy_policy = 2131361821;

        public static int activity_terms = 2131361822;

        public static int dialog_privacy = 2131361824;
    }

    public static final class mipmap {

        private mipmap() { }

        public static int ic_launcher = 2131427328;
    }

    public static final class style {

        private style() { }

        public static int BaseUnityTheme = 2131558561;

        public static int DownLoadDialog = 2131558562;

        public static int ImageSplashStyle = 2131558563;

        public static int MyDialogStyle = 2131558564;

        public static int PopWindowAnimStyle = 2131558575;

        public static int PrivacyThemeDialog = 2131558576;
    }

    public static final class xml {

        private xml() { }

        public static int file_paths = 2131689472;

        public static int network_security_config = 2131689473;
    }
}
