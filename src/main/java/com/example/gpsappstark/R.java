package com.example.gpsappstark;

public final class R {
  private R() {}

  public static final class anim {
    public static final int shake = 0x7f010024;

    public static final int shake_frequency = 0x7f010025;

    public static final int slide_down = 0x7f010026;

    public static final int slide_up = 0x7f010027;

    private anim() {}
  }

  public static final class color {
    public static final int bg = 0x7f050021;

    public static final int black = 0x7f050022;

    public static final int blue = 0x7f050023;

    public static final int grayline = 0x7f05006d;

    public static final int light_gray = 0x7f050070;

    public static final int nav_item = 0x7f05025c;

    public static final int purple_200 = 0x7f05026d;

    public static final int purple_500 = 0x7f05026e;

    public static final int purple_700 = 0x7f05026f;

    public static final int red = 0x7f050270;

    public static final int teal_200 = 0x7f05027d;

    public static final int teal_700 = 0x7f05027e;

    public static final int white = 0x7f050281;

    private color() {}
  }

  public static final class drawable {
    public static final int aboutus_icon = 0x7f070099;

    public static final int app_icon = 0x7f07009d;

    public static final int aquarium = 0x7f07009e;

    public static final int arrow_down_icon = 0x7f07009f;

    public static final int arrow_up_icon = 0x7f0700a0;

    public static final int art_gallery = 0x7f0700a1;

    public static final int atm_icon = 0x7f0700a2;

    public static final int automotive = 0x7f0700a3;

    public static final int automotive_1 = 0x7f0700a4;

    public static final int bakery_icon = 0x7f0700a7;

    public static final int bank_icon = 0x7f0700a8;

    public static final int bar = 0x7f0700a9;

    public static final int baseline_notifications_none_24 = 0x7f0700aa;

    public static final int beauty_salon = 0x7f0700ab;

    public static final int bicycle = 0x7f0700ac;

    public static final int bike_icon_gray = 0x7f0700ad;

    public static final int blue_round_btn = 0x7f0700ae;

    public static final int book_store = 0x7f0700af;

    public static final int bottom_round = 0x7f0700b0;

    public static final int bottom_round_20 = 0x7f0700b1;

    public static final int bowling = 0x7f0700b2;

    public static final int box_border = 0x7f0700b3;

    public static final int bus_station = 0x7f0700bc;

    public static final int cafeteria = 0x7f0700bd;

    public static final int calendar_icon_black = 0x7f0700be;

    public static final int car_icon_black = 0x7f0700bf;

    public static final int carwash = 0x7f0700c0;

    public static final int cemetery = 0x7f0700c1;

    public static final int church = 0x7f0700c2;

    public static final int cinema = 0x7f0700c3;

    public static final int circle = 0x7f0700c4;

    public static final int circle_blue = 0x7f0700c5;

    public static final int circle_gray = 0x7f0700c6;

    public static final int city_hall = 0x7f0700c7;

    public static final int clothing_store = 0x7f0700c8;

    public static final int collage = 0x7f0700c9;

    public static final int court_house = 0x7f0700dd;

    public static final int delete_icon = 0x7f0700de;

    public static final int dentist = 0x7f0700df;

    public static final int departmental = 0x7f0700e0;

    public static final int doctor = 0x7f0700e6;

    public static final int electrician = 0x7f0700e7;

    public static final int electronic_store = 0x7f0700e8;

    public static final int embassy = 0x7f0700e9;

    public static final int exit_animation = 0x7f0700ea;

    public static final int favourite_icon = 0x7f0700eb;

    public static final int fire_station = 0x7f0700ec;

    public static final int funeral_home = 0x7f0700ed;

    public static final int furniture_store = 0x7f0700ee;

    public static final int gas_station = 0x7f0700ef;

    public static final int goverment = 0x7f0700f2;

    public static final int gradient_blue = 0x7f0700f3;

    public static final int gradient_green = 0x7f0700f4;

    public static final int gradient_linear = 0x7f0700f5;

    public static final int gradient_linear_5 = 0x7f0700f6;

    public static final int gradient_orange = 0x7f0700f7;

    public static final int gradient_purple = 0x7f0700f8;

    public static final int gradient_red = 0x7f0700f9;

    public static final int gradient_sharebtn = 0x7f0700fa;

    public static final int gradient_view = 0x7f0700fb;

    public static final int gym = 0x7f0700fc;

    public static final int hair_cut = 0x7f0700fd;

    public static final int hardware_store = 0x7f0700fe;

    public static final int hindu = 0x7f0700ff;

    public static final int home_icon = 0x7f070100;

    public static final int horizental_view = 0x7f070101;

    public static final int hospital = 0x7f070102;

    public static final int hotel = 0x7f070103;

    public static final int ic_arrow = 0x7f070104;

    public static final int ic_back = 0x7f070105;

    public static final int ic_baseline_airplanemode_active_24 = 0x7f070106;

    public static final int ic_baseline_volume_off_24 = 0x7f070107;

    public static final int ic_baseline_volume_up_24 = 0x7f070108;

    public static final int ic_camera = 0x7f070109;

    public static final int ic_close = 0x7f07010b;

    public static final int ic_drive = 0x7f07010c;

    public static final int ic_home = 0x7f07010d;

    public static final int ic_launcher_background = 0x7f07010f;

    public static final int ic_launcher_foreground = 0x7f070110;

    public static final int ic_menu = 0x7f070114;

    public static final int ic_more = 0x7f070115;

    public static final int ic_nav = 0x7f07011a;

    public static final int ic_nearby = 0x7f07011b;

    public static final int ic_office = 0x7f07011c;

    public static final int ic_plane = 0x7f07011d;

    public static final int ic_search = 0x7f07011e;

    public static final int ic_settings = 0x7f07011f;

    public static final int ic_splash = 0x7f070120;

    public static final int ic_user_consent = 0x7f070121;

    public static final int iv_add = 0x7f070122;

    public static final int iv_edit = 0x7f070123;

    public static final int iv_save = 0x7f070124;

    public static final int iv_star = 0x7f070125;

    public static final int jewelry_store = 0x7f070126;

    public static final int laundry = 0x7f070127;

    public static final int lawyer = 0x7f070128;

    public static final int library = 0x7f070129;

    public static final int location_icon = 0x7f07012a;

    public static final int location_icon_black = 0x7f07012b;

    public static final int location_icon_darkblue = 0x7f07012c;

    public static final int location_icon_red = 0x7f07012d;

    public static final int map_point = 0x7f070136;

    public static final int meal_delivery = 0x7f070236;

    public static final int meter = 0x7f070237;

    public static final int microphone_icon = 0x7f070238;

    public static final int mosque = 0x7f070239;

    public static final int movie_theater = 0x7f07023a;

    public static final int museum = 0x7f070260;

    public static final int nav_icon_recenter = 0x7f070261;

    public static final int nav_main_icon = 0x7f070262;

    public static final int needle_icon = 0x7f070264;

    public static final int night_club = 0x7f070265;

    public static final int nightclub = 0x7f070266;

    public static final int no_internet_animation = 0x7f070267;

    public static final int office_icon = 0x7f070274;

    public static final int onboarding_1 = 0x7f070277;

    public static final int onboarding_2 = 0x7f070278;

    public static final int onboarding_3 = 0x7f070279;

    public static final int painter = 0x7f07027a;

    public static final int park = 0x7f07027b;

    public static final int parking = 0x7f07027c;

    public static final int permission_animation = 0x7f07027d;

    public static final int pet_store = 0x7f07027e;

    public static final int pharmacy = 0x7f07027f;

    public static final int physiothropist = 0x7f070280;

    public static final int plumber = 0x7f070283;

    public static final int police_office = 0x7f070284;

    public static final int post_office = 0x7f070285;

    public static final int privacy_icon = 0x7f070288;

    public static final int rateus_icon = 0x7f070289;

    public static final int realstate_office = 0x7f07028a;

    public static final int rec_blue = 0x7f07028b;

    public static final int rec_green = 0x7f07028c;

    public static final int rec_orange = 0x7f07028d;

    public static final int rec_purple = 0x7f07028e;

    public static final int rec_red = 0x7f07028f;

    public static final int rec_white = 0x7f070290;

    public static final int restaurant = 0x7f070291;

    public static final int round = 0x7f070292;

    public static final int round_10 = 0x7f070293;

    public static final int round_bottom = 0x7f070294;

    public static final int rounded_white_bg_10 = 0x7f070295;

    public static final int save = 0x7f070296;

    public static final int school = 0x7f070297;

    public static final int selected_dot = 0x7f070298;

    public static final int setting_icon = 0x7f070299;

    public static final int share_icon = 0x7f07029a;

    public static final int shopping_mall = 0x7f07029b;

    public static final int spa = 0x7f07029c;

    public static final int speed_icon_black = 0x7f07029d;

    public static final int speedlimit_icon = 0x7f07029e;

    public static final int stadium = 0x7f07029f;

    public static final int storage = 0x7f0702a0;

    public static final int storage_icon = 0x7f0702a1;

    public static final int store = 0x7f0702a2;

    public static final int stroke = 0x7f0702a3;

    public static final int stroke_blue = 0x7f0702a4;

    public static final int subway_station = 0x7f0702a5;

    public static final int tab_selector_onboarding = 0x7f0702a6;

    public static final int taxi = 0x7f0702a7;

    public static final int timer_icon_black = 0x7f0702a9;

    public static final int top_round = 0x7f0702ac;

    public static final int train_station = 0x7f0702ad;

    public static final int travel_agency = 0x7f0702ae;

    public static final int unselected_dot = 0x7f0702af;

    public static final int walk_icon_gray = 0x7f0702b0;

    public static final int white_round_btn = 0x7f0702b1;

    public static final int zoo = 0x7f0702b2;

    private drawable() {}
  }

  public static final class id {
    public static final int Aboutus = 0x7f080001;

    public static final int Distance = 0x7f08000b;

    public static final int PrivacyPolicy = 0x7f08001b;

    public static final int Rateus = 0x7f08001f;

    public static final int ShareApp = 0x7f080025;

    public static final int UserConsent = 0x7f08002e;

    public static final int ad_advertiser = 0x7f080068;

    public static final int ad_app_icon = 0x7f080069;

    public static final int ad_attribute = 0x7f08006a;

    public static final int ad_body = 0x7f08006b;

    public static final int ad_call_to_action = 0x7f08006c;

    public static final int ad_headline = 0x7f08006d;

    public static final int ad_media = 0x7f08006e;

    public static final int ad_native = 0x7f08006f;

    public static final int ad_stars = 0x7f080070;

    public static final int add = 0x7f080071;

    public static final int addInLayout = 0x7f080072;

    public static final int agree = 0x7f080075;

    public static final int appName = 0x7f080080;

    public static final int appVersion = 0x7f080081;

    public static final int appicon = 0x7f080082;

    public static final int backBtn = 0x7f08008a;

    public static final int banner_layout = 0x7f08008b;

    public static final int bikeMainLayout = 0x7f080091;

    public static final int bike_icon = 0x7f080092;

    public static final int bike_text = 0x7f080093;

    public static final int bottom_cl = 0x7f080096;

    public static final int bottom_layout = 0x7f080097;

    public static final int botttomText = 0x7f080098;

    public static final int btnDone = 0x7f0800a2;

    public static final int btn_lets_go = 0x7f0800a3;

    public static final int btn_next = 0x7f0800a4;

    public static final int btn_share = 0x7f0800a5;

    public static final int btn_start = 0x7f0800a6;

    public static final int cancel = 0x7f0800aa;

    public static final int carMainLayout = 0x7f0800ac;

    public static final int car_icon = 0x7f0800ad;

    public static final int car_text = 0x7f0800ae;

    public static final int changelimit = 0x7f0800b9;

    public static final int cl_drive = 0x7f0800be;

    public static final int cl_fav = 0x7f0800bf;

    public static final int cl_home = 0x7f0800c0;

    public static final int cl_mode = 0x7f0800c1;

    public static final int cl_nearby = 0x7f0800c2;

    public static final int cl_office = 0x7f0800c3;

    public static final int cl_top = 0x7f0800c4;

    public static final int constraintLayout = 0x7f0800ce;

    public static final int constraintLayout2 = 0x7f0800cf;

    public static final int constraintLayout3 = 0x7f0800d0;

    public static final int constraintLayout4 = 0x7f0800d1;

    public static final int constraintLayout5 = 0x7f0800d2;

    public static final int constraintLayout6 = 0x7f0800d3;

    public static final int date_layout = 0x7f0800e3;

    public static final int date_tv = 0x7f0800e5;

    public static final int delete = 0x7f0800eb;

    public static final int des_tv = 0x7f0800ee;

    public static final int distance_tv = 0x7f0800fc;

    public static final int distnce_layout = 0x7f0800fd;

    public static final int done = 0x7f0800fe;

    public static final int drag = 0x7f080100;

    public static final int drawer_switch = 0x7f080109;

    public static final int ed_search = 0x7f08010f;

    public static final int editBox = 0x7f080110;

    public static final int exitAnimation = 0x7f08011a;

    public static final int favourite_btn = 0x7f080121;

    public static final int first_tv = 0x7f080128;

    public static final int frame_layout = 0x7f080134;

    public static final int guideline6 = 0x7f080145;

    public static final int header = 0x7f080146;

    public static final int helpingImage = 0x7f08014a;

    public static final int home_btn = 0x7f080152;

    public static final int imageView = 0x7f080160;

    public static final int imageView2 = 0x7f080161;

    public static final int imageView3 = 0x7f080162;

    public static final int imageView4 = 0x7f080163;

    public static final int imageView5 = 0x7f080164;

    public static final int imageView6 = 0x7f080165;

    public static final int iv = 0x7f08016e;

    public static final int iv_arrow = 0x7f08016f;

    public static final int iv_back = 0x7f080170;

    public static final int iv_camera = 0x7f080171;

    public static final int iv_currentLocation = 0x7f080172;

    public static final int iv_delete = 0x7f080173;

    public static final int iv_drive = 0x7f080174;

    public static final int iv_edit = 0x7f080175;

    public static final int iv_fav = 0x7f080176;

    public static final int iv_finish = 0x7f080177;

    public static final int iv_home = 0x7f080178;

    public static final int iv_main = 0x7f080303;

    public static final int iv_menu = 0x7f080179;

    public static final int iv_more = 0x7f08017a;

    public static final int iv_nearby = 0x7f08017b;

    public static final int iv_office = 0x7f08017c;

    public static final int iv_settings = 0x7f08017d;

    public static final int iv_type = 0x7f08017e;

    public static final int iv_view = 0x7f08017f;

    public static final int iv_volume = 0x7f080180;

    public static final int layoutPremium = 0x7f080185;

    public static final int layout_location = 0x7f080186;

    public static final int layout_notification = 0x7f080187;

    public static final int layout_storage = 0x7f080188;

    public static final int limit_tv = 0x7f08018e;

    public static final int locationDes_TV = 0x7f080194;

    public static final int locationName = 0x7f080195;

    public static final int location_IV = 0x7f080196;

    public static final int location_IV_down = 0x7f080197;

    public static final int location_TV = 0x7f080198;

    public static final int location_iv = 0x7f080199;

    public static final int main_TV = 0x7f08019c;

    public static final int main_tv = 0x7f08019e;

    public static final int mainlayout_cl = 0x7f08019f;

    public static final int mapView = 0x7f0801a0;

    public static final int microphone = 0x7f0801ba;

    public static final int my_drawer_layout = 0x7f0801dc;

    public static final int native_card = 0x7f0801dd;

    public static final int navigationView = 0x7f0801de;

    public static final int next = 0x7f080304;

    public static final int no = 0x7f0801e9;

    public static final int noInternetAnimation = 0x7f0801ea;

    public static final int noitem_tv = 0x7f0801ee;

    public static final int notificationDes_TV = 0x7f0801f2;

    public static final int notification_IV = 0x7f0801f3;

    public static final int notification_IV_down = 0x7f0801f4;

    public static final int notification_TV = 0x7f0801f5;

    public static final int office_btn = 0x7f0801fa;

    public static final int ok = 0x7f0801fe;

    public static final int permissionAnimation = 0x7f08020f;

    public static final int progress_bar = 0x7f08021c;

    public static final int progress_circular = 0x7f08021d;

    public static final int progressbar = 0x7f08021f;

    public static final int query_edit_text = 0x7f080220;

    public static final int recenterOriginal = 0x7f080223;

    public static final int rv = 0x7f080231;

    public static final int rv_view = 0x7f080232;

    public static final int save = 0x7f080234;

    public static final int save_et = 0x7f080235;

    public static final int save_et_layout = 0x7f080236;

    public static final int scrollView = 0x7f08023f;

    public static final int search_results = 0x7f080254;

    public static final int settings = 0x7f08025c;

    public static final int skip = 0x7f080305;

    public static final int speedView = 0x7f080271;

    public static final int speed_layout = 0x7f080272;

    public static final int speed_tv = 0x7f080273;

    public static final int storageDes_TV = 0x7f080285;

    public static final int storage_IV = 0x7f080286;

    public static final int storage_IV_down = 0x7f080287;

    public static final int storage_TV = 0x7f080288;

    public static final int sub_TV = 0x7f08028a;

    public static final int tab_layout = 0x7f080291;

    public static final int text = 0x7f0802a0;

    public static final int textDialog = 0x7f0802a2;

    public static final int textView = 0x7f0802a8;

    public static final int textView2 = 0x7f0802a9;

    public static final int textView3 = 0x7f0802aa;

    public static final int time_layout = 0x7f0802b7;

    public static final int time_tv = 0x7f0802b8;

    public static final int title = 0x7f0802b9;

    public static final int topText = 0x7f0802bf;

    public static final int top_layout = 0x7f0802c0;

    public static final int tripProgressCard = 0x7f0802ca;

    public static final int tv = 0x7f0802cb;

    public static final int tvCurrentLoc = 0x7f0802cc;

    public static final int tv_1 = 0x7f0802cd;

    public static final int tv_ads = 0x7f0802ce;

    public static final int tv_allow = 0x7f0802cf;

    public static final int tv_banner = 0x7f0802d0;

    public static final int tv_distance = 0x7f0802d1;

    public static final int tv_drive = 0x7f0802d2;

    public static final int tv_fav_total = 0x7f0802d3;

    public static final int tv_gps = 0x7f0802d4;

    public static final int tv_home_total = 0x7f0802d5;

    public static final int tv_name = 0x7f0802d6;

    public static final int tv_nearby = 0x7f0802d7;

    public static final int tv_office_total = 0x7f0802d8;

    public static final int tv_skip = 0x7f0802d9;

    public static final int tv_time = 0x7f0802da;

    public static final int tv_top = 0x7f0802db;

    public static final int tv_type = 0x7f0802dc;

    public static final int view = 0x7f0802e6;

    public static final int view2 = 0x7f0802e7;

    public static final int view3 = 0x7f0802e8;

    public static final int view9 = 0x7f0802e9;

    public static final int view_pager = 0x7f0802eb;

    public static final int waitingTV = 0x7f0802f3;

    public static final int wal_text = 0x7f0802f4;

    public static final int walkMainLayout = 0x7f0802f5;

    public static final int walk_icon = 0x7f0802f6;

    public static final int yes = 0x7f080302;

    private id() {}
  }

  public static final class layout {
    public static final int aboutus_layout = 0x7f0b001c;

    public static final int activity_add_your_location = 0x7f0b001d;

    public static final int activity_complete_navigation = 0x7f0b001e;

    public static final int activity_custom_navigation = 0x7f0b001f;

    public static final int activity_draw_route = 0x7f0b0020;

    public static final int activity_location_point = 0x7f0b0022;

    public static final int activity_main = 0x7f0b0023;

    public static final int activity_navigation = 0x7f0b0024;

    public static final int activity_nearby_response = 0x7f0b0025;

    public static final int activity_on_boarding = 0x7f0b0026;

    public static final int activity_onboarding_screen = 0x7f0b00a0;

    public static final int activity_permissions = 0x7f0b0027;

    public static final int activity_saved_places = 0x7f0b0028;

    public static final int activity_saved_routes = 0x7f0b0029;

    public static final int activity_search = 0x7f0b002a;

    public static final int activity_splash = 0x7f0b002b;

    public static final int activity_turn_by_turn_experience = 0x7f0b002c;

    public static final int custom_exit = 0x7f0b0031;

    public static final int custom_permission = 0x7f0b0032;

    public static final int custom_progress = 0x7f0b0033;

    public static final int dialog_edit = 0x7f0b0043;

    public static final int dialog_location = 0x7f0b0044;

    public static final int dialog_permission = 0x7f0b0045;

    public static final int disclaimern_dialog = 0x7f0b0046;

    public static final int fragment_drive_mode = 0x7f0b0048;

    public static final int fragment_home = 0x7f0b0049;

    public static final int fragment_nearby_places = 0x7f0b004a;

    public static final int itemview_nearby_places_list = 0x7f0b004b;

    public static final int itemview_nearby_response = 0x7f0b004c;

    public static final int itemview_onboarding = 0x7f0b004d;

    public static final int itemview_saved_places = 0x7f0b004e;

    public static final int itemview_saved_routes = 0x7f0b004f;

    public static final int layout_switch = 0x7f0b0050;

    public static final int native_medium = 0x7f0b008c;

    public static final int navigation_header = 0x7f0b008d;

    public static final int no_internet_splash_layout = 0x7f0b008e;

    public static final int route_save_dialog = 0x7f0b009a;

    public static final int speed_limit_dialog = 0x7f0b009f;

    private layout() {}
  }

  public static final class menu {
    public static final int navigation_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class raw {
    public static final int siren = 0x7f100001;

    private raw() {}
  }

  public static final class string {
    public static final int aboutus = 0x7f11001b;

    public static final int accept_text = 0x7f11001c;

    public static final int allfilepermission_text = 0x7f11001d;

    public static final int allow_text = 0x7f11001e;

    public static final int appId = 0x7f110020;

    public static final int app_name = 0x7f110021;

    public static final int cancel = 0x7f110029;

    public static final int change_limit = 0x7f11002a;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f11002f;

    public static final int continue_text = 0x7f110042;

    public static final int continue_without_permissions = 0x7f110043;

    public static final int delete_text = 0x7f110045;

    public static final int destination_text = 0x7f110046;

    public static final int distance = 0x7f110047;

    public static final int drive = 0x7f110048;

    public static final int drive_mode = 0x7f110049;

    public static final int exit_text = 0x7f11004c;

    public static final int favorite = 0x7f110053;

    public static final int gcm_defaultSenderId = 0x7f110054;

    public static final int get_started = 0x7f110055;

    public static final int google_api_key = 0x7f110056;

    public static final int google_app_id = 0x7f110057;

    public static final int google_crash_reporting_api_key = 0x7f110058;

    public static final int google_storage_bucket = 0x7f110059;

    public static final int gps = 0x7f11005a;

    public static final int gps_text = 0x7f11005b;

    public static final int gpsnavigation_text = 0x7f11005c;

    public static final int hello_blank_fragment = 0x7f11005d;

    public static final int home = 0x7f11005f;

    public static final int letsgo_text = 0x7f110062;

    public static final int location_info = 0x7f110063;

    public static final int location_text = 0x7f110064;

    public static final int mapbox_access_token = 0x7f110070;

    public static final int mode = 0x7f1100ca;

    public static final int navigation_text = 0x7f110106;

    public static final int nearby = 0x7f110107;

    public static final int nearby_places = 0x7f110108;

    public static final int nearby_text = 0x7f110109;

    public static final int next_text = 0x7f11010a;

    public static final int no_text = 0x7f11010b;

    public static final int notification_info = 0x7f11010c;

    public static final int office = 0x7f110110;

    public static final int onboarding_heading_1 = 0x7f110119;

    public static final int onboarding_heading_2 = 0x7f11011a;

    public static final int onboarding_heading_3 = 0x7f11011b;

    public static final int onboarding_txt_1 = 0x7f11011c;

    public static final int onboarding_txt_2 = 0x7f11011d;

    public static final int onboarding_txt_3 = 0x7f11011e;

    public static final int permissionRrquired_text = 0x7f110124;

    public static final int permission_sub_title_text = 0x7f110125;

    public static final int place_object_etc = 0x7f110128;

    public static final int places = 0x7f110129;

    public static final int please_wait = 0x7f11012a;

    public static final int privacy = 0x7f11012b;

    public static final int privacy_text = 0x7f11012c;

    public static final int privacypolicy = 0x7f11012d;

    public static final int project_id = 0x7f11012e;

    public static final int quick_choice = 0x7f11012f;

    public static final int rateus = 0x7f110130;

    public static final int recenter = 0x7f110131;

    public static final int retry_text = 0x7f110132;

    public static final int save = 0x7f11013a;

    public static final int save_route = 0x7f11013b;

    public static final int search = 0x7f11013c;

    public static final int setting = 0x7f11013e;

    public static final int share = 0x7f11013f;

    public static final int skip_text = 0x7f110140;

    public static final int splashNointernet_text = 0x7f110141;

    public static final int splash_txt = 0x7f110142;

    public static final int splashmain_txt = 0x7f110143;

    public static final int storage_info = 0x7f110145;

    public static final int storage_text = 0x7f110146;

    public static final int track_text = 0x7f110147;

    public static final int txt_disclaimer = 0x7f110148;

    public static final int welcome = 0x7f11014a;

    public static final int yes_text = 0x7f11014b;

    private string() {}
  }

  public static final class style {
    public static final int AdTheme = 0x7f120000;

    public static final int SwitchTheme = 0x7f120187;

    public static final int Theme_GPSAppstark = 0x7f120219;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    private xml() {}
  }
}
