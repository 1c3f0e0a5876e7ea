package com.peltaro.peltaro;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099681;
    public static int purple_200 = 2131100414;
    public static int purple_500 = 2131100415;
    public static int purple_700 = 2131100416;
    public static int teal_200 = 2131100429;
    public static int teal_700 = 2131100430;
    public static int white = 2131100433;

    private color() {}
  }

  public static final class dimen {
    public static int bottom_navigation_height = 2131165266;

    private dimen() {}
  }

  public static final class drawable {
    public static int baseline_cell_tower_24 = 2131230842;
    public static int baseline_headphones_24 = 2131230843;
    public static int ic_dashboard_black_24dp = 2131230962;
    public static int ic_home_black_24dp = 2131230963;
    public static int ic_launcher_background = 2131230965;
    public static int ic_launcher_foreground = 2131230966;
    public static int ic_notifications_black_24dp = 2131230974;
    public static int recent_24 = 2131231057;

    private drawable() {}
  }

  public static final class id {
    public static int artist = 2131361875;
    public static int cardView = 2131361898;
    public static int container = 2131361921;
    public static int cover = 2131361929;
    public static int currentArtistMain = 2131361931;
    public static int currentCoverMain = 2131361932;
    public static int currentTitleMain = 2131361934;
    public static int hour = 2131362068;
    public static int imageView2 = 2131362075;
    public static int imageView4 = 2131362076;
    public static int list = 2131362096;
    public static int mobile_navigation = 2131362132;
    public static int nav_host_fragment_activity_main = 2131362165;
    public static int nav_view = 2131362167;
    public static int navigation_radio = 2131362175;
    public static int navigation_recent = 2131362176;
    public static int pauseBtn = 2131362218;
    public static int playBtn = 2131362222;
    public static int progressBar = 2131362227;
    public static int title = 2131362340;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131558428;
    public static int fragment_radio = 2131558459;
    public static int fragment_recent = 2131558460;
    public static int fragment_recent_list = 2131558461;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 2131689472;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_foreground = 2131755009;
    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class navigation {
    public static int mobile_navigation = 2131820544;

    private navigation() {}
  }

  public static final class string {
    public static int app_name = 2131951644;
    public static int channel_description = 2131951660;
    public static int channel_name = 2131951661;
    public static int title_dashboard = 2131951852;
    public static int title_home = 2131951853;
    public static int title_notifications = 2131951854;
    public static int title_radio = 2131951855;
    public static int title_recent = 2131951856;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_PeltaRo = 2132017272;
    public static int Theme_PeltaRo = 2132017815;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132148224;
    public static int data_extraction_rules = 2132148225;

    private xml() {}
  }
}
