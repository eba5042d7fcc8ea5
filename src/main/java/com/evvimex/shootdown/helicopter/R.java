package com.evvimex.shootdown.helicopter;

public final class R {
    public static final class array {
        public static final int difficulty_choices=0x7f040001;
        public static final int difficulty_choices_rep=0x7f040002;
        public static final int hellicopter_choices=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int button_1=0x7f060003;
        public static final int button_2=0x7f060002;
        public static final int message=0x7f060001;
        public static final int result=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int push_dialog=0x7f030001;
    }
    public static final class string {
        public static final int about=0x7f05000a;
        public static final int accept=0x7f050021;
        public static final int app_name=0x7f050001;
        public static final int bg_music=0x7f050015;
        public static final int cancel=0x7f050022;
        public static final int close=0x7f050028;
        public static final int default_name=0x7f05001e;
        public static final int difficult=0x7f050019;
        public static final int easy=0x7f05001a;
        public static final int game_options=0x7f050025;
        public static final int game_over=0x7f050024;
        public static final int hard=0x7f05001c;
        public static final int hello=0x7f050000;
        public static final int help=0x7f05000b;
        public static final int highscore=0x7f050005;
        public static final int hights_name=0x7f05000f;
        public static final int hights_score=0x7f050010;
        public static final int intructions_game=0x7f050026;
        public static final int level=0x7f050014;
        public static final int medium=0x7f05001b;
        public static final int menu=0x7f050023;
        public static final int name_player=0x7f05001f;
        public static final int next=0x7f050008;
        public static final int off=0x7f050016;
        public static final int on=0x7f050017;
        public static final int options=0x7f050009;
        public static final int quit=0x7f05000c;
        public static final int restart=0x7f050007;
        public static final int resume=0x7f050006;
        public static final int score=0x7f050013;
        public static final int setting_name=0x7f050020;
        public static final int sound=0x7f050018;
        public static final int start=0x7f050004;
        public static final int time_left=0x7f05000d;
        public static final int title_1=0x7f050002;
        public static final int title_2=0x7f050003;
        public static final int update=0x7f050029;
        public static final int url_push_server=0x7f050027;
        public static final int warhead=0x7f05000e;
        public static final int your_level=0x7f050011;
        public static final int your_name=0x7f05001d;
        public static final int your_score=0x7f050012;
    }
}
