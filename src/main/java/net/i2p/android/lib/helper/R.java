package net.i2p.android.lib.helper;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f120047;
        public static final int install_i2p_android = 0x7f1200cc;
        public static final int market_i2p_android = 0x7f1200e0;
        public static final int start_i2p_android = 0x7f12014c;
        public static final int would_you_like_to_start_i2p_android = 0x7f120179;
        public static final int yes = 0x7f12017a;
        public static final int no = 0x7f120100;
        public static final int you_must_have_i2p_android = 0x7f12017b;
    }
}
