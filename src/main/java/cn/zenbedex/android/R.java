package cn.zenbedex.android;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int td_dialog_enter = 2130772043;
        public static final int td_dialog_exit = 2130772044;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int td_loading = 2131165758;

        private drawable() {
        }
    }

    public static final class id {
        public static final int img = 2131296618;

        private id() {
        }
    }

    public static final class layout {
        public static final int td_simpledialog = 2131493223;

        private layout() {
        }
    }

    public static final class style {
        public static final int td_dialog_animation = 2131821350;
        public static final int td_dialog_style = 2131821351;

        private style() {
        }
    }
}
