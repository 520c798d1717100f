package com.example.webservice;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080012;
        public static final int activity_vertical_margin=0x7f080013;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02008f;
    }
    public static final class id {
        public static final int action_settings=0x7f0704b1;
    }
    public static final class layout {
        public static final int activity_main=0x7f030031;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060022;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0002;
        public static final int AppTheme=0x7f0a0003;
    }
}
