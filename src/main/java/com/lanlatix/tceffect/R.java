package com.lanlatix.tceffect;

/**
 * 资源引用类文件
 * 本文件用于在代码中通过 Resource ID 引用资源
 */
public final class R {

    /**
     * Private constructor to prevent instantiation
     */
    private R() {}

    /**
     * 该类用于存储字符串资源的ID
     */
    public static final class string {

        /**
         * 以下为Error错误相关的文本
         */
        public static int error_0 = 2131820944;

        public static int error_1002 = 2131820945;

        public static int error_3004 = 2131820946;

        public static int error_3005 = 2131820947;

        public static int error_3013 = 2131820948;

        public static int error_3015 = 2131820949;

        public static int error_3016 = 2131820950;

        public static int error_3018 = 2131820951;

        public static int error_3024 = 2131820952;

        public static int error_3040 = 2131820953;

        public static int error_4003 = 2131820954;

        public static int error_5001 = 2131820955;

        public static int error_n10 = 2131820958;

        public static int error_n1005 = 2131820959;

        public static int error_n12 = 2131820960;

        public static int error_n1401 = 2131820961;

        public static int error_n1405 = 2131820962;

        public static int error_n1407 = 2131820963;

        public static int error_unknow = 2131820964;

        /**
         * 以下为程序名称相关文本
         */
        public static int app_name = 2131820574;

        private string() {
        }
    }
}
