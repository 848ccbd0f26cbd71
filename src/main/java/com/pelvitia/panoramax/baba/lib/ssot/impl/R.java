package com.pelvitia.panoramax.baba.lib.ssot.impl;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_notif = 2131165379;
    }

    public static final class string {

        private string() {
        }

        public static int send_sequence_notification_channel = 2131821083;
        public static int send_sequence_notification_channel_id = 2131821084;
        public static int send_sequence_notification_group_key = 2131821085;
        public static int send_sequence_notification_text_failure = 2131821086;
        public static int send_sequence_notification_title_failure = 2131821087;
        public static int send_sequence_notification_title_sending = 2131821088;
        public static int send_sequence_notification_title_success = 2131821089;
        public static int send_sequence_notification_title_waiting = 2131821090;
    }
}
