package com.pelvitia.panoramax.baba.feature.sequences.ui;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int modified_orientation = 2131165495;
    }

    public static final class raw {

        private raw() {
        }

        public static int camera = 2131755008;
    }
}
