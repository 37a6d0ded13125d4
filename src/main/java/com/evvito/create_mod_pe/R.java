package com.evvito.create_mod_pe;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int colorShade1 = 2131034112;
        public static final int colorShade2 = 2131034113;
        public static final int colorShade3 = 2131034114;
        public static final int colorShade4 = 2131034223;
        public static final int colorShade5 = 2131034224;
        public static final int colorShade6 = 2131034225;
        public static final int colorShade7 = 2131034879;
        public static final int colorShade8 = 2131034902;
        public static final int colorShade9 = 2131034903;
    }

    public static final class drawable {
        private drawable() {}

        public static final int drawableAsset1 = 2131165340;
        public static final int drawableAsset2 = 2131165341;
        public static final int ic_launcher_background = 2131165348;
        public static final int ic_launcher_foreground = 2131165349;
        public static final int drawableAsset3 = 2131165358;
        public static final int drawableAsset4 = 2131165359;
        public static final int drawableAsset5 = 2131165381;
        public static final int drawableAsset6 = 2131165420;
        public static final int drawableAsset7 = 2131165421;
        public static final int drawableAsset8 = 2131165434;
        public static final int drawableAsset9 = 2131165435;
        public static final int drawableAsset10 = 2131165436;
        public static final int drawableAsset11 = 2131165440;
    }

    public static final class id {
        private id() {}

        public static final int itemView1 = 2131230721;
        public static final int itemView2 = 2131230722;
        public static final int modImageButton1 = 2131230723;
        public static final int itemView3 = 2131230724;
        public static final int itemView4 = 2131230727;
        public static final int loadingLayoutView = 2131230730;
        public static final int itemView5 = 2131230731;
        public static final int websiteMenuItem = 2131230732;
        public static final int itemView6 = 2131230733;
        public static final int modImageButton6 = 2131230736;
        public static final int TextView12 = 2131230744;
        public static final int TextView14 = 2131230745;
        public static final int TextView22 = 2131230746;
        public static final int TextView24 = 2131230747;
        public static final int TextView32 = 2131230748;
        public static final int TextView34 = 2131230749;
        public static final int TextView42 = 2131230750;
        public static final int TextView44 = 2131230751;
        public static final int TextView52 = 2131230752;
        public static final int TextView54 = 2131230753;
        public static final int TextView62 = 2131230754;
        public static final int TextView64 = 2131230755;
        public static final int modTitle3 = 2131230756;
        public static final int modTitle1 = 2131230757;
        public static final int supportMenuItem = 2131230758;
        public static final int modImageButton4 = 2131230759;
        public static final int contentLayoutView = 2131230760;
        public static final int privacyMenuItem = 2131230761;
        public static final int modButton2 = 2131230762;
        public static final int bannerAdView = 2131230838;
        public static final int itemView7 = 2131230850;
        public static final int modTitle4 = 2131230857;
        public static final int itemView8 = 2131230896;
        public static final int modButton4 = 2131230967;
        public static final int modImageButton5 = 2131230974;
        public static final int modTitle6 = 2131230975;
        public static final int imageView1 = 2131230983;
        public static final int imageView2 = 2131230984;
        public static final int imageView3 = 2131230985;
        public static final int imageView4 = 2131230986;
        public static final int imageView5 = 2131230987;
        public static final int imageView6 = 2131230988;
        public static final int modTitle5 = 2131230997;
        public static final int modButton5 = 2131231000;
        public static final int modButton1 = 2131231001;
        public static final int linInf1 = 2131231008;
        public static final int linInf2 = 2131231009;
        public static final int linInf3 = 2131231010;
        public static final int linInf4 = 2131231011;
        public static final int linInf5 = 2131231012;
        public static final int linInf6 = 2131231013;
        public static final int modImageButton3 = 2131231079;
        public static final int itemView9 = 2131231090;
        public static final int modButton6 = 2131231119;
        public static final int modTitle2 = 2131231197;
        public static final int tableLayout1 = 2131231211;
        public static final int tableRow1 = 2131231212;
        public static final int tableRow2 = 2131231213;
        public static final int tableRow3 = 2131231214;
        public static final int tableRow4 = 2131231215;
        public static final int tableRow5 = 2131231216;
        public static final int tableRow6 = 2131231217;
        public static final int modImageButton2 = 2131231268;
        public static final int itemView10 = 2131231278;
        public static final int modButton3 = 2131231279;
        public static final int itemView11 = 2131231290;
        public static final int itemView12 = 2131231291;
        public static final int itemView13 = 2131231292;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 2131427356;
        public static final int layoutPanel1 = 2131427376;
        public static final int layoutPanel2 = 2131427377;
        public static final int layoutPanel3 = 2131427378;
        public static final int layoutPanel4 = 2131427436;
        public static final int layoutPanel5 = 2131427440;
        public static final int layoutPanel6 = 2131427442;
    }

    public static final class menu {
        private menu() {}

        public static final int mainMenu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
    }

    public static final class string {
        private string() {}

        public static final int textItem1 = 2131755008;
        public static final int textItem2 = 2131755009;
        public static final int textItem3 = 2131755010;
        public static final int textItem4 = 2131755011;
        public static final int textItem5 = 2131755012;
        public static final int textItem6 = 2131755013;
        public static final int textItem7 = 2131755014;
        public static final int textItem8 = 2131755015;
        public static final int interstitialAdUnitId = 2131755016;

        public static final int textItem9 = 2131755017;
        public static final int textItem10 = 2131755018;
        public static final int textItem11 = 2131755019;
        public static final int textItem12 = 2131755020;
        public static final int textItem13 = 2131755021;
        public static final int modTitlePrefix = 2131755022;
        public static final int modAuthor1 = 2131755023;
        public static final int modAuthor2 = 2131755024;
        public static final int modAuthor3 = 2131755025;
        public static final int modAuthor4 = 2131755026;
        public static final int modAuthor5 = 2131755027;
        public static final int modAuthor6 = 2131755028;
        public static final int textItem14 = 2131755029;
        public static final int textItem15 = 2131755030;
        public static final int textItem16 = 2131755031;
        public static final int textItem17 = 2131755032;
        public static final int textItem18 = 2131755033;
        public static final int textItem19 = 2131755034;

        public static final int app_name = 2131755063;
        public static final int textItem20 = 2131755065;
        public static final int textItem21 = 2131755072;
        public static final int textItem22 = 2131755096;
        public static final int textItem23 = 2131755097;
        public static final int websiteUrl = 2131755101;
        public static final int textItem24 = 2131755107;
        public static final int textItem25 = 2131755109;
        public static final int textItem26 = 2131755111;
        public static final int textItem27 = 2131755113;
        public static final int textItem28 = 2131755114;
        public static final int textItem29 = 2131755153;
        public static final int textItem30 = 2131755219;
        public static final int textItem31 = 2131755235;
        public static final int textItem32 = 2131755249;
        public static final int textItem33 = 2131755251;
        public static final int textItem34 = 2131755252;
        public static final int supportUrl = 2131755253;
        public static final int textItem35 = 2131755254;
        public static final int textItem36 = 2131755255;
        public static final int textItem37 = 2131755257;
        public static final int textItem38 = 2131755258;
        public static final int textItem39 = 2131755259;
        public static final int textItem40 = 2131755260;
        public static final int textItem41 = 2131755261;
        public static final int textItem42 = 2131755262;
        public static final int textItem43 = 2131755263;
        public static final int textItem44 = 2131755264;
        public static final int textItem45 = 2131755265;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131820555;
        public static final int AppThemeAlt = 2131821285;
    }
}
