package com.socdm.d.adgeneration;

public final class R {
    public static final class drawable {
        public static final int adg_native_ad_template_banner_cta = 2130837587;
        public static final int adg_native_ad_template_rect_cta = 2130837588;
    }

    public static final class id {
        public static final int adg_native_ad_template_banner_view = 2131493052;
        public static final int adg_native_ad_template_banner_view_cta_text = 2131493056;
        public static final int adg_native_ad_template_banner_view_media_container = 2131493053;
        public static final int adg_native_ad_template_banner_view_sponsored = 2131493055;
        public static final int adg_native_ad_template_banner_view_title = 2131493054;
        public static final int adg_native_ad_template_rect_view = 2131493057;
        public static final int adg_native_ad_template_rect_view_ad_mark = 2131493061;
        public static final int adg_native_ad_template_rect_view_cta_text = 2131493062;
        public static final int adg_native_ad_template_rect_view_media_container = 2131493058;
        public static final int adg_native_ad_template_rect_view_sponsored = 2131493060;
        public static final int adg_native_ad_template_rect_view_title = 2131493059;
    }

    public static final class layout {
        public static final int adg_native_ad_template_banner_view = 2130903067;
        public static final int adg_native_ad_template_rect_view = 2130903068;
    }

    public static final class string {
        public static final int app_name = 2131230842;
    }
}
