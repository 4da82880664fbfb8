package com.im.yxt;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fw_slide_in_left = 2130771997;
        public static int fw_slide_in_right = 2130771998;
        public static int fw_slide_out_left = 2130771999;
        public static int fw_slide_out_right = 2130772000;

        private anim() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230929;
        public static int ic_launcher_foreground = 2131230930;
        public static int replugin_web_view_bg_framework = 2131230981;
        public static int start_image = 2131230982;

        private drawable() {
        }
    }

    public static final class id {
        public static int flay_content_layout = 2131362069;
        public static int home_grah = 2131362093;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_start = 2131558429;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131624013;
        public static int ic_launcher_round = 2131624014;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int home_grah = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int common_sport_no_data = 2131820608;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886088;
        public static int StartTheme = 2131886415;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int file_paths = 2132017154;
        public static int network_security_config = 2132017156;
        public static int network_security_config_debug = 2132017157;
        public static int network_security_config_release = 2132017158;
        public static int path_provider = 2132017159;

        private xml() {
        }
    }
}
