package lorbelix.com.jumpleftright;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f050242;
        public static final int purple_500 = 0x7f050243;
        public static final int purple_700 = 0x7f050244;
        public static final int teal_200 = 0x7f050252;
        public static final int teal_700 = 0x7f050253;
        public static final int white = 0x7f050259;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bkgr = 0x7f070058;
        public static final int btdisable = 0x7f070059;
        public static final int btevent = 0x7f07005a;
        public static final int btnormal = 0x7f070063;
        public static final int btpress = 0x7f070064;
        public static final int ic_launcher_background = 0x7f07006c;
        public static final int ic_launcher_foreground = 0x7f07006d;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ryv = 0x7f08015f;
        public static final int tv = 0x7f0801cf;
        public static final int tv_home = 0x7f0801d0;
        public static final int tv_reset = 0x7f0801d1;
        public static final int tv_resume = 0x7f0801d2;
        public static final int tv_title = 0x7f0801d3;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_level = 0x7f0b001c;
        public static final int activity_main = 0x7f0b001d;
        public static final int level_item = 0x7f0b002e;
        public static final int pause_dlg = 0x7f0b0065;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int bomb = 0x7f0e0000;
        public static final int bonus = 0x7f0e0001;
        public static final int clancys = 0x7f0e0002;
        public static final int coin = 0x7f0e0003;
        public static final int crash_weapon = 0x7f0e0004;
        public static final int desert08 = 0x7f0e0005;
        public static final int hit = 0x7f0e0006;
        public static final int jump = 0x7f0e0007;
        public static final int kill_enemy = 0x7f0e0008;
        public static final int lose = 0x7f0e0009;
        public static final int player_die = 0x7f0e000a;
        public static final int start = 0x7f0e000b;
        public static final int sword_attack = 0x7f0e000c;
        public static final int wingame = 0x7f0e000d;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0f001c;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_JumpLeftRight = 0x7f100214;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;

        private xml() {
        }
    }
}
