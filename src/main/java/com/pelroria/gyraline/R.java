package com.pelroria.gyraline;

/**
 * Resource ID references for the application.
 */
public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f060021;
        public static int blue_200 = 0x7f060022;
        public static int blue_500 = 0x7f060023;
        public static int blue_700 = 0x7f060024;
        public static int gray_200 = 0x7f060072;
        public static int gray_950 = 0x7f060073;
        public static int ic_launcher_background = 0x7f060076;
        public static int red_200 = 0x7f06028a;
        public static int red_500 = 0x7f06028b;
        public static int red_700 = 0x7f06028c;
        public static int white = 0x7f06029b;
        public static int yellow_200 = 0x7f06029c;
        public static int yellow_500 = 0x7f06029d;
        public static int yellow_700 = 0x7f06029e;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;
    }

    public static final class drawable {
        private drawable() {}

        public static int balance_dot = 0x7f08007a;
        public static int balance_ring = 0x7f08007b;
        public static int balance_ring_invalid = 0x7f08007c;
        public static int balance_ring_invalid_dark = 0x7f08007d;
        public static int ic_align_justify_space_around_black_24dp = 0x7f0800ef;
        public static int ic_launcher_background = 0x7f0800f4;
        public static int ic_launcher_foreground = 0x7f0800f5;
        public static int ic_square_foot_black_24dp = 0x7f0800fe;
        public static int ic_stat_3_black_24dp = 0x7f0800ff;
        public static int stage_default_border = 0x7f080147;
        public static int stage_default_border_dark = 0x7f080148;
        public static int stage_red_border = 0x7f080149;
        public static int stage_red_border_dark = 0x7f08014a;
        public static int stage_yellow_border = 0x7f08014b;
        public static int stage_yellow_border_dark = 0x7f08014c;
    }

    public static final class id {
        private id() {}

        public static int accuracy_label = 0x7f0a0030;
        public static int alignment_line = 0x7f0a004d;
        public static int alignment_view = 0x7f0a004e;
        public static int amazonHolderButton = 0x7f0a0052;
        public static int amazonLevelButton = 0x7f0a0053;
        public static int angleReadout = 0x7f0a0055;
        public static int badImage = 0x7f0a0061;
        public static int balance_dot = 0x7f0a0062;
        public static int balance_line = 0x7f0a0063;
        public static int balance_ring = 0x7f0a0064;
        public static int button = 0x7f0a0070;
        public static int camberCaptureRate = 0x7f0a0074;
        public static int camber_angle_label = 0x7f0a0075;
        public static int close = 0x7f0a0089;
        public static int container = 0x7f0a008f;
        public static int device_test_subtitle = 0x7f0a00aa;
        public static int device_test_text = 0x7f0a00ab;
        public static int device_test_title = 0x7f0a00ac;
        public static int divider_horizontal = 0x7f0a00b5;
        public static int divider_vertical = 0x7f0a00b6;
        public static int exampleView = 0x7f0a00cc;
        public static int goodImage = 0x7f0a0118;
        public static int guideline = 0x7f0a011e;
        public static int gyralinerToolKitButton = 0x7f0a011f;
        public static int helpButton = 0x7f0a0121;
        public static int invalidBaseLabel = 0x7f0a0132;
        public static int lock_base = 0x7f0a0146;
        public static int lock_button = 0x7f0a0147;
        public static int lock_left_base = 0x7f0a0148;
        public static int lock_right_base = 0x7f0a0149;
        public static int maxAngleDeviationLabel = 0x7f0a0165;
        public static int mobile_navigation = 0x7f0a016b;
        public static int nav_host_fragment_activity_main = 0x7f0a018c;
        public static int nav_view = 0x7f0a018e;
        public static int navigation_alignment = 0x7f0a018f;
        public static int navigation_camber = 0x7f0a0196;
        public static int navigation_parallel = 0x7f0a0198;
        public static int navigation_test_device = 0x7f0a0199;
        public static int navigation_upgrade = 0x7f0a019a;
        public static int notLevelLabel = 0x7f0a01a3;
        public static int overturnLabel = 0x7f0a01b0;
        public static int refreshLabel = 0x7f0a01c6;
        public static int retest = 0x7f0a01c7;
        public static int side_level_label = 0x7f0a01fb;
        public static int slider_view = 0x7f0a0200;
        public static int speed_label = 0x7f0a020a;
        public static int startButton = 0x7f0a0217;
        public static int startOverLabel = 0x7f0a0219;
        public static int start_over = 0x7f0a021c;
        public static int start_stop_test = 0x7f0a021d;
        public static int termsCheckBox = 0x7f0a0235;
        public static int termsLabelText = 0x7f0a0236;
        public static int termsTextLink = 0x7f0a0237;
        public static int testDeviceButton = 0x7f0a0238;
        public static int textView = 0x7f0a0240;
        public static int textView10 = 0x7f0a0241;
        public static int textView2 = 0x7f0a0242;
        public static int textView3 = 0x7f0a0243;
        public static int textView4 = 0x7f0a0244;
        public static int textView5 = 0x7f0a0245;
        public static int textView6 = 0x7f0a0246;
        public static int textView8 = 0x7f0a0247;
        public static int textView9 = 0x7f0a0248;
        public static int text_camber = 0x7f0a024a;
        public static int tosBodyText = 0x7f0a025c;
        public static int tosTitleText = 0x7f0a025d;
        public static int videoButton = 0x7f0a026d;
        public static int videoView = 0x7f0a026e;
        public static int welcomeBodyText = 0x7f0a0278;
        public static int welcomeSubTitleText = 0x7f0a0279;
        public static int welcomeTitleText = 0x7f0a027a;
    }

    public static final class layout {
        private layout() {}

        public static int activity_accept_terms = 0x7f0d001c;
        public static int activity_main = 0x7f0d001d;
        public static int fragment_alignment = 0x7f0d0038;
        public static int fragment_camber = 0x7f0d0039;
        public static int fragment_parallel = 0x7f0d003a;
        public static int fragment_test_device = 0x7f0d003b;
        public static int fragment_upgrade = 0x7f0d003c;
        public static int help_alignment = 0x7f0d003d;
        public static int help_camber = 0x7f0d003e;
        public static int help_parallel = 0x7f0d003f;
        public static int term_of_service = 0x7f0d0086;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_nav_menu = 0x7f0f0000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;
    }

    public static final class navigation {
        private navigation() {}

        public static int mobile_navigation = 0x7f110000;
    }

    public static final class raw {
        private raw() {}

        public static int video_1 = 0x7f130002;
        public static int video_2 = 0x7f130003;
    }

    public static final class string {
        private string() {}

        public static int accuracy = 0x7f14001b;
        public static int angle_readout = 0x7f14001d;
        public static int app_name = 0x7f14001e;
        public static int camber_angle = 0x7f140026;
        public static int device_test_do_test_1 = 0x7f14003d;
        public static int device_test_do_test_2 = 0x7f14003e;
        public static int device_test_failed = 0x7f14003f;
        public static int device_test_passed = 0x7f140040;
        public static int device_test_ready_test = 0x7f140041;
        public static int error_invalid_base = 0x7f140044;
        public static int error_max_angle_deviation = 0x7f140045;
        public static int error_needs_refresh = 0x7f140046;
        public static int error_not_level = 0x7f140047;
        public static int error_overturned = 0x7f140048;
        public static int error_start_over = 0x7f140049;
        public static int init_device_test = 0x7f140084;
        public static int lock = 0x7f140086;
        public static int lock_base = 0x7f140087;
        public static int lock_left_base = 0x7f140088;
        public static int lock_right_base = 0x7f140089;
        public static int message_pro_purchased = 0x7f1400ab;
        public static int preference_file_key = 0x7f1400f1;
        public static int preference_tos = 0x7f1400f2;
        public static int refresh_base = 0x7f1400f3;
        public static int refresh_left_base = 0x7f1400f4;
        public static int refresh_right_base = 0x7f1400f5;
        public static int side_level = 0x7f1400fa;
        public static int speed = 0x7f1400fd;
        public static int start_over_button = 0x7f1400fe;
        public static int terms_and_conditions = 0x7f140100;
        public static int title_alignment = 0x7f140101;
        public static int title_camber = 0x7f140102;
        public static int title_parallel = 0x7f140103;
        public static int title_terms = 0x7f140104;
        public static int unlock = 0x7f140105;
    }

    public static final class style {
        private style() {}

        public static int Theme_Gyraline = 0x7f15023d;
        public static int Theme_Gyraline_Divider = 0x7f15023e;
        public static int Theme_Gyraline_Stage = 0x7f15023f;
        public static int Theme_Gyraline_Stage_Red = 0x7f150240;
        public static int Theme_Gyraline_Stage_Yellow = 0x7f150241;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f170000;
        public static int data_extraction_rules = 0x7f170002;
    }
}
