package norneria.europeanchattingapp.europedatingsite;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int bottomColor = 2131034146;
        public static int btnTextColor = 2131034157;
        public static int centerColor = 2131034164;
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034167;
        public static int colorPrimaryDark = 2131034168;
        public static int endColor = 2131034211;
        public static int main_bg = 2131034218;
        public static int neonGreen = 2131034304;
        public static int neonRed = 2131034305;
        public static int startColor = 2131034325;
        public static int topColor = 2131034336;
        public static int white = 2131034337;

        private color() {
        }
    }

    public static final class dimen {
        public static int imageview_height = 2131099804;
        public static int imageview_width = 2131099805;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int activitybg = 2131165270;
        public static int ad_round = 2131165271;
        public static int delete = 2131165282;
        public static int edittextbg = 2131165288;
        public static int gradation_black = 2131165289;
        public static int greendot = 2131165290;
        public static int ic_5122 = 2131165291;
        public static int ic_arrow_back_black_24dp = 2131165292;
        public static int ic_chat = 2131165293;
        public static int ic_info_outline_black_24dp = 2131165295;
        public static int ic_launcher_background = 2131165297;
        public static int ic_launcher_foreground = 2131165298;
        public static int ic_send_button = 2131165303;
        public static int icondown = 2131165304;
        public static int image1 = 2131165305;
        public static int image10 = 2131165306;
        public static int image11 = 2131165307;
        public static int image12 = 2131165308;
        public static int image13 = 2131165309;
        public static int image14 = 2131165310;
        public static int image15 = 2131165311;
        public static int image16 = 2131165312;
        public static int image17 = 2131165313;
        public static int image18 = 2131165314;
        public static int image19 = 2131165315;
        public static int image2 = 2131165316;
        public static int image20 = 2131165317;
        public static int image21 = 2131165318;
        public static int image22 = 2131165319;
        public static int image23 = 2131165320;
        public static int image24 = 2131165321;
        public static int image25 = 2131165322;
        public static int image26 = 2131165323;
        public static int image27 = 2131165324;
        public static int image28 = 2131165325;
        public static int image29 = 2131165326;
        public static int image3 = 2131165327;
        public static int image30 = 2131165328;
        public static int image31 = 2131165329;
        public static int image32 = 2131165330;
        public static int image33 = 2131165331;
        public static int image34 = 2131165332;
        public static int image35 = 2131165333;
        public static int image36 = 2131165334;
        public static int image37 = 2131165335;
        public static int image38 = 2131165336;
        public static int image39 = 2131165337;
        public static int image4 = 2131165338;
        public static int image40 = 2131165339;
        public static int image41 = 2131165340;
        public static int image42 = 2131165341;
        public static int image43 = 2131165342;
        public static int image44 = 2131165343;
        public static int image45 = 2131165344;
        public static int image46 = 2131165345;
        public static int image47 = 2131165346;
        public static int image48 = 2131165347;
        public static int image49 = 2131165348;
        public static int image5 = 2131165349;
        public static int image50 = 2131165350;
        public static int image51 = 2131165351;
        public static int image52 = 2131165352;
        public static int image53 = 2131165353;
        public static int image54 = 2131165354;
        public static int image55 = 2131165355;
        public static int image56 = 2131165356;
        public static int image57 = 2131165357;
        public static int image58 = 2131165358;
        public static int image59 = 2131165359;
        public static int image6 = 2131165360;
        public static int image60 = 2131165361;
        public static int image7 = 2131165362;
        public static int image8 = 2131165363;
        public static int image9 = 2131165364;
        public static int lightbg = 2131165365;
        public static int lightbg1 = 2131165366;
        public static int like_green_24dp = 2131165367;
        public static int like_white_120dp = 2131165368;
        public static int messagebg = 2131165379;
        public static int newround = 2131165391;
        public static int offline = 2131165404;
        public static int overlay_black = 2131165405;
        public static int report_bg = 2131165406;
        public static int rewind_blue_24dp = 2131165407;
        public static int ricon = 2131165408;
        public static int round = 2131165409;
        public static int sicon = 2131165410;
        public static int skip_red_24dp = 2131165411;
        public static int skip_white_120dp = 2131165412;

        private drawable() {
        }
    }

    public static final class id {
        public static int accepted = 2131230735;
        public static int ad_advertiser = 2131230792;
        public static int ad_call_to_action = 2131230793;
        public static int ad_choices_container = 2131230794;
        public static int ad_headline = 2131230795;
        public static int ad_icon = 2131230796;
        public static int ad_view_container = 2131230797;
        public static int add_spot_to_first = 2131230799;
        public static int add_spot_to_last = 2131230800;
        public static int backBtn = 2131230817;
        public static int banner_container = 2131230818;
        public static int bottom_overlay = 2131230826;
        public static int button_container = 2131230837;
        public static int cancel = 2131230839;
        public static int card_stack_view = 2131230842;
        public static int centerImage = 2131230845;
        public static int content = 2131230869;
        public static int countryFlag = 2131230876;
        public static int current_credits = 2131230878;
        public static int detailed_report = 2131230894;
        public static int detailedage = 2131230895;
        public static int detailedimage = 2131230896;
        public static int detailedmessage = 2131230897;
        public static int detailedname = 2131230898;
        public static int drawer_layout = 2131230915;
        public static int editText = 2131230921;
        public static int girlName = 2131230947;
        public static int goBack = 2131230949;
        public static int gotopp = 2131230951;
        public static int imageView = 2131230970;
        public static int imageView2 = 2131230971;
        public static int info = 2131230974;
        public static int item_city = 2131230978;
        public static int item_image = 2131230979;
        public static int item_name = 2131230980;
        public static int left_overlay = 2131230988;
        public static int like_button = 2131230990;
        public static int linearLayout = 2131230994;
        public static int linearLayout2 = 2131230995;
        public static int linearLayout3 = 2131230996;
        public static int main_pb = 2131230999;
        public static int messageText = 2131231025;
        public static int message_button = 2131231026;
        public static int message_report = 2131231027;
        public static int native_ad_call_to_action = 2131231062;
        public static int native_ad_container = 2131231063;
        public static int native_ad_social_context = 2131231064;
        public static int native_ad_sponsored_label = 2131231065;
        public static int native_ad_title = 2131231066;
        public static int native_icon_view = 2131231067;
        public static int ok = 2131231085;
        public static int onlineStatusSymbol = 2131231087;
        public static int onlineStatusText = 2131231088;
        public static int pb = 2131231101;
        public static int privacy_policy_button = 2131231107;
        public static int privacy_policy_checkbox = 2131231108;
        public static int progress = 2131231109;
        public static int rateApp = 2131231113;
        public static int recyclerView = 2131231116;
        public static int reload = 2131231117;
        public static int remove_spot_from_first = 2131231118;
        public static int remove_spot_from_last = 2131231119;
        public static int replace_first_spot = 2131231121;
        public static int reportBtn = 2131231122;
        public static int reportImage = 2131231123;
        public static int report_dialog_textview = 2131231124;
        public static int report_radio_group = 2131231125;
        public static int rewind_button = 2131231127;
        public static int right_overlay = 2131231131;
        public static int scrollView2 = 2131231144;
        public static int searchBtn = 2131231146;
        public static int send = 2131231160;
        public static int skip_button = 2131231169;
        public static int sm_pb = 2131231172;
        public static int swap_first_for_last = 2131231203;
        public static int terms_conditions_button = 2131231218;
        public static int textView = 2131231230;
        public static int textView10 = 2131231231;
        public static int textView4 = 2131231232;
        public static int textView5 = 2131231233;
        public static int textView6 = 2131231234;
        public static int textView7 = 2131231235;
        public static int textView9 = 2131231236;
        public static int toolbar = 2131231251;
        public static int top_overlay = 2131231254;
        public static int tv1 = 2131231264;
        public static int tv2 = 2131231265;
        public static int watch_video = 2131231279;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_detailed = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_message = 2131427358;
        public static int activity_privacy_policy = 2131427359;
        public static int activity_splash = 2131427360;
        public static int activity_super_main = 2131427361;
        public static int afterreport = 2131427362;
        public static int alternative_native = 2131427363;
        public static int custom_dialog = 2131427366;
        public static int custom_native_banner = 2131427367;
        public static int facebook_native_ad = 2131427383;
        public static int item_spot = 2131427384;
        public static int reportdialog = 2131427444;
        public static int rewardeddialog = 2131427445;
        public static int single_message = 2131427449;
        public static int sm_native = 2131427450;
        public static int startdialog = 2131427451;

        private layout() {
        }
    }

    public static final class menu {
        public static int navigation_main_activity = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
        public static int overlay_left = 2131558402;
        public static int overlay_right = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static int add_spot_to_first = 2131689499;
        public static int add_spot_to_last = 2131689500;
        public static int admob_app_id = 2131689501;
        public static int admob_banner_ad_id1 = 2131689502;
        public static int admob_banner_ad_id2 = 2131689503;
        public static int admob_banner_ad_id3 = 2131689504;
        public static int admob_interstitial_ad_id1 = 2131689505;
        public static int admob_interstitial_ad_id2 = 2131689506;
        public static int admob_interstitial_ad_id3 = 2131689507;
        public static int admob_publisher_id = 2131689508;
        public static int app_name = 2131689510;
        public static int close_drawer = 2131689519;
        public static int default_web_client_id = 2131689522;
        public static int fb_app_id = 2131689531;
        public static int fb_banner = 2131689532;
        public static int fb_c_interstitial = 2131689533;
        public static int fb_m_interstitial = 2131689534;
        public static int fb_native_banner = 2131689535;
        public static int fb_rewind_interstitial = 2131689536;
        public static int fb_swipe_interstitial = 2131689537;
        public static int gcm_defaultSenderId = 2131689539;
        public static int google_api_key = 2131689540;
        public static int google_app_id = 2131689541;
        public static int google_crash_reporting_api_key = 2131689542;
        public static int google_storage_bucket = 2131689543;
        public static int open_drawer = 2131689618;
        public static int privacy_policy_url = 2131689624;
        public static int project_id = 2131689625;
        public static int reload = 2131689626;
        public static int remove_spot_from_first = 2131689627;
        public static int remove_spot_from_last = 2131689628;
        public static int replace_first_spot = 2131689629;
        public static int swap_first_for_last = 2131689639;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755016;
        public static int FullHeightDialog = 2131755241;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
