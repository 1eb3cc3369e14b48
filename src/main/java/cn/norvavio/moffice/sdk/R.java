package cn.norvavio.moffice.sdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int install_wps_dialog_bg_color = 2131100216;
        public static final int install_wps_dialog_cancel_bg_color = 2131100217;
        public static final int install_wps_dialog_cancel_border_color = 2131100218;
        public static final int install_wps_dialog_cancel_text_color = 2131100219;
        public static final int install_wps_dialog_confirm_bg_color = 2131100220;
        public static final int install_wps_dialog_confirm_text_color = 2131100221;
        public static final int install_wps_dialog_message_text_color = 2131100222;
        public static final int install_wps_dialog_title_text_color = 2131100223;
        public static final int upgrade_wps_dialog_bg_color = 2131101220;
        public static final int upgrade_wps_dialog_cancel_border_color = 2131101221;
        public static final int upgrade_wps_dialog_cancel_text_color = 2131101222;
        public static final int upgrade_wps_dialog_confirm_bg_color = 2131101223;
        public static final int upgrade_wps_dialog_confirm_text_color = 2131101224;
        public static final int upgrade_wps_dialog_message_text_color = 2131101225;
        public static final int upgrade_wps_dialog_title_text_color = 2131101226;
        public static final int white = 2131101231;

        private color() {
        }
    }

    public static final class dimen {
        public static final int install_wps_dialog_border_radius = 2131167876;
        public static final int install_wps_dialog_bottom_container_margin_bottom = 2131167877;
        public static final int install_wps_dialog_bottom_container_margin_left = 2131167878;
        public static final int install_wps_dialog_bottom_container_margin_right = 2131167879;
        public static final int install_wps_dialog_bottom_container_margin_top = 2131167880;
        public static final int install_wps_dialog_cancel_border_radius = 2131167881;
        public static final int install_wps_dialog_cancel_border_width = 2131167882;
        public static final int install_wps_dialog_cancel_height = 2131167883;
        public static final int install_wps_dialog_cancel_text_size = 2131167884;
        public static final int install_wps_dialog_confirm_border_radius = 2131167885;
        public static final int install_wps_dialog_confirm_height = 2131167886;
        public static final int install_wps_dialog_confirm_margin_left = 2131167887;
        public static final int install_wps_dialog_confirm_text_size = 2131167888;
        public static final int install_wps_dialog_height = 2131167889;
        public static final int install_wps_dialog_margin_left = 2131167890;
        public static final int install_wps_dialog_margin_right = 2131167891;
        public static final int install_wps_dialog_message_margin_left = 2131167892;
        public static final int install_wps_dialog_message_margin_right = 2131167893;
        public static final int install_wps_dialog_message_margin_top = 2131167894;
        public static final int install_wps_dialog_message_text_size = 2131167895;
        public static final int install_wps_dialog_title_margin_left = 2131167896;
        public static final int install_wps_dialog_title_margin_right = 2131167897;
        public static final int install_wps_dialog_title_margin_top = 2131167898;
        public static final int install_wps_dialog_title_text_size = 2131167899;
        public static final int upgrade_wps_dialog_cancel_border_radius = 2131169039;
        public static final int upgrade_wps_dialog_cancel_border_width = 2131169040;
        public static final int upgrade_wps_dialog_cancel_text_size = 2131169041;
        public static final int upgrade_wps_dialog_confirm_border_radius = 2131169042;
        public static final int upgrade_wps_dialog_confirm_margin_left = 2131169043;
        public static final int upgrade_wps_dialog_confirm_text_size = 2131169044;
        public static final int upgrade_wps_dialog_height = 2131169045;
        public static final int upgrade_wps_dialog_title_margin_left = 2131169046;
        public static final int upgrade_wps_dialog_title_margin_right = 2131169047;
        public static final int upgrade_wps_dialog_title_margin_top = 2131169048;
        public static final int upgrade_wps_dialog_title_text_size = 2131169049;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int install_wps_dialog_bg = 2131232051;
        public static final int install_wps_dialog_cancel = 2131232052;
        public static final int install_wps_dialog_confirm = 2131232053;

        private drawable() {
        }
    }

    public static final class id {
        public static final int cancel = 2131296614;
        public static final int confirm = 2131296778;
        public static final int message = 2131298256;
        public static final int title = 2131299254;

        private id() {
        }
    }

    public static final class layout {
        public static final int install_wps_dialog = 2131493419;

        private layout() {
        }
    }

    public static final class string {
        public static final int install_wps_dialog_cancel_text = 2131887536;
        public static final int install_wps_dialog_confirm_text = 2131887537;
        public static final int install_wps_dialog_message = 2131887538;
        public static final int install_wps_dialog_title = 2131887539;
        public static final int upgrade_wps_dialog_cancel_text = 2131889484;
        public static final int upgrade_wps_dialog_confirm_text = 2131889485;
        public static final int upgrade_wps_dialog_message = 2131889486;
        public static final int upgrade_wps_dialog_title = 2131889487;

        private string() {
        }
    }

    public static final class style {
        public static final int InstallWpsDialog = 2131951956;

        private style() {
        }
    }
}
