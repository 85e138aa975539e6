package com.zalnevex.ratemyapp;

public final class R {
    public static final class string {
        public static final int rate_message = 2131427393;
        public static final int rate = 2131427391;
        public static final int not_now = 2131427387;
        public static final int rate_button = 2131427392;
        public static final int value_store = 2131427436;
        public static final int later_button = 2131427385;
        public static final int value_email = 2131427435;
        public static final int never_button = 2131427386;
        public static final int rate_score = 2131427394;
        public static final int email_subject = 2131427383;
        public static final int email_feedback = 2131427382;
        public static final int send_email = 2131427396;
    }
}
