package com.dorvivia.CAGR;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int unitArray=0x7f010000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int BuyAdFreeVersion=0x7f030000;
        public static final int LinearLayout01=0x7f030001;
        public static final int LinearLayout02=0x7f030002;
        public static final int LinearLayout03=0x7f030003;
        public static final int LinearLayout09=0x7f030004;
        public static final int OtherApps=0x7f030005;
        public static final int about=0x7f030006;
        public static final int adlayout=0x7f030007;
        public static final int calculate=0x7f030008;
        public static final int editinvestment=0x7f030009;
        public static final int editreturns=0x7f03000a;
        public static final int edityears=0x7f03000b;
        public static final int reset=0x7f03000c;
        public static final int show_rr=0x7f03000d;
        public static final int spinner1=0x7f03000e;
        public static final int textView1=0x7f03000f;
    }
    public static final class layout {
        public static final int main=0x7f040000;
    }
    public static final class menu {
        public static final int main_menu=0x7f050000;
    }
    public static final class string {
        public static final int Calculate=0x7f060000;
        public static final int Reset=0x7f060001;
        public static final int app_name=0x7f060002;
        public static final int blank=0x7f060003;
        public static final int car=0x7f060004;
        public static final int hello=0x7f060005;
        public static final int investment=0x7f060006;
        public static final int part2=0x7f060007;
        public static final int returns=0x7f060008;
        public static final int spinnerTitle=0x7f060009;
        public static final int term=0x7f06000a;
        public static final int years=0x7f06000b;
    }
}
