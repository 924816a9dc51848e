package com.lanlatix.weparty;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int common_dialog_enter_anim = 2130771992;

    public static int common_dialog_exit_anim = 2130771993;

    public static int flip_anim_in = 2130772000;

    public static int flip_anim_out = 2130772001;

    public static int rank_top_user_in_anim = 2130772024;

    public static int rank_top_user_out_anim = 2130772025;
  }

  public static final class array {
    private array() {}

    public static int com_google_firebase_crashlytics_build_ids_arch = 2130903040;

    public static int com_google_firebase_crashlytics_build_ids_build_id = 2130903041;

    public static int com_google_firebase_crashlytics_build_ids_lib = 2130903042;
  }

  public static final class attr {
    private attr() {}

    public static int ClipBorderColor = 2130968576;

    public static int StrokeWidth = 2130968595;

    public static int channelCount = 2130968816;

    public static int customFontAction = 2130969029;

    public static int customFontItalic = 2130969030;

    public static int customFontWeight = 2130969031;

    public static int defaultImage = 2130969042;

    public static int diagonalColor = 2130969053;

    public static int diagonalWidth = 2130969054;

    public static int fontWeight = 2130969247;

    public static int gradientColors = 2130969259;

    public static int gradientOrientation = 2130969260;

    public static int gradientPosition = 2130969261;

    public static int icon_width = 2130969303;

    public static int id_normal_text_color = 2130969305;

    public static int id_text_color = 2130969306;

    public static int id_text_size = 2130969307;

    public static int marginTopForFirst = 2130969504;

    public static int mark_height = 2130969506;

    public static int mark_spacing = 2130969507;

    public static int mark_width = 2130969508;

    public static int medal_size = 2130969568;

    public static int medal_spacing = 2130969569;

    public static int shadowColor = 2130970237;

    public static int shadowDx = 2130970238;

    public static int shadowDy = 2130970239;

    public static int shadowRadius = 2130970240;

    public static int shimmer_auto_start = 2130970256;

    public static int shimmer_base_alpha = 2130970257;

    public static int shimmer_base_color = 2130970258;

    public static int shimmer_clip_to_children = 2130970259;

    public static int shimmer_colored = 2130970260;

    public static int shimmer_direction = 2130970261;

    public static int shimmer_dropoff = 2130970262;

    public static int shimmer_duration = 2130970263;

    public static int shimmer_fixed_height = 2130970264;

    public static int shimmer_fixed_width = 2130970265;

    public static int shimmer_height_ratio = 2130970266;

    public static int shimmer_highlight_alpha = 2130970267;

    public static int shimmer_highlight_color = 2130970268;

    public static int shimmer_intensity = 2130970269;

    public static int shimmer_repeat_count = 2130970270;

    public static int shimmer_repeat_delay = 2130970271;

    public static int shimmer_repeat_mode = 2130970272;

    public static int shimmer_shape = 2130970273;

    public static int shimmer_start_delay = 2130970274;

    public static int shimmer_tilt = 2130970275;

    public static int shimmer_width_ratio = 2130970276;

    public static int show_bg = 2130970289;

    public static int show_copy_btn = 2130970291;

    public static int size = 2130970313;

    public static int skinDynamicImgScaleType = 2130970315;

    public static int skinStaticImgScaleType = 2130970316;

    public static int skinStyle = 2130970317;

    public static int strokeColor = 2130970416;

    public static int strokeColorList = 2130970417;

    public static int strokeColors = 2130970418;

    public static int strokeOrientation = 2130970419;

    public static int strokePosition = 2130970420;

    public static int strokeWidth = 2130970421;

    public static int text_size = 2130970546;

    public static int v_space = 2130970645;
  }

  public static final class color {
    private color() {}

    public static int COLOR_FFFEE8C7 = 2131099648;

    public static int black = 2131099683;

    public static int color_00002236 = 2131099717;

    public static int color_000A4256 = 2131099718;

    public static int color_0011192D = 2131099719;

    public static int color_0023D780 = 2131099720;

    public static int color_003D2210 = 2131099721;

    public static int color_004dcdff = 2131099722;

    public static int color_007A00F5 = 2131099723;

    public static int color_008719F9 = 2131099724;

    public static int color_00B78EF5 = 2131099725;

    public static int color_00D1D1D1 = 2131099726;

    public static int color_00F2A4FF = 2131099727;

    public static int color_00F3D0A4 = 2131099728;

    public static int color_00FAEAD1 = 2131099729;

    public static int color_00FFBE2C = 2131099730;

    public static int color_00FFCB88 = 2131099731;

    public static int color_00FFFFFF = 2131099732;

    public static int color_030303 = 2131099733;

    public static int color_0818D8DE = 2131099734;

    public static int color_0AFFFFFF = 2131099735;

    public static int color_0DFFFFFF = 2131099736;

    public static int color_0F18D8DE = 2131099737;

    public static int color_12000000 = 2131099738;

    public static int color_12FFFFFF = 2131099739;

    public static int color_178AF1C7 = 2131099740;

    public static int color_17CEC4 = 2131099741;

    public static int color_17FFFFFF = 2131099742;

    public static int color_18E3EB = 2131099743;

    public static int color_1A000000 = 2131099744;

    public static int color_1A23D780 = 2131099745;

    public static int color_1A7959FF = 2131099746;

    public static int color_1AFE1B58 = 2131099747;

    public static int color_1AFFBE2C = 2131099748;

    public static int color_1AFFFFFF = 2131099749;

    public static int color_1ac6a5ff = 2131099750;

    public static int color_222222 = 2131099751;

    public static int color_232323 = 2131099752;

    public static int color_26000000 = 2131099753;

    public static int color_26FEC679 = 2131099754;

    public static int color_26FFFFFF = 2131099755;

    public static int color_27D6B6 = 2131099756;

    public static int color_284dcdff = 2131099757;

    public static int color_2E8AF1C7 = 2131099758;

    public static int color_2F3033 = 2131099759;

    public static int color_313131 = 2131099760;

    public static int color_33000000 = 2131099761;

    public static int color_33222222 = 2131099762;

    public static int color_333333 = 2131099763;

    public static int color_3358462A = 2131099764;

    public static int color_33E7A355 = 2131099765;

    public static int color_33FF7189 = 2131099766;

    public static int color_33FFFFFF = 2131099767;

    public static int color_33ffe97a = 2131099768;

    public static int color_36021817 = 2131099769;

    public static int color_3DFFFFFF = 2131099770;

    public static int color_40060606 = 2131099771;

    public static int color_40E1C7FF = 2131099772;

    public static int color_40F3D4FC = 2131099773;

    public static int color_40FFC8EB = 2131099774;

    public static int color_40FFD8E1 = 2131099775;

    public static int color_40FFD9E1 = 2131099776;

    public static int color_40FFDAE2 = 2131099777;

    public static int color_49517B = 2131099778;

    public static int color_4D000000 = 2131099779;

    public static int color_4DFFFFFF = 2131099780;

    public static int color_4d000000 = 2131099781;

    public static int color_66000000 = 2131099782;

    public static int color_66000F12 = 2131099783;

    public static int color_66222222 = 2131099784;

    public static int color_66714004 = 2131099785;

    public static int color_66984A00 = 2131099786;

    public static int color_66E7D466 = 2131099787;

    public static int color_66FFE7D4 = 2131099788;

    public static int color_66FFFFFF = 2131099789;

    public static int color_66b54e00 = 2131099790;

    public static int color_75FFFFFF = 2131099791;

    public static int color_7D000000 = 2131099794;

    public static int color_7F002236 = 2131099795;

    public static int color_7F00E0D7 = 2131099796;

    public static int color_7FFAD6BA = 2131099797;

    public static int color_7FFFEEAB = 2131099798;

    public static int color_7f000000 = 2131099799;

    public static int color_80000000 = 2131099800;

    public static int color_8000DFD7 = 2131099801;

    public static int color_8027004E = 2131099802;

    public static int color_805A3A40 = 2131099803;

    public static int color_80784E23 = 2131099804;

    public static int color_80EACE99 = 2131099805;

    public static int color_80F3D0A4 = 2131099806;

    public static int color_80FFFBBE = 2131099807;

    public static int color_80FFFFFF = 2131099808;

    public static int color_888888 = 2131099809;

    public static int color_8A8F99 = 2131099810;

    public static int color_8CFFFFFF = 2131099811;

    public static int color_96FFFFFF = 2131099812;

    public static int color_99000000 = 2131099813;

    public static int color_990091C8 = 2131099814;

    public static int color_9911192D = 2131099815;

    public static int color_99130C33 = 2131099816;

    public static int color_9913132E = 2131099817;

    public static int color_9927233A = 2131099818;

    public static int color_99512E11 = 2131099819;

    public static int color_99984A00 = 2131099820;

    public static int color_999999 = 2131099821;

    public static int color_99EF6E11 = 2131099822;

    public static int color_99F3D0A4 = 2131099823;

    public static int color_99F4E3FF = 2131099824;

    public static int color_99FAD6BA = 2131099825;

    public static int color_99FFF1CB = 2131099826;

    public static int color_99FFFFFF = 2131099827;

    public static int color_A2AAB3B0 = 2131099828;

    public static int color_A517FF = 2131099829;

    public static int color_AAAAAA = 2131099830;

    public static int color_B0C5C3FF = 2131099831;

    public static int color_B3000000 = 2131099832;

    public static int color_B30E603E = 2131099833;

    public static int color_B3222222 = 2131099834;

    public static int color_B3D2BFA1 = 2131099835;

    public static int color_B3FFEEAB = 2131099836;

    public static int color_B3FFEEC4 = 2131099837;

    public static int color_B3FFFFFF = 2131099838;

    public static int color_BF4D0D = 2131099839;

    public static int color_C4FFDE68 = 2131099841;

    public static int color_CC000000 = 2131099842;

    public static int color_CC112223 = 2131099843;

    public static int color_CCAAAAAA = 2131099844;

    public static int color_CCBC2D00 = 2131099845;

    public static int color_CCCCCC = 2131099846;

    public static int color_CCFFEEAB = 2131099847;

    public static int color_CCFFFFFF = 2131099848;

    public static int color_D30101 = 2131099849;

    public static int color_D9000000 = 2131099850;

    public static int color_D9D9D9 = 2131099851;

    public static int color_D9F286FF = 2131099852;

    public static int color_E1E3E6 = 2131099853;

    public static int color_E615161A = 2131099854;

    public static int color_E6181818 = 2131099855;

    public static int color_E6206B69 = 2131099856;

    public static int color_E6D24C00 = 2131099857;

    public static int color_E6FFFFFF = 2131099858;

    public static int color_E8E8E8 = 2131099859;

    public static int color_E9E9EA = 2131099860;

    public static int color_F2000000 = 2131099862;

    public static int color_F5F5F5 = 2131099863;

    public static int color_F5F5FA = 2131099864;

    public static int color_FA5353 = 2131099866;

    public static int color_FEDD69 = 2131099867;

    public static int color_FF000F9D = 2131099868;

    public static int color_FF001214 = 2131099869;

    public static int color_FF00161B = 2131099870;

    public static int color_FF001E11 = 2131099871;

    public static int color_FF002236 = 2131099872;

    public static int color_FF006300 = 2131099873;

    public static int color_FF006D3B = 2131099874;

    public static int color_FF007D55 = 2131099875;

    public static int color_FF008BC5 = 2131099876;

    public static int color_FF00ACA5 = 2131099877;

    public static int color_FF00C9D1 = 2131099878;

    public static int color_FF00CAC1 = 2131099879;

    public static int color_FF00DAC9 = 2131099880;

    public static int color_FF00DFD7 = 2131099881;

    public static int color_FF00E0D7 = 2131099882;

    public static int color_FF00F9FF = 2131099883;

    public static int color_FF014225 = 2131099884;

    public static int color_FF014828 = 2131099885;

    public static int color_FF01489B = 2131099886;

    public static int color_FF01E1D8 = 2131099887;

    public static int color_FF0228A9 = 2131099888;

    public static int color_FF024A60 = 2131099889;

    public static int color_FF02DE90 = 2131099890;

    public static int color_FF034D3D = 2131099891;

    public static int color_FF038A7C = 2131099892;

    public static int color_FF038D85 = 2131099893;

    public static int color_FF03B190 = 2131099894;

    public static int color_FF053A4E = 2131099895;

    public static int color_FF05E1DB = 2131099896;

    public static int color_FF06201E = 2131099897;

    public static int color_FF067F8C = 2131099898;

    public static int color_FF0692F9 = 2131099899;

    public static int color_FF06E1DC = 2131099900;

    public static int color_FF070024 = 2131099901;

    public static int color_FF09413F = 2131099902;

    public static int color_FF095A40 = 2131099903;

    public static int color_FF0B9DFE = 2131099904;

    public static int color_FF0C1318 = 2131099905;

    public static int color_FF0D0527 = 2131099906;

    public static int color_FF0D5B57 = 2131099907;

    public static int color_FF0F79FC = 2131099908;

    public static int color_FF10D9F7 = 2131099909;

    public static int color_FF11192D = 2131099910;

    public static int color_FF115D19 = 2131099911;

    public static int color_FF126B00 = 2131099912;

    public static int color_FF13D9F6 = 2131099913;

    public static int color_FF144043 = 2131099914;

    public static int color_FF148214 = 2131099915;

    public static int color_FF150F08 = 2131099916;

    public static int color_FF1549DE = 2131099917;

    public static int color_FF17CEC4 = 2131099918;

    public static int color_FF17E399 = 2131099919;

    public static int color_FF19245F = 2131099920;

    public static int color_FF19329C = 2131099921;

    public static int color_FF1DF9FF = 2131099922;

    public static int color_FF1F93FF = 2131099923;

    public static int color_FF1FCEFF = 2131099924;

    public static int color_FF212121 = 2131099925;

    public static int color_FF2343FE = 2131099926;

    public static int color_FF242221 = 2131099927;

    public static int color_FF250451 = 2131099928;

    public static int color_FF25252F = 2131099929;

    public static int color_FF25D4D0 = 2131099930;

    public static int color_FF261A3D = 2131099931;

    public static int color_FF27233A = 2131099932;

    public static int color_FF27D6B6 = 2131099933;

    public static int color_FF2A1A33 = 2131099934;

    public static int color_FF2C42FF = 2131099935;

    public static int color_FF2D2941 = 2131099936;

    public static int color_FF2E1808 = 2131099937;

    public static int color_FF2E9EFF = 2131099938;

    public static int color_FF2F3033 = 2131099939;

    public static int color_FF30303A = 2131099940;

    public static int color_FF30744A = 2131099941;

    public static int color_FF313131 = 2131099942;

    public static int color_FF320375 = 2131099943;

    public static int color_FF333333 = 2131099944;

    public static int color_FF343D56 = 2131099945;

    public static int color_FF362E2A = 2131099946;

    public static int color_FF373147 = 2131099947;

    public static int color_FF37344A = 2131099948;

    public static int color_FF37E2CF = 2131099949;

    public static int color_FF3856D2 = 2131099950;

    public static int color_FF3B4043 = 2131099951;

    public static int color_FF3CBAFF = 2131099952;

    public static int color_FF3CC65B = 2131099953;

    public static int color_FF3D2210 = 2131099954;

    public static int color_FF422364 = 2131099955;

    public static int color_FF434F5B = 2131099956;

    public static int color_FF443E58 = 2131099957;

    public static int color_FF471FE7 = 2131099958;

    public static int color_FF4859E9 = 2131099959;

    public static int color_FF490090 = 2131099960;

    public static int color_FF492401 = 2131099961;

    public static int color_FF4BE3D4 = 2131099962;

    public static int color_FF4C49DD = 2131099963;

    public static int color_FF4DFFAD = 2131099964;

    public static int color_FF4EEA66 = 2131099965;

    public static int color_FF4FD1DC = 2131099966;

    public static int color_FF512E11 = 2131099967;

    public static int color_FF51C8 = 2131099968;

    public static int color_FF523408 = 2131099969;

    public static int color_FF53ADE4 = 2131099970;

    public static int color_FF542E05 = 2131099971;

    public static int color_FF5500AA = 2131099972;

    public static int color_FF553300 = 2131099973;

    public static int color_FF58462A = 2131099974;

    public static int color_FF5A3A40 = 2131099975;

    public static int color_FF5A72 = 2131099976;

    public static int color_FF5B0DD2 = 2131099977;

    public static int color_FF5E5E54 = 2131099978;

    public static int color_FF61ECFF = 2131099979;

    public static int color_FF620308 = 2131099980;

    public static int color_FF642CFF = 2131099981;

    public static int color_FF6616CC = 2131099982;

    public static int color_FF666666 = 2131099983;

    public static int color_FF691100 = 2131099984;

    public static int color_FF6B338C = 2131099985;

    public static int color_FF6C3400 = 2131099986;

    public static int color_FF6D6C97 = 2131099987;

    public static int color_FF6E3619 = 2131099988;

    public static int color_FF6F28E3 = 2131099989;

    public static int color_FF7086E1 = 2131099990;

    public static int color_FF714004 = 2131099991;

    public static int color_FF714709 = 2131099992;

    public static int color_FF7240F2 = 2131099993;

    public static int color_FF72DDFF = 2131099994;

    public static int color_FF7312 = 2131099995;

    public static int color_FF733200 = 2131099996;

    public static int color_FF73EDDD = 2131099997;

    public static int color_FF753C29 = 2131099998;

    public static int color_FF757575 = 2131099999;

    public static int color_FF763704 = 2131100000;

    public static int color_FF77330D = 2131100001;

    public static int color_FF7740FF = 2131100002;

    public static int color_FF777777 = 2131100003;

    public static int color_FF7787CC = 2131100004;

    public static int color_FF783E19 = 2131100005;

    public static int color_FF784E23 = 2131100006;

    public static int color_FF78818B = 2131100007;

    public static int color_FF7900DE = 2131100008;

    public static int color_FF795228 = 2131100009;

    public static int color_FF7955FF = 2131100010;

    public static int color_FF7959FF = 2131100011;

    public static int color_FF7C7C82 = 2131100012;

    public static int color_FF7D44F9 = 2131100013;

    public static int color_FF7E4709 = 2131100014;

    public static int color_FF7F4417 = 2131100015;

    public static int color_FF80766A = 2131100016;

    public static int color_FF80BF = 2131100017;

    public static int color_FF818181 = 2131100018;

    public static int color_FF833900 = 2131100019;

    public static int color_FF83420D = 2131100020;

    public static int color_FF836536 = 2131100021;

    public static int color_FF8467FF = 2131100022;

    public static int color_FF863505 = 2131100023;

    public static int color_FF86775D = 2131100024;

    public static int color_FF8719F9 = 2131100025;

    public static int color_FF87DD80 = 2131100026;

    public static int color_FF8A1B0D = 2131100027;

    public static int color_FF8A1FFB = 2131100028;

    public static int color_FF8AE933 = 2131100030;

    public static int color_FF8AF1C7 = 2131100031;

    public static int color_FF8D7B5E = 2131100032;

    public static int color_FF8EA3A3 = 2131100033;

    public static int color_FF915BFF = 2131100034;

    public static int color_FF94E182 = 2131100035;

    public static int color_FF954A00 = 2131100036;

    public static int color_FF955900 = 2131100037;

    public static int color_FF97C7FF = 2131100038;

    public static int color_FF980096 = 2131100039;

    public static int color_FF984A00 = 2131100040;

    public static int color_FF993CF6 = 2131100041;

    public static int color_FF999999 = 2131100042;

    public static int color_FF9C0000 = 2131100043;

    public static int color_FF9C4817 = 2131100044;

    public static int color_FF9C6201 = 2131100045;

    public static int color_FF9CADD6 = 2131100046;

    public static int color_FF9CE296 = 2131100047;

    public static int color_FF9D9D9D = 2131100048;

    public static int color_FFA031FE = 2131100049;

    public static int color_FFA18583 = 2131100050;

    public static int color_FFA1A9B3 = 2131100051;

    public static int color_FFA31700 = 2131100052;

    public static int color_FFA66E0F = 2131100053;

    public static int color_FFA772EA = 2131100054;

    public static int color_FFA866FF = 2131100055;

    public static int color_FFA893FF = 2131100056;

    public static int color_FFA8A4B6 = 2131100057;

    public static int color_FFA94F3A = 2131100058;

    public static int color_FFAAAAAA = 2131100059;

    public static int color_FFADD9FF = 2131100060;

    public static int color_FFADF5FF = 2131100061;

    public static int color_FFADFFBA = 2131100062;

    public static int color_FFADFFE1 = 2131100063;

    public static int color_FFAE6E38 = 2131100064;

    public static int color_FFAF8400 = 2131100065;

    public static int color_FFB26958 = 2131100066;

    public static int color_FFB3ADAD = 2131100067;

    public static int color_FFB48745 = 2131100068;

    public static int color_FFB5BFE3 = 2131100069;

    public static int color_FFB600A9 = 2131100070;

    public static int color_FFB65417 = 2131100071;

    public static int color_FFB669FF = 2131100072;

    public static int color_FFB6791E = 2131100073;

    public static int color_FFB7B7B7 = 2131100074;

    public static int color_FFB84BFF = 2131100075;

    public static int color_FFB93BFF = 2131100076;

    public static int color_FFBA115E = 2131100077;

    public static int color_FFBCBCBC = 2131100078;

    public static int color_FFBD3E00 = 2131100079;

    public static int color_FFBE55F6 = 2131100080;

    public static int color_FFBEBEBE = 2131100081;

    public static int color_FFC000FC = 2131100082;

    public static int color_FFC2C2C5 = 2131100083;

    public static int color_FFC3831B = 2131100084;

    public static int color_FFC4ECB1 = 2131100085;

    public static int color_FFC51C1C = 2131100086;

    public static int color_FFC55E00 = 2131100087;

    public static int color_FFC62BFF = 2131100088;

    public static int color_FFC7AF34 = 2131100089;

    public static int color_FFC8C8C8 = 2131100090;

    public static int color_FFC9A45D = 2131100091;

    public static int color_FFC9A972 = 2131100092;

    public static int color_FFC9EEFF = 2131100093;

    public static int color_FFCAA529 = 2131100094;

    public static int color_FFCBB494 = 2131100095;

    public static int color_FFCD4FFF = 2131100096;

    public static int color_FFCEA857 = 2131100097;

    public static int color_FFCF8E02 = 2131100098;

    public static int color_FFD09FFF = 2131100099;

    public static int color_FFD18A1E = 2131100100;

    public static int color_FFD1D1D1 = 2131100101;

    public static int color_FFD2BFA1 = 2131100102;

    public static int color_FFD85E46 = 2131100103;

    public static int color_FFD86A02 = 2131100104;

    public static int color_FFD8C292 = 2131100105;

    public static int color_FFD8FFCA = 2131100106;

    public static int color_FFD935FC = 2131100107;

    public static int color_FFDA630D = 2131100108;

    public static int color_FFDC1E22 = 2131100109;

    public static int color_FFDCA139 = 2131100110;

    public static int color_FFDCDCDC = 2131100111;

    public static int color_FFDEAD5E = 2131100112;

    public static int color_FFDEB5F9 = 2131100113;

    public static int color_FFDFBA20 = 2131100114;

    public static int color_FFE1C7FF = 2131100115;

    public static int color_FFE1E3E6 = 2131100116;

    public static int color_FFE296FF = 2131100117;

    public static int color_FFE2A9DD = 2131100118;

    public static int color_FFE2D494 = 2131100119;

    public static int color_FFE352FF = 2131100120;

    public static int color_FFE46899 = 2131100121;

    public static int color_FFE500 = 2131100122;

    public static int color_FFE58715 = 2131100123;

    public static int color_FFE59D48 = 2131100124;

    public static int color_FFE5E5E5 = 2131100125;

    public static int color_FFE5E8FF = 2131100126;

    public static int color_FFE5EBFF = 2131100127;

    public static int color_FFE69D00 = 2131100128;

    public static int color_FFE7BA5D = 2131100129;

    public static int color_FFE81CFE = 2131100130;

    public static int color_FFE95151 = 2131100131;

    public static int color_FFE9ADFF = 2131100132;

    public static int color_FFE9BD68 = 2131100133;

    public static int color_FFE9BD78 = 2131100134;

    public static int color_FFE9D05A = 2131100135;

    public static int color_FFE9E9E9 = 2131100136;

    public static int color_FFE9E9EA = 2131100137;

    public static int color_FFEA9311 = 2131100138;

    public static int color_FFEACE99 = 2131100139;

    public static int color_FFEBE5FF = 2131100140;

    public static int color_FFEC395A = 2131100141;

    public static int color_FFEC79FF = 2131100142;

    public static int color_FFED10 = 2131100143;

    public static int color_FFED27 = 2131100144;

    public static int color_FFEEC986 = 2131100145;

    public static int color_FFEF484B = 2131100146;

    public static int color_FFEF6E11 = 2131100147;

    public static int color_FFF0C71F = 2131100148;

    public static int color_FFF0EAFF = 2131100149;

    public static int color_FFF2A4FF = 2131100150;

    public static int color_FFF2B873 = 2131100151;

    public static int color_FFF2CA62 = 2131100152;

    public static int color_FFF3D0A4 = 2131100153;

    public static int color_FFF3D4FC = 2131100154;

    public static int color_FFF3F3F3 = 2131100155;

    public static int color_FFF4E3FF = 2131100156;

    public static int color_FFF4F4F4 = 2131100157;

    public static int color_FFF5746E = 2131100158;

    public static int color_FFF5A623 = 2131100159;

    public static int color_FFF5CC4B = 2131100160;

    public static int color_FFF5D8A7 = 2131100161;

    public static int color_FFF5DDA2 = 2131100162;

    public static int color_FFF5F6FA = 2131100163;

    public static int color_FFF5F7FA = 2131100164;

    public static int color_FFF6A24E = 2131100165;

    public static int color_FFF6F6F6 = 2131100166;

    public static int color_FFF7CB8D = 2131100167;

    public static int color_FFF7F7F7 = 2131100168;

    public static int color_FFF7FCAB = 2131100169;

    public static int color_FFF8DDA4 = 2131100170;

    public static int color_FFF8E2FF = 2131100171;

    public static int color_FFF8ECDA = 2131100172;

    public static int color_FFF8EDFF = 2131100173;

    public static int color_FFF9D331 = 2131100174;

    public static int color_FFF9F0FF = 2131100175;

    public static int color_FFF9F7CE = 2131100176;

    public static int color_FFFA5353 = 2131100177;

    public static int color_FFFA6D52 = 2131100178;

    public static int color_FFFA79 = 2131100179;

    public static int color_FFFA8DFC = 2131100180;

    public static int color_FFFAD6BA = 2131100181;

    public static int color_FFFAF1FF = 2131100182;

    public static int color_FFFB7658 = 2131100183;

    public static int color_FFFB8AFC = 2131100184;

    public static int color_FFFBBFA6 = 2131100185;

    public static int color_FFFBE7A3 = 2131100186;

    public static int color_FFFCCC8E = 2131100187;

    public static int color_FFFCD063 = 2131100188;

    public static int color_FFFCD39E = 2131100189;

    public static int color_FFFCE159 = 2131100190;

    public static int color_FFFCE571 = 2131100191;

    public static int color_FFFCFFAE = 2131100192;

    public static int color_FFFD3877 = 2131100193;

    public static int color_FFFD53AD = 2131100194;

    public static int color_FFFD5C6D = 2131100195;

    public static int color_FFFDC40E = 2131100196;

    public static int color_FFFDDB97 = 2131100197;

    public static int color_FFFDE819 = 2131100198;

    public static int color_FFFDFFA0 = 2131100199;

    public static int color_FFFE1B58 = 2131100200;

    public static int color_FFFE4BFF = 2131100201;

    public static int color_FFFE6063 = 2131100202;

    public static int color_FFFE728F = 2131100203;

    public static int color_FFFE983B = 2131100204;

    public static int color_FFFEA700 = 2131100205;

    public static int color_FFFEC670 = 2131100206;

    public static int color_FFFED9AB = 2131100207;

    public static int color_FFFEDF50 = 2131100208;

    public static int color_FFFEF575 = 2131100209;

    public static int color_FFFEF6FF = 2131100210;

    public static int color_FFFF1487 = 2131100211;

    public static int color_FFFF170F = 2131100212;

    public static int color_FFFF1C3D = 2131100213;

    public static int color_FFFF2ED5 = 2131100214;

    public static int color_FFFF3D65 = 2131100215;

    public static int color_FFFF3E2E = 2131100216;

    public static int color_FFFF4879 = 2131100217;

    public static int color_FFFF4B00 = 2131100218;

    public static int color_FFFF52CD = 2131100219;

    public static int color_FFFF54E9 = 2131100220;

    public static int color_FFFF5858 = 2131100221;

    public static int color_FFFF5991 = 2131100222;

    public static int color_FFFF5F6C = 2131100223;

    public static int color_FFFF61BA = 2131100224;

    public static int color_FFFF65B5 = 2131100225;

    public static int color_FFFF6672 = 2131100226;

    public static int color_FFFF6A92 = 2131100227;

    public static int color_FFFF6AB2 = 2131100228;

    public static int color_FFFF6B7C = 2131100229;

    public static int color_FFFF6F6F = 2131100230;

    public static int color_FFFF70C1 = 2131100231;

    public static int color_FFFF7100 = 2131100232;

    public static int color_FFFF7189 = 2131100233;

    public static int color_FFFF7549 = 2131100234;

    public static int color_FFFF7585 = 2131100235;

    public static int color_FFFF7839 = 2131100236;

    public static int color_FFFF8000 = 2131100237;

    public static int color_FFFF8126 = 2131100238;

    public static int color_FFFF8426 = 2131100239;

    public static int color_FFFF872E = 2131100240;

    public static int color_FFFF8811 = 2131100241;

    public static int color_FFFF97A7 = 2131100242;

    public static int color_FFFF9946 = 2131100243;

    public static int color_FFFF996A = 2131100244;

    public static int color_FFFF9E00 = 2131100245;

    public static int color_FFFFA34D = 2131100246;

    public static int color_FFFFA381 = 2131100247;

    public static int color_FFFFA3B1 = 2131100248;

    public static int color_FFFFA413 = 2131100249;

    public static int color_FFFFA73C = 2131100250;

    public static int color_FFFFA997 = 2131100251;

    public static int color_FFFFADEF = 2131100252;

    public static int color_FFFFAF37 = 2131100253;

    public static int color_FFFFB020 = 2131100254;

    public static int color_FFFFB200 = 2131100255;

    public static int color_FFFFB545 = 2131100256;

    public static int color_FFFFB9ED = 2131100257;

    public static int color_FFFFBDAD = 2131100258;

    public static int color_FFFFBE00 = 2131100259;

    public static int color_FFFFBE2E = 2131100260;

    public static int color_FFFFBE90 = 2131100261;

    public static int color_FFFFC275 = 2131100262;

    public static int color_FFFFC34E = 2131100263;

    public static int color_FFFFC453 = 2131100264;

    public static int color_FFFFC529 = 2131100265;

    public static int color_FFFFC531 = 2131100266;

    public static int color_FFFFC800 = 2131100267;

    public static int color_FFFFC850 = 2131100268;

    public static int color_FFFFC8EB = 2131100269;

    public static int color_FFFFC909 = 2131100270;

    public static int color_FFFFC998 = 2131100271;

    public static int color_FFFFCA4F = 2131100272;

    public static int color_FFFFCB88 = 2131100273;

    public static int color_FFFFCC00 = 2131100274;

    public static int color_FFFFCE84 = 2131100275;

    public static int color_FFFFD0AD = 2131100276;

    public static int color_FFFFD12E = 2131100277;

    public static int color_FFFFD197 = 2131100278;

    public static int color_FFFFD425 = 2131100279;

    public static int color_FFFFD55C = 2131100280;

    public static int color_FFFFD57C = 2131100281;

    public static int color_FFFFD598 = 2131100282;

    public static int color_FFFFD60C = 2131100283;

    public static int color_FFFFD690 = 2131100284;

    public static int color_FFFFD6A2 = 2131100285;

    public static int color_FFFFD8E1 = 2131100286;

    public static int color_FFFFD996 = 2131100287;

    public static int color_FFFFD9E1 = 2131100288;

    public static int color_FFFFDAC7 = 2131100289;

    public static int color_FFFFDAE2 = 2131100290;

    public static int color_FFFFDB4A = 2131100291;

    public static int color_FFFFDC78 = 2131100292;

    public static int color_FFFFDC7B = 2131100293;

    public static int color_FFFFDE00 = 2131100294;

    public static int color_FFFFDFA8 = 2131100295;

    public static int color_FFFFE0B0 = 2131100296;

    public static int color_FFFFE197 = 2131100297;

    public static int color_FFFFE2AD = 2131100298;

    public static int color_FFFFE2B7 = 2131100299;

    public static int color_FFFFE34E = 2131100300;

    public static int color_FFFFE3A5 = 2131100301;

    public static int color_FFFFE3F3 = 2131100302;

    public static int color_FFFFE4AF = 2131100303;

    public static int color_FFFFE55B = 2131100304;

    public static int color_FFFFE5A5 = 2131100305;

    public static int color_FFFFE5F4 = 2131100306;

    public static int color_FFFFE669 = 2131100307;

    public static int color_FFFFE6AD = 2131100308;

    public static int color_FFFFE7D4 = 2131100309;

    public static int color_FFFFE81E = 2131100310;

    public static int color_FFFFE84E = 2131100311;

    public static int color_FFFFE89B = 2131100312;

    public static int color_FFFFE8E8 = 2131100313;

    public static int color_FFFFE8ED = 2131100314;

    public static int color_FFFFE930 = 2131100315;

    public static int color_FFFFE979 = 2131100316;

    public static int color_FFFFE9B2 = 2131100317;

    public static int color_FFFFE9BF = 2131100318;

    public static int color_FFFFEB1F = 2131100319;

    public static int color_FFFFEB66 = 2131100320;

    public static int color_FFFFEBA2 = 2131100321;

    public static int color_FFFFEBA4 = 2131100322;

    public static int color_FFFFEBB7 = 2131100323;

    public static int color_FFFFEBCD = 2131100324;

    public static int color_FFFFEC00 = 2131100325;

    public static int color_FFFFECF4 = 2131100326;

    public static int color_FFFFED10 = 2131100327;

    public static int color_FFFFED8F = 2131100328;

    public static int color_FFFFEDA7 = 2131100329;

    public static int color_FFFFEDD9 = 2131100330;

    public static int color_FFFFEEAB = 2131100331;

    public static int color_FFFFEEBA = 2131100332;

    public static int color_FFFFEEC4 = 2131100333;

    public static int color_FFFFEED7 = 2131100334;

    public static int color_FFFFEF29 = 2131100335;

    public static int color_FFFFF06C = 2131100336;

    public static int color_FFFFF0BD = 2131100337;

    public static int color_FFFFF0C9 = 2131100338;

    public static int color_FFFFF0CB = 2131100339;

    public static int color_FFFFF0DD = 2131100340;

    public static int color_FFFFF0F9 = 2131100341;

    public static int color_FFFFF15B = 2131100342;

    public static int color_FFFFF1CB = 2131100343;

    public static int color_FFFFF1F3 = 2131100344;

    public static int color_FFFFF240 = 2131100345;

    public static int color_FFFFF2C4 = 2131100346;

    public static int color_FFFFF2D9 = 2131100347;

    public static int color_FFFFF3B4 = 2131100348;

    public static int color_FFFFF3C2 = 2131100349;

    public static int color_FFFFF3DA = 2131100350;

    public static int color_FFFFF3DB = 2131100351;

    public static int color_FFFFF3F5 = 2131100352;

    public static int color_FFFFF46F = 2131100353;

    public static int color_FFFFF4D1 = 2131100354;

    public static int color_FFFFF500 = 2131100355;

    public static int color_FFFFF576 = 2131100356;

    public static int color_FFFFF5BE = 2131100357;

    public static int color_FFFFF5FA = 2131100358;

    public static int color_FFFFF6C9 = 2131100359;

    public static int color_FFFFF7D5 = 2131100360;

    public static int color_FFFFF89B = 2131100361;

    public static int color_FFFFF8B9 = 2131100362;

    public static int color_FFFFF8E0 = 2131100363;

    public static int color_FFFFF8EC = 2131100364;

    public static int color_FFFFF979 = 2131100365;

    public static int color_FFFFFA8D = 2131100366;

    public static int color_FFFFFAD3 = 2131100367;

    public static int color_FFFFFBD9 = 2131100368;

    public static int color_FFFFFD00 = 2131100369;

    public static int color_FFFFFDED = 2131100370;

    public static int color_FFFFFDFF = 2131100371;

    public static int color_FFFFFF = 2131100372;

    public static int color_c228065a = 2131100383;

    public static int color_e8007d6c = 2131100384;

    public static int color_ff3d138a = 2131100385;

    public static int color_ff782bee = 2131100386;

    public static int color_ff882701 = 2131100387;

    public static int color_ffaa4f06 = 2131100388;

    public static int color_ffb78ef5 = 2131100389;

    public static int color_ffffe455 = 2131100390;

    public static int color_ffffe679 = 2131100391;

    public static int color_fffff6ca = 2131100392;

    public static int color_fffff7cf = 2131100393;

    public static int color_fffff9cf = 2131100394;

    public static int color_main = 2131100414;

    public static int transparent = 2131101262;

    public static int white = 2131101274;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int car_customized_user_avatar_frame_size = 2131165270;

    public static int car_customized_user_avatar_size = 2131165271;

    public static int web_loading_light_offset = 2131166080;

    public static int web_loading_light_width = 2131166081;

    public static int web_loading_progress_margin_horizontal = 2131166082;

    public static int web_loading_progress_min_width = 2131166083;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_alert_ic = 2131230839;

    public static int app_alerty_gray_24_ic = 2131230840;

    public static int app_create_room_ic = 2131230841;

    public static int app_me_sel = 2131230842;

    public static int app_message_sel = 2131230843;

    public static int app_party_sel = 2131230844;

    public static int app_roomlist_sel = 2131230845;

    public static int app_tab_me_ic = 2131230846;

    public static int app_tab_me_selected_ic = 2131230847;

    public static int app_tab_message_ic = 2131230848;

    public static int app_tab_message_selected_ic = 2131230849;

    public static int app_tab_party_ic = 2131230850;

    public static int app_tab_party_selected_ic = 2131230851;

    public static int app_tab_room_list_ic = 2131230852;

    public static int app_tab_room_list_selected_ic = 2131230853;

    public static int bg_splash = 2131230856;

    public static int common_03b190_radius_10_bg = 2131230891;

    public static int common_33000000_radius_15_bg = 2131230897;

    public static int common_4d000000_radius_25_bg = 2131230898;

    public static int common_66000000_radius_12_bg = 2131230900;

    public static int common_711bde_radius_16_bg = 2131230901;

    public static int common_80000000_radius_8_bg = 2131230902;

    public static int common_app_color_radius_18 = 2131230909;

    public static int common_app_main_color_border_radius_22_bg = 2131230910;

    public static int common_app_main_color_disable_radius_10_bg = 2131230911;

    public static int common_app_main_color_press_radius_10_bg = 2131230912;

    public static int common_app_main_color_radius_10_bg = 2131230913;

    public static int common_app_main_color_radius_14_bg = 2131230914;

    public static int common_app_main_color_radius_22_bg = 2131230915;

    public static int common_app_main_color_radius_24_bg = 2131230916;

    public static int common_app_main_color_radius_25_bg = 2131230917;

    public static int common_arrow_right_ic = 2131230923;

    public static int common_chat_emotion_ic = 2131230935;

    public static int common_chat_keyboard_ic = 2131230936;

    public static int common_clock_grey_30_ic = 2131230945;

    public static int common_delete_ic = 2131230966;

    public static int common_dialog_close_ic = 2131230974;

    public static int common_dragon_tiger_ic = 2131230976;

    public static int common_emotion_add_ic = 2131230979;

    public static int common_emotion_add_image = 2131230980;

    public static int common_ffc909_radius_20_bg = 2131230991;

    public static int common_fishing_ic = 2131230993;

    public static int common_game_clear_32_ic = 2131230995;

    public static int common_game_close_room_ic = 2131230996;

    public static int common_game_exit_ic = 2131230997;

    public static int common_game_goldenfortune = 2131230998;

    public static int common_game_ipl_ic = 2131230999;

    public static int common_game_uefa_ic = 2131231000;

    public static int common_gift_packet_level_1 = 2131231005;

    public static int common_gift_packet_level_2 = 2131231006;

    public static int common_gift_packet_level_3 = 2131231007;

    public static int common_greedy_box_ic = 2131231029;

    public static int common_greedy_ic = 2131231030;

    public static int common_ic_triangle_left_7f1ffc = 2131231033;

    public static int common_jackpot_ic = 2131231038;

    public static int common_jackpot_slot_ic = 2131231039;

    public static int common_light_bg = 2131231043;

    public static int common_lucky_77_ic = 2131231046;

    public static int common_lucky_fruit_ic = 2131231047;

    public static int common_lucky_pro_ic = 2131231048;

    public static int common_official_ic = 2131231061;

    public static int common_official_reward_ic = 2131231062;

    public static int common_pink_count_down_bg = 2131231066;

    public static int common_pinned_ic = 2131231067;

    public static int common_pyramid_slots_ic = 2131231070;

    public static int common_red_dot_bg = 2131231072;

    public static int common_red_dot_ic = 2131231073;

    public static int common_rocket_crush_ic = 2131231075;

    public static int common_room_kickout_28_ic = 2131231076;

    public static int common_rules_gray_40_ic = 2131231078;

    public static int common_russian_roulette_ic = 2131231081;

    public static int common_store_buy_right_btn_bg = 2131231093;

    public static int common_store_send_left_btn_bg = 2131231094;

    public static int common_store_top_bg = 2131231095;

    public static int common_stroke_app_color_radius_18 = 2131231096;

    public static int common_stroke_white_radius_18 = 2131231097;

    public static int common_svip_funtion_disable_dialog_bg = 2131231098;

    public static int common_tab_selected_bg = 2131231099;

    public static int common_teen_patti_ic = 2131231101;

    public static int common_texas_cowboy_ic = 2131231102;

    public static int common_theme_add_item_bg = 2131231103;

    public static int common_theme_item_add_disable_ic = 2131231104;

    public static int common_theme_item_mask_bg = 2131231105;

    public static int common_theme_use_bg = 2131231106;

    public static int common_theme_using_bg = 2131231107;

    public static int common_theme_using_left_ic = 2131231108;

    public static int common_top_bar_more_24_ic_white = 2131231112;

    public static int common_white_radius_20_bg = 2131231125;

    public static int common_white_top_radius_12_bg = 2131231129;

    public static int commonui_back_white_48_ic = 2131231134;

    public static int commonui_bottom_list_dialog_bg = 2131231137;

    public static int commonui_help_white_48_ic = 2131231146;

    public static int commonui_record_white_48_ic = 2131231147;

    public static int couple_become_dialog_top_ic = 2131231156;

    public static int couple_card_bg_default = 2131231157;

    public static int couple_cp_ic = 2131231158;

    public static int couple_friend_card_bg_default_ar = 2131231159;

    public static int couple_friend_card_bg_default_en = 2131231160;

    public static int couple_friend_ic = 2131231161;

    public static int couple_friend_mic_heart_ic = 2131231162;

    public static int couple_love_mic_heart_ic = 2131231163;

    public static int couple_pair_af_default = 2131231164;

    public static int couple_personal_af_default = 2131231165;

    public static int end_semi_circle_bg = 2131231173;

    public static int enter_effect_car_customized_af_default = 2131231174;

    public static int enter_effect_car_customized_name_bg_default = 2131231175;

    public static int enter_effect_level_label_official_16_ic = 2131231176;

    public static int enter_effect_vip_avatar_left_ic = 2131231177;

    public static int family_car_enter_effect_ic_0 = 2131231259;

    public static int family_car_enter_effect_ic_1 = 2131231260;

    public static int family_car_enter_effect_ic_2 = 2131231261;

    public static int family_car_enter_effect_ic_3 = 2131231262;

    public static int family_car_enter_effect_ic_4 = 2131231263;

    public static int family_detail_owner_ic_0 = 2131231264;

    public static int family_detail_owner_ic_1 = 2131231265;

    public static int family_detail_owner_ic_2 = 2131231266;

    public static int family_detail_owner_ic_3 = 2131231267;

    public static int family_detail_owner_ic_4 = 2131231268;

    public static int family_logo_rank_1_bg = 2131231269;

    public static int family_logo_rank_2_bg = 2131231270;

    public static int family_logo_rank_3_bg = 2131231271;

    public static int family_medal_common_ic = 2131231272;

    public static int family_medal_rank_10_ic = 2131231273;

    public static int family_medal_rank_1_ic = 2131231274;

    public static int family_medal_rank_2_ic = 2131231275;

    public static int family_medal_rank_3_ic = 2131231276;

    public static int family_medal_rank_4_ic = 2131231277;

    public static int family_medal_rank_5_ic = 2131231278;

    public static int family_medal_rank_6_ic = 2131231279;

    public static int family_medal_rank_7_ic = 2131231280;

    public static int family_medal_rank_8_ic = 2131231281;

    public static int family_medal_rank_9_ic = 2131231282;

    public static int family_news_ic = 2131231283;

    public static int family_star_empty_avatar_ic = 2131231284;

    public static int family_top_family_room_cover_bg = 2131231285;

    public static int follow_followed_circle_blue_28_ic = 2131231286;

    public static int follow_unfollowed_circle_blue_28_ic = 2131231287;

    public static int game_loading_light_rocket_crush = 2131231299;

    public static int game_loading_progress = 2131231300;

    public static int game_loading_progress_rocket_crush = 2131231301;

    public static int game_loading_progress_roulette = 2131231302;

    public static int game_loading_progress_slot_pro = 2131231303;

    public static int game_loading_progress_teen_patti = 2131231304;

    public static int game_loading_progress_texas_cowboy = 2131231305;

    public static int game_loading_progress_uefa = 2131231306;

    public static int game_loading_progress_zeus = 2131231307;

    public static int game_mini_slot_loading_title_text = 2131231309;

    public static int game_rocket_headline_countdown_bg = 2131231310;

    public static int game_rocket_headline_go_bg = 2131231311;

    public static int game_rocket_round_num_bg = 2131231312;

    public static int game_rocket_small_level_1_ic = 2131231313;

    public static int game_rocket_small_level_2_ic = 2131231314;

    public static int game_rocket_small_level_3_ic = 2131231315;

    public static int game_rocket_small_level_4_ic = 2131231316;

    public static int gift_cp_custom_gift_ic = 2131231329;

    public static int gift_customize_gift_btn_bg = 2131231330;

    public static int gift_customize_gift_left_ic = 2131231331;

    public static int gift_customize_gift_modify_ic = 2131231332;

    public static int gift_gift_custom_header_deco_bg = 2131231333;

    public static int gift_limit_time_bg = 2131231334;

    public static int gift_send_notice_bg = 2131231335;

    public static int gift_send_to_me_notice_bg = 2131231336;

    public static int gift_svip_header_bg = 2131231337;

    public static int gift_treasure_gift_header_deco_bg = 2131231338;

    public static int gradient_7f1ffc_to_a41ffc_radius_8_bg = 2131231341;

    public static int gradient_ffefb2_to_ffb800_radius_16_bg = 2131231342;

    public static int gradient_fff8b9_to_ffc531_270_radius_10_bg = 2131231343;

    public static int guard_treasure_close_ic = 2131231344;

    public static int guard_treasure_invite_btn_disable_ic = 2131231345;

    public static int guard_treasure_invite_btn_enable_ic = 2131231346;

    public static int guard_treasure_invite_disable_btn = 2131231347;

    public static int guard_treasure_invite_enable_btn = 2131231348;

    public static int guard_treasure_invite_member_bg = 2131231349;

    public static int guard_treasure_official_ic = 2131231350;

    public static int guarding_treasure_bronze_bg = 2131231351;

    public static int guarding_treasure_gold_bg = 2131231352;

    public static int guarding_treasure_silver_bg = 2131231353;

    public static int ic_family_manager = 2131231365;

    public static int ic_launcher = 2131231367;

    public static int ic_launcher_background = 2131231368;

    public static int image_select_gif_ic = 2131231377;

    public static int imageselect_down_gray_30_ic = 2131231378;

    public static int imageselect_image_folder_bg = 2131231379;

    public static int imageselect_item_mask = 2131231380;

    public static int imageselect_item_selector = 2131231381;

    public static int imageselect_right_gray_30_ic = 2131231382;

    public static int imageselect_svip_skip_btn_bg = 2131231383;

    public static int imageselect_svip_skip_btn_ic = 2131231384;

    public static int imageselect_take_photo_bg = 2131231385;

    public static int imageselect_take_photo_ic = 2131231386;

    public static int label_good_id_bg = 2131231388;

    public static int label_official_bg = 2131231389;

    public static int layout_user_id_copy_item_bg = 2131231390;

    public static int level_10_to_19_bg = 2131231391;

    public static int level_10_to_19_ic = 2131231392;

    public static int level_1_to_9_bg = 2131231393;

    public static int level_1_to_9_ic = 2131231394;

    public static int level_20_to_29_bg = 2131231395;

    public static int level_20_to_29_ic = 2131231396;

    public static int level_30_to_39_bg = 2131231397;

    public static int level_30_to_39_ic = 2131231398;

    public static int level_40_to_49_bg = 2131231399;

    public static int level_40_to_49_ic = 2131231400;

    public static int level_50_to_59_bg = 2131231401;

    public static int level_50_to_59_ic = 2131231402;

    public static int level_60_to_69_bg = 2131231403;

    public static int level_60_to_69_ic = 2131231404;

    public static int level_70_to_79_bg = 2131231405;

    public static int level_70_to_79_ic = 2131231406;

    public static int level_80_to_100_bg = 2131231407;

    public static int level_80_to_100_ic = 2131231408;

    public static int level_glod_prefix = 2131231409;

    public static int level_silver_prefix = 2131231410;

    public static int level_view_bg = 2131231411;

    public static int match_btn_bg = 2131231423;

    public static int match_female_normal_ic = 2131231424;

    public static int match_female_selected_ic = 2131231425;

    public static int match_intent_select_bg = 2131231426;

    public static int match_lightning_ic = 2131231427;

    public static int match_male_normal_ic = 2131231428;

    public static int match_male_selected_ic = 2131231429;

    public static int medal_level_1_1 = 2131231440;

    public static int medal_level_1_2 = 2131231441;

    public static int medal_level_1_3 = 2131231442;

    public static int medal_level_1_4 = 2131231443;

    public static int medal_level_1_5 = 2131231444;

    public static int medal_level_1_6 = 2131231445;

    public static int medal_level_1_7 = 2131231446;

    public static int medal_level_1_8 = 2131231447;

    public static int medal_level_1_9 = 2131231448;

    public static int medal_level_2_1 = 2131231449;

    public static int medal_level_2_2 = 2131231450;

    public static int medal_level_2_3 = 2131231451;

    public static int medal_level_2_4 = 2131231452;

    public static int medal_level_2_5 = 2131231453;

    public static int medal_level_2_6 = 2131231454;

    public static int medal_level_2_7 = 2131231455;

    public static int medal_level_2_8 = 2131231456;

    public static int medal_level_2_9 = 2131231457;

    public static int medal_level_3_1 = 2131231458;

    public static int medal_level_3_2 = 2131231459;

    public static int medal_level_3_3 = 2131231460;

    public static int medal_level_3_4 = 2131231461;

    public static int medal_level_3_5 = 2131231462;

    public static int medal_level_3_6 = 2131231463;

    public static int medal_level_3_7 = 2131231464;

    public static int medal_level_3_8 = 2131231465;

    public static int medal_level_3_9 = 2131231466;

    public static int message_session_detail_svip_default_bg_1 = 2131231467;

    public static int message_session_detail_svip_default_bg_2 = 2131231468;

    public static int network_disconnect_red_14_ic = 2131231516;

    public static int notification_ic = 2131231524;

    public static int operation_bottom_close_ic = 2131231531;

    public static int operation_national_day_rank_1_avatar_frame_ic = 2131231532;

    public static int operation_national_day_rank_bg = 2131231533;

    public static int operation_national_day_sa_flag_ic = 2131231534;

    public static int operation_super_gift_energy_box_bg = 2131231535;

    public static int operation_super_gift_energy_box_close_ic = 2131231536;

    public static int operation_super_gift_energy_box_go_btn_bg = 2131231537;

    public static int operation_voice_mute_ic = 2131231538;

    public static int operation_voice_un_mute_ic = 2131231539;

    public static int profile_change_region_btn = 2131231540;

    public static int profile_change_region_left_ic = 2131231541;

    public static int profile_copy_ic = 2131231542;

    public static int profile_cover_mask = 2131231543;

    public static int profile_dialog_user_info_bg = 2131231544;

    public static int profile_good_id_copy_ic = 2131231545;

    public static int profile_header_bg = 2131231546;

    public static int profile_merchant_bg = 2131231547;

    public static int profile_merchant_left_ic = 2131231548;

    public static int profile_region_fluency_ic = 2131231549;

    public static int profile_region_hot_ic = 2131231550;

    public static int profile_region_ic = 2131231551;

    public static int profile_region_result_bg = 2131231552;

    public static int profile_sid_bg = 2131231553;

    public static int profile_user_offline_bg = 2131231554;

    public static int profile_user_offline_ic = 2131231555;

    public static int profile_user_online_bg = 2131231556;

    public static int profile_user_online_ic = 2131231557;

    public static int reward_preview_close_ic = 2131231583;

    public static int room_combo_banner_light = 2131231584;

    public static int room_common_bottom_panel_bg = 2131231585;

    public static int room_gift_send_back_ic = 2131231586;

    public static int room_good_id_0 = 2131231587;

    public static int room_good_id_1 = 2131231588;

    public static int room_good_id_2 = 2131231589;

    public static int room_good_id_3 = 2131231590;

    public static int room_good_id_4 = 2131231591;

    public static int room_good_id_5 = 2131231592;

    public static int room_good_id_6 = 2131231593;

    public static int room_good_id_7 = 2131231594;

    public static int room_good_id_8 = 2131231595;

    public static int room_good_id_9 = 2131231596;

    public static int room_good_id_a = 2131231597;

    public static int room_good_id_b = 2131231598;

    public static int room_good_id_bg_static = 2131231599;

    public static int room_good_id_c = 2131231600;

    public static int room_good_id_d = 2131231601;

    public static int room_good_id_e = 2131231602;

    public static int room_good_id_f = 2131231603;

    public static int room_good_id_g = 2131231604;

    public static int room_good_id_glass_sweep_ic = 2131231605;

    public static int room_good_id_h = 2131231606;

    public static int room_good_id_i = 2131231607;

    public static int room_good_id_j = 2131231608;

    public static int room_good_id_k = 2131231609;

    public static int room_good_id_l = 2131231610;

    public static int room_good_id_m = 2131231611;

    public static int room_good_id_n = 2131231612;

    public static int room_good_id_o = 2131231613;

    public static int room_good_id_p = 2131231614;

    public static int room_good_id_q = 2131231615;

    public static int room_good_id_r = 2131231616;

    public static int room_good_id_s = 2131231617;

    public static int room_good_id_static = 2131231618;

    public static int room_good_id_t = 2131231619;

    public static int room_good_id_u = 2131231620;

    public static int room_good_id_v = 2131231621;

    public static int room_good_id_w = 2131231622;

    public static int room_good_id_x = 2131231623;

    public static int room_good_id_y = 2131231624;

    public static int room_good_id_z = 2131231625;

    public static int room_task_reward_item_bg = 2131231626;

    public static int search_et_bg = 2131231627;

    public static int setting_change_region_btn = 2131231628;

    public static int setting_region_result_bg = 2131231629;

    public static int share_coin_ic = 2131231630;

    public static int share_copy_link_ic = 2131231631;

    public static int share_fb_ic = 2131231632;

    public static int share_system_ic = 2131231633;

    public static int share_whatsapp_ic = 2131231634;

    public static int splash_bottom_ic = 2131231635;

    public static int splash_top_ic = 2131231636;

    public static int tag_level_gold_0 = 2131231641;

    public static int tag_level_gold_1 = 2131231642;

    public static int tag_level_gold_2 = 2131231643;

    public static int tag_level_gold_3 = 2131231644;

    public static int tag_level_gold_4 = 2131231645;

    public static int tag_level_gold_5 = 2131231646;

    public static int tag_level_gold_6 = 2131231647;

    public static int tag_level_gold_7 = 2131231648;

    public static int tag_level_gold_8 = 2131231649;

    public static int tag_level_gold_9 = 2131231650;

    public static int tag_level_silver_0 = 2131231651;

    public static int tag_level_silver_1 = 2131231652;

    public static int tag_level_silver_2 = 2131231653;

    public static int tag_level_silver_3 = 2131231654;

    public static int tag_level_silver_4 = 2131231655;

    public static int tag_level_silver_5 = 2131231656;

    public static int tag_level_silver_6 = 2131231657;

    public static int tag_level_silver_7 = 2131231658;

    public static int tag_level_silver_8 = 2131231659;

    public static int tag_level_silver_9 = 2131231660;

    public static int video_select_video_play_white_36_ic = 2131231664;

    public static int vip_label_vip1 = 2131231665;

    public static int vip_label_vip2 = 2131231666;

    public static int vip_label_vip3 = 2131231667;

    public static int vip_label_vip4 = 2131231668;

    public static int vip_label_vip5 = 2131231669;

    public static int vip_label_vip6 = 2131231670;

    public static int web_loading_game_bg_dragon_tiger = 2131231671;

    public static int web_loading_game_bg_mini_slot = 2131231672;

    public static int web_loading_game_bg_rocket_crush = 2131231673;

    public static int web_loading_game_bg_slot_pro = 2131231674;

    public static int web_loading_game_greedy_box_bg = 2131231675;

    public static int web_loading_game_img_dragon_tiger = 2131231676;

    public static int web_loading_game_img_jackpot_slot = 2131231677;

    public static int web_loading_game_img_mini_slot = 2131231678;

    public static int web_loading_game_img_uefa = 2131231679;

    public static int web_loading_game_mini_slot_inner_progress_bg = 2131231680;

    public static int web_loading_game_mini_slot_progress_bg = 2131231681;

    public static int web_loading_game_roulette_bg = 2131231682;

    public static int web_loading_game_teen_patti_bg = 2131231683;

    public static int web_loading_game_texas_cowboy_bg = 2131231684;

    public static int web_loading_game_uefa_bg = 2131231685;

    public static int web_loading_game_zeus_bg = 2131231686;

    public static int web_progress_bg = 2131231687;

    public static int web_progress_bg_rocket_crush = 2131231688;

    public static int web_progress_bg_roulette = 2131231689;

    public static int web_progress_bg_slot_pro = 2131231690;

    public static int web_progress_bg_teen_patti = 2131231691;

    public static int web_progress_bg_texas = 2131231692;

    public static int web_progress_bg_uefa = 2131231693;

    public static int web_progress_bg_zeus = 2131231694;
  }

  public static final class font {
    private font() {}

    public static int level_icon = 2131296263;
  }

  public static final class id {
    private id() {}

    public static int account_text = 2131361857;

    public static int af_cl = 2131361884;

    public static int animView = 2131361892;

    public static int anim_view = 2131361893;

    public static int av_avatar = 2131361906;

    public static int av_svip_level = 2131361907;

    public static int avatar1 = 2131361908;

    public static int avatar2 = 2131361909;

    public static int avatar3 = 2131361910;

    public static int avatar_center = 2131361911;

    public static int avatar_frame_iv = 2131361912;

    public static int avatar_iv = 2131361913;

    public static int avatar_left = 2131361914;

    public static int avatar_right = 2131361915;

    public static int back = 2131361916;

    public static int back_iv = 2131361917;

    public static int barrier_loading_header = 2131361921;

    public static int bg_effect_view = 2131361926;

    public static int bg_iv = 2131361927;

    public static int bg_svga = 2131361928;

    public static int bg_view = 2131361929;

    public static int big = 2131361930;

    public static int black = 2131361931;

    public static int bold = 2131361933;

    public static int bottomCrop = 2131361935;

    public static int bottom_to_top = 2131361937;

    public static int btn_cancel = 2131361948;

    public static int btn_close = 2131361949;

    public static int btn_confirm = 2131361950;

    public static int btn_copy_custom_id = 2131361951;

    public static int btn_copy_raw_id = 2131361952;

    public static int btn_copy_s_id = 2131361953;

    public static int btn_edit = 2131361954;

    public static int btn_go = 2131361956;

    public static int btn_setting = 2131361957;

    public static int btn_view = 2131361958;

    public static int center = 2131361968;

    public static int centerCrop = 2131361969;

    public static int centerInside = 2131361970;

    public static int cl_bottom = 2131361982;

    public static int cl_content = 2131361983;

    public static int cl_enable_ghost_check = 2131361984;

    public static int cl_game = 2131361985;

    public static int cl_level = 2131361986;

    public static int cl_okhttp_web_resource_load = 2131361988;

    public static int cl_operation = 2131361989;

    public static int cl_room_good_id_icon = 2131361991;

    public static int cl_send_info = 2131361992;

    public static int cl_svip_skip = 2131361993;

    public static int cl_test_ghost = 2131361994;

    public static int cl_test_net_anti = 2131361995;

    public static int cl_text = 2131361996;

    public static int cl_top = 2131361997;

    public static int clip_image_discard = 2131362002;

    public static int clip_image_save = 2131362003;

    public static int clip_image_view = 2131362004;

    public static int close_btn = 2131362007;

    public static int close_iv = 2131362008;

    public static int content_cl = 2131362030;

    public static int content_layout = 2131362031;

    public static int content_tv = 2131362033;

    public static int cover_iv = 2131362039;

    public static int cpCustomGiftBar = 2131362040;

    public static int customGiftBar = 2131362045;

    public static int custom_fl = 2131362047;

    public static int custom_id = 2131362048;

    public static int custom_id_layout = 2131362049;

    public static int decor_bg = 2131362059;

    public static int desc = 2131362064;

    public static int desc_tv = 2131362065;

    public static int effectPreviewTest = 2131362102;

    public static int effectPreview_iv = 2131362103;

    public static int effectPreview_tv = 2131362104;

    public static int effect_view = 2131362105;

    public static int effect_view_image = 2131362106;

    public static int effect_view_svga = 2131362107;

    public static int effect_view_vap = 2131362108;

    public static int effect_view_we_anim_view = 2131362109;

    public static int enabled = 2131362112;

    public static int environment_list = 2131362118;

    public static int error_view = 2131362119;

    public static int expand_dir_click_area = 2131362175;

    public static int expand_dir_iv = 2131362176;

    public static int fallbackSystemFont = 2131362185;

    public static int fb_account = 2131362186;

    public static int fitBottomStart = 2131362192;

    public static int fitCenter = 2131362193;

    public static int fitEnd = 2131362194;

    public static int fitStart = 2131362195;

    public static int fitX = 2131362197;

    public static int fitXY = 2131362198;

    public static int fitY = 2131362199;

    public static int fl_content = 2131362204;

    public static int flag_iv = 2131362205;

    public static int flag_num_tv = 2131362206;

    public static int focusCrop = 2131362209;

    public static int folder_image_count_tv = 2131362210;

    public static int folder_iv = 2131362211;

    public static int folder_name_tv = 2131362212;

    public static int game_iv = 2131362217;

    public static int game_loading = 2131362218;

    public static int go_btn = 2131362221;

    public static int horizontal = 2131362246;

    public static int http_url = 2131362248;

    public static int ic_arrow_right = 2131362249;

    public static int icon = 2131362250;

    public static int id_tv = 2131362255;

    public static int imageIv = 2131362260;

    public static int image_dir_name_tv = 2131362261;

    public static int image_folder_cl = 2131362262;

    public static int image_folder_rv = 2131362263;

    public static int image_list_rv = 2131362265;

    public static int img_effect = 2131362266;

    public static int item_title = 2131362277;

    public static int iv_arrow = 2131362280;

    public static int iv_avatar = 2131362281;

    public static int iv_bg = 2131362282;

    public static int iv_bg_big = 2131362283;

    public static int iv_close = 2131362285;

    public static int iv_combo_target_tip = 2131362286;

    public static int iv_copy = 2131362287;

    public static int iv_effect = 2131362289;

    public static int iv_firework = 2131362291;

    public static int iv_gif_tag = 2131362292;

    public static int iv_gift = 2131362293;

    public static int iv_good_id = 2131362294;

    public static int iv_img = 2131362296;

    public static int iv_left = 2131362297;

    public static int iv_level = 2131362298;

    public static int iv_level_icon = 2131362299;

    public static int iv_light = 2131362300;

    public static int iv_merchant_left = 2131362301;

    public static int iv_official = 2131362302;

    public static int iv_photo = 2131362303;

    public static int iv_result_1 = 2131362305;

    public static int iv_result_2 = 2131362306;

    public static int iv_result_3 = 2131362307;

    public static int iv_reward = 2131362308;

    public static int iv_room_good_id_bg = 2131362309;

    public static int iv_room_good_id_icon = 2131362310;

    public static int iv_send_back = 2131362311;

    public static int iv_svip_level = 2131362312;

    public static int iv_tab_bg = 2131362313;

    public static int iv_tab_icon = 2131362314;

    public static int iv_theme = 2131362315;

    public static int layout_main_tab = 2131362324;

    public static int layout_rocket_round = 2131362325;

    public static int left_to_right = 2131362329;

    public static int level_view = 2131362331;

    public static int linear = 2131362336;

    public static int ll_room_good_id = 2131362340;

    public static int ll_text = 2131362341;

    public static int loading_light = 2131362346;

    public static int log_uid_et = 2131362350;

    public static int matrix = 2131362376;

    public static int medium = 2131362379;

    public static int name_bg_iv = 2131362419;

    public static int name_tv = 2131362420;

    public static int noNeeded = 2131362433;

    public static int normal = 2131362437;

    public static int op_btn = 2131362446;

    public static int progress_bg_iv = 2131362484;

    public static int progress_content_iv = 2131362486;

    public static int progress_indicator = 2131362488;

    public static int progress_tv = 2131362489;

    public static int radial = 2131362515;

    public static int rank_cl = 2131362517;

    public static int rank_rv = 2131362518;

    public static int rank_title_tv = 2131362519;

    public static int raw_id = 2131362521;

    public static int raw_id_layout = 2131362522;

    public static int regular = 2131362525;

    public static int report_log_btn = 2131362527;

    public static int restart = 2131362528;

    public static int reverse = 2131362529;

    public static int right_button = 2131362534;

    public static int right_to_left = 2131362537;

    public static int rv_list = 2131362545;

    public static int s_id = 2131362546;

    public static int s_id_layout = 2131362547;

    public static int save_btn = 2131362548;

    public static int save_logout_restart_btn = 2131362549;

    public static int select_mes_tip_tv = 2131362572;

    public static int selected = 2131362573;

    public static int showEnvironment = 2131362580;

    public static int showSvgaCheckResultTest = 2131362582;

    public static int showSvgaCheckResultTest_iv = 2131362583;

    public static int showSvgaCheckResultTest_tv = 2131362584;

    public static int simple_container = 2131362586;

    public static int skin_view_image = 2131362590;

    public static int skin_view_svga = 2131362591;

    public static int skin_view_vap = 2131362592;

    public static int small = 2131362596;

    public static int socket_url = 2131362601;

    public static int svgaCheckerTest = 2131362637;

    public static int svgaCheckerTest_iv = 2131362638;

    public static int svgaCheckerTest_tv = 2131362639;

    public static int svga_bg = 2131362640;

    public static int svga_effect_id = 2131362641;

    public static int svga_left = 2131362642;

    public static int svga_level_bg = 2131362643;

    public static int svga_loading = 2131362644;

    public static int svga_tab_icon = 2131362645;

    public static int svga_theme = 2131362646;

    public static int sw_enable_ghost_check = 2131362648;

    public static int sw_okhttp_web_resource_load = 2131362649;

    public static int sw_test_ghost = 2131362650;

    public static int sw_test_net_anti = 2131362651;

    public static int switch_btn = 2131362653;

    public static int switch_enable_ghost_check = 2131362654;

    public static int switch_environment = 2131362655;

    public static int switch_environment_iv = 2131362656;

    public static int switch_environment_tv = 2131362657;

    public static int switch_okhttp_web_resource_load = 2131362658;

    public static int switch_test_account = 2131362659;

    public static int switch_test_arrow = 2131362660;

    public static int switch_test_ghost = 2131362661;

    public static int switch_test_net_anti = 2131362662;

    public static int tab_dot_view = 2131362665;

    public static int take_photo_cl = 2131362681;

    public static int text = 2131362682;

    public static int tip_text = 2131362703;

    public static int title_account = 2131362706;

    public static int title_env = 2131362708;

    public static int title_tv = 2131362710;

    public static int tl_tab = 2131362711;

    public static int topCrop = 2131362714;

    public static int top_bar = 2131362716;

    public static int top_bar_cl = 2131362717;

    public static int top_to_bottom = 2131362720;

    public static int tvId = 2131362735;

    public static int tv_content = 2131362740;

    public static int tv_count = 2131362741;

    public static int tv_countdown = 2131362742;

    public static int tv_desc = 2131362744;

    public static int tv_gift_num = 2131362748;

    public static int tv_go = 2131362749;

    public static int tv_level_icon = 2131362751;

    public static int tv_merchant = 2131362752;

    public static int tv_name = 2131362753;

    public static int tv_receiver_name = 2131362756;

    public static int tv_reward_desc = 2131362757;

    public static int tv_round_num = 2131362758;

    public static int tv_send = 2131362759;

    public static int tv_sender_name = 2131362760;

    public static int tv_tips = 2131362761;

    public static int tv_title = 2131362762;

    public static int user_info = 2131362774;

    public static int v_check_area = 2131362775;

    public static int v_effect = 2131362776;

    public static int v_frame_placeholder = 2131362777;

    public static int v_loading = 2131362779;

    public static int v_mask = 2131362780;

    public static int v_medal_placeholder = 2131362781;

    public static int v_progress_anchor = 2131362782;

    public static int v_webview = 2131362784;

    public static int vertical = 2131362785;

    public static int video_duration_layout = 2131362788;

    public static int video_duration_tv = 2131362789;

    public static int video_rv = 2131362790;

    public static int video_theme = 2131362791;

    public static int view_overlap_avatars = 2131362794;

    public static int voice_close_btn = 2131362803;

    public static int volcengineApmTest = 2131362804;

    public static int vp_content = 2131362805;

    public static int wav_avatar_frame = 2131362806;

    public static int wav_bg = 2131362807;

    public static int wav_room_good_id_icon = 2131362808;

    public static int web_go_btn = 2131362810;

    public static int web_http_url = 2131362811;

    public static int web_test_cl = 2131362812;

    public static int web_url_ed = 2131362813;

    public static int web_view = 2131362814;

    public static int web_white_host_add_btn = 2131362816;

    public static int web_white_host_cl = 2131362817;

    public static int web_white_host_ed = 2131362818;
  }

  public static final class integer {
    private integer() {}

    public static int locale_mirror_flip = 2131427340;

    public static int locale_mirror_scaleX = 2131427341;
  }

  public static final class layout {
    private layout() {}

    public static int activity_clip_image = 2131558432;

    public static int activity_debug = 2131558433;

    public static int activity_image_select = 2131558434;

    public static int activity_router_test = 2131558435;

    public static int activity_select_preview = 2131558436;

    public static int activity_simple = 2131558437;

    public static int activity_test_effect = 2131558439;

    public static int activity_video_select = 2131558440;

    public static int activity_webview = 2131558441;

    public static int debug_text_item = 2131558451;

    public static int dialog_common_bottom_list = 2131558468;

    public static int dialog_preview_car = 2131558469;

    public static int dialog_preview_frame = 2131558470;

    public static int dialog_preview_medal = 2131558471;

    public static int dialog_preview_other = 2131558472;

    public static int dialog_preview_theme = 2131558473;

    public static int dialog_svip_funtion_disable = 2131558475;

    public static int dialog_webview = 2131558476;

    public static int enter_effect_layout_user_enter_banner_activity_style = 2131558477;

    public static int enter_effect_layout_user_enter_banner_default_style = 2131558478;

    public static int enter_effect_layout_user_enter_banner_frame_style = 2131558479;

    public static int enter_effect_layout_user_enter_banner_medal_style = 2131558480;

    public static int enter_effect_layout_user_enter_banner_old_style = 2131558481;

    public static int family_layout_logo = 2131558492;

    public static int fragment_customize_gift_header = 2131558494;

    public static int fragment_home = 2131558496;

    public static int fragment_webview = 2131558498;

    public static int game_layout_rocket_headline = 2131558500;

    public static int gift_fragment_limit_time_gift_header = 2131558501;

    public static int gift_item_instruction = 2131558502;

    public static int gift_layout_custom_gift_header_bar = 2131558503;

    public static int gift_layout_overlap_avatars = 2131558504;

    public static int gift_svip_header = 2131558505;

    public static int item_add = 2131558508;

    public static int item_common_bottom_switch = 2131558511;

    public static int item_image = 2131558515;

    public static int item_image_folder = 2131558517;

    public static int item_select_image = 2131558520;

    public static int item_space = 2131558521;

    public static int item_video = 2131558523;

    public static int item_video_select = 2131558524;

    public static int layout_avatar_frame_view = 2131558525;

    public static int layout_car_cutomized_user = 2131558526;

    public static int layout_create_room_tab = 2131558536;

    public static int layout_dialog_user_id_copy = 2131558538;

    public static int layout_game_loading = 2131558544;

    public static int layout_in_broadcast_notification = 2131558545;

    public static int layout_main_tab = 2131558546;

    public static int layout_main_tab_normal = 2131558547;

    public static int layout_memory_usage = 2131558548;

    public static int layout_network_reconnect_float_view = 2131558549;

    public static int layout_rocket_headline_round = 2131558552;

    public static int layout_room_good_id_view = 2131558553;

    public static int layout_send_gift_notice = 2131558554;

    public static int layout_slotmachine_result = 2131558555;

    public static int layout_user_id_view = 2131558558;

    public static int level_layout_user_level = 2131558559;

    public static int level_layout_user_svip_level = 2131558560;

    public static int level_layout_view = 2131558561;

    public static int medal_layout_image_view = 2131558581;

    public static int operation_dialog_super_gift_energy_box = 2131558635;

    public static int operation_item_flag_user = 2131558636;

    public static int operation_item_image_banner = 2131558637;

    public static int operation_layout_flag_raising_effect = 2131558638;

    public static int profile_layout_dialog_user_info = 2131558639;

    public static int profile_layout_merchant_label = 2131558640;

    public static int profile_layout_user_online_status = 2131558641;

    public static int rank_layout_top_user = 2131558644;

    public static int room_task_layout_reward_list_item = 2131558645;

    public static int switch_environment = 2131558651;

    public static int switch_test_account = 2131558652;

    public static int view_binder_cannot_receive_intimacy_gift_header = 2131558653;

    public static int view_binder_cp_gift_header = 2131558654;

    public static int view_binder_lucky_gift_header = 2131558655;

    public static int view_binder_treasure_gift_header = 2131558656;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131820574;

    public static int app_official_reward_name = 2131820575;

    public static int backpack_gift_id_has_been_customize = 2131820577;

    public static int channel_event = 2131820595;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820600;

    public static int common_2p = 2131820624;

    public static int common_4p = 2131820625;

    public static int common_accept = 2131820626;

    public static int common_add = 2131820627;

    public static int common_ads = 2131820628;

    public static int common_all = 2131820629;

    public static int common_answer = 2131820630;

    public static int common_ask_for_gift = 2131820631;

    public static int common_audit_not_passed = 2131820632;

    public static int common_back = 2131820633;

    public static int common_banned = 2131820634;

    public static int common_buy_success = 2131820635;

    public static int common_can_not_invite_self = 2131820636;

    public static int common_can_not_open_super_mic = 2131820637;

    public static int common_can_not_send_level_vip_gift = 2131820638;

    public static int common_can_not_send_vip_gift = 2131820639;

    public static int common_char_limit = 2131820640;

    public static int common_chat = 2131820641;

    public static int common_check = 2131820642;

    public static int common_choose = 2131820643;

    public static int common_classic = 2131820644;

    public static int common_click_to_match = 2131820645;

    public static int common_click_to_select = 2131820646;

    public static int common_close = 2131820647;

    public static int common_coin = 2131820648;

    public static int common_coin_num = 2131820649;

    public static int common_coins = 2131820650;

    public static int common_complete = 2131820651;

    public static int common_congratulations = 2131820652;

    public static int common_contact = 2131820653;

    public static int common_copy = 2131820654;

    public static int common_count = 2131820655;

    public static int common_create = 2131820656;

    public static int common_customer_service = 2131820657;

    public static int common_days = 2131820658;

    public static int common_default_theme = 2131820659;

    public static int common_delete = 2131820660;

    public static int common_dragon_tiger_fight = 2131820661;

    public static int common_edit = 2131820662;

    public static int common_end = 2131820663;

    public static int common_enter_id = 2131820664;

    public static int common_enter_other_id = 2131820665;

    public static int common_enter_room = 2131820666;

    public static int common_enter_whatsapp = 2131820667;

    public static int common_error = 2131820668;

    public static int common_exp = 2131820670;

    public static int common_fans_num = 2131820672;

    public static int common_female = 2131820673;

    public static int common_file_partly_upload_fail = 2131820674;

    public static int common_finish = 2131820675;

    public static int common_fishing = 2131820676;

    public static int common_follow = 2131820677;

    public static int common_following = 2131820678;

    public static int common_fraud = 2131820679;

    public static int common_fruit_party = 2131820680;

    public static int common_function_block = 2131820681;

    public static int common_game_ipl = 2131820682;

    public static int common_game_uefa = 2131820683;

    public static int common_get_coin = 2131820684;

    public static int common_get_reward_coin = 2131820685;

    public static int common_giving = 2131820686;

    public static int common_go = 2131820687;

    public static int common_go_open_vip = 2131820688;

    public static int common_gold_coin_not_enough_dialog_msg = 2131820689;

    public static int common_greedy_box = 2131820705;

    public static int common_greedy_personal = 2131820706;

    public static int common_greedy_pro = 2131820707;

    public static int common_harassment = 2131820708;

    public static int common_has_sensitive_word = 2131820709;

    public static int common_host = 2131820710;

    public static int common_hot = 2131820711;

    public static int common_hours = 2131820712;

    public static int common_i_want_find = 2131820713;

    public static int common_id_limit = 2131820714;

    public static int common_illegal_picture = 2131820715;

    public static int common_image_upload_failed = 2131820716;

    public static int common_input_empty = 2131820717;

    public static int common_input_no_intimacy_id = 2131820718;

    public static int common_invalid_content = 2131820719;

    public static int common_invisible_forbidden = 2131820720;

    public static int common_invite = 2131820721;

    public static int common_jackpot = 2131820722;

    public static int common_jackpot_slot = 2131820723;

    public static int common_join = 2131820724;

    public static int common_joined = 2131820725;

    public static int common_keep_wait = 2131820726;

    public static int common_kickout = 2131820727;

    public static int common_last_week = 2131820728;

    public static int common_level = 2131820729;

    public static int common_list = 2131820730;

    public static int common_listen = 2131820731;

    public static int common_lock = 2131820732;

    public static int common_love_store = 2131820733;

    public static int common_lucky_congratulations_gift_reward = 2131820734;

    public static int common_lucky_fruit = 2131820735;

    public static int common_lucky_gift_reward = 2131820736;

    public static int common_lucky_pro = 2131820737;

    public static int common_male = 2131820738;

    public static int common_malicious_insults = 2131820739;

    public static int common_man = 2131820740;

    public static int common_match_failed = 2131820741;

    public static int common_match_not_find_friend = 2131820742;

    public static int common_me = 2131820743;

    public static int common_media_conflic_tip = 2131820744;

    public static int common_merchant = 2131820745;

    public static int common_mid_line = 2131820746;

    public static int common_minutes = 2131820747;

    public static int common_month_num = 2131820748;

    public static int common_more = 2131820749;

    public static int common_must_fill = 2131820750;

    public static int common_must_select = 2131820751;

    public static int common_must_upload_evidence = 2131820752;

    public static int common_mute = 2131820753;

    public static int common_mystery_friend = 2131820754;

    public static int common_neglect = 2131820755;

    public static int common_net_error = 2131820756;

    public static int common_new = 2131820757;

    public static int common_next = 2131820758;

    public static int common_no = 2131820759;

    public static int common_no_install = 2131820760;

    public static int common_no_more = 2131820761;

    public static int common_no_permission = 2131820762;

    public static int common_none = 2131820763;

    public static int common_off = 2131820764;

    public static int common_official = 2131820765;

    public static int common_ok = 2131820766;

    public static int common_on_mic = 2131820767;

    public static int common_open = 2131820768;

    public static int common_open_notification_tip = 2131820769;

    public static int common_operation_failed = 2131820771;

    public static int common_operation_limit = 2131820772;

    public static int common_operation_successful = 2131820773;

    public static int common_or = 2131820774;

    public static int common_other = 2131820775;

    public static int common_party_square = 2131820776;

    public static int common_percent = 2131820777;

    public static int common_picture_evidence = 2131820778;

    public static int common_play = 2131820779;

    public static int common_please_enter = 2131820780;

    public static int common_porn = 2131820781;

    public static int common_private_chat_theme = 2131820782;

    public static int common_public = 2131820783;

    public static int common_put_away = 2131820784;

    public static int common_pyramid_slots = 2131820785;

    public static int common_quick = 2131820786;

    public static int common_rank_list = 2131820787;

    public static int common_receive = 2131820788;

    public static int common_received = 2131820789;

    public static int common_recharge = 2131820790;

    public static int common_reject = 2131820791;

    public static int common_relieve = 2131820792;

    public static int common_rematch = 2131820793;

    public static int common_remind = 2131820794;

    public static int common_remove_from_game = 2131820795;

    public static int common_renew = 2131820796;

    public static int common_replace = 2131820797;

    public static int common_report = 2131820798;

    public static int common_restart = 2131820799;

    public static int common_result = 2131820800;

    public static int common_retry = 2131820801;

    public static int common_ring = 2131820802;

    public static int common_rocket_crush = 2131820803;

    public static int common_room = 2131820804;

    public static int common_rule = 2131820805;

    public static int common_russian_roulette = 2131820806;

    public static int common_save = 2131820807;

    public static int common_search = 2131820808;

    public static int common_search_record = 2131820809;

    public static int common_send = 2131820810;

    public static int common_sending = 2131820811;

    public static int common_share = 2131820812;

    public static int common_short_id = 2131820813;

    public static int common_shut_down = 2131820814;

    public static int common_size_limited = 2131820817;

    public static int common_some_reward = 2131820818;

    public static int common_sorry = 2131820819;

    public static int common_speaker = 2131820820;

    public static int common_spend_coins_join_game_tip = 2131820821;

    public static int common_ssl_error_tip = 2131820822;

    public static int common_start = 2131820823;

    public static int common_success = 2131820824;

    public static int common_svip_compact = 2131820825;

    public static int common_svip_funtion_disable_tips = 2131820826;

    public static int common_svip_learn_privileges = 2131820827;

    public static int common_svip_s = 2131820828;

    public static int common_tags = 2131820829;

    public static int common_task = 2131820830;

    public static int common_teen_patti = 2131820831;

    public static int common_texas_cowboy = 2131820832;

    public static int common_thanks_share = 2131820833;

    public static int common_this_week = 2131820834;

    public static int common_time_duration = 2131820835;

    public static int common_time_s = 2131820836;

    public static int common_times = 2131820837;

    public static int common_tips = 2131820838;

    public static int common_to = 2131820839;

    public static int common_today = 2131820840;

    public static int common_token_expire = 2131820841;

    public static int common_top_up_benefits = 2131820842;

    public static int common_un_lock = 2131820843;

    public static int common_un_mute = 2131820844;

    public static int common_un_support_msg = 2131820845;

    public static int common_under_review = 2131820846;

    public static int common_unfollow = 2131820847;

    public static int common_unresponsive_tip = 2131820848;

    public static int common_update_downloaded = 2131820849;

    public static int common_upgrade_other_desc = 2131820850;

    public static int common_upload_resource_failed = 2131820851;

    public static int common_use = 2131820852;

    public static int common_user_is_banned = 2131820853;

    public static int common_using = 2131820854;

    public static int common_video_evidence = 2131820855;

    public static int common_view = 2131820856;

    public static int common_violence = 2131820857;

    public static int common_visitors = 2131820858;

    public static int common_waiting = 2131820859;

    public static int common_warn = 2131820860;

    public static int common_woman = 2131820861;

    public static int common_x_count = 2131820862;

    public static int common_x_days = 2131820863;

    public static int common_yes = 2131820864;

    public static int common_yesterday = 2131820865;

    public static int commonui_no_message = 2131820903;

    public static int couple_friend_over = 2131820933;

    public static int couple_invite_self = 2131820934;

    public static int couple_over = 2131820935;

    public static int couple_repeat_invite = 2131820936;

    public static int default_web_client_id = 2131820937;

    public static int emotion_add_emotion_fail_tips = 2131820939;

    public static int emotion_disallow_upload_emotion_tips = 2131820940;

    public static int emotion_upload_size_error_tips = 2131820941;

    public static int enter_effect_enter = 2131820942;

    public static int enter_effect_enter_room = 2131820943;

    public static int family_best_received_gift = 2131821020;

    public static int family_best_send_gift = 2131821021;

    public static int family_family_master = 2131821022;

    public static int family_news = 2131821023;

    public static int family_news_message = 2131821024;

    public static int family_received_gift_rank_1 = 2131821025;

    public static int family_send_gift_rank_1 = 2131821026;

    public static int family_star_today = 2131821027;

    public static int family_top_family_title = 2131821028;

    public static int game_app_version_old_can_play_game_error = 2131821030;

    public static int game_app_version_old_need_upgrade_error = 2131821031;

    public static int game_download_error = 2131821032;

    public static int game_downloading = 2131821033;

    public static int game_downloading_size = 2131821034;

    public static int game_downloading_tips = 2131821035;

    public static int game_go = 2131821036;

    public static int game_info_lost_error = 2131821037;

    public static int game_luck_fruit = 2131821038;

    public static int game_mic_pk = 2131821039;

    public static int game_not_exist_error = 2131821040;

    public static int game_other_game = 2131821041;

    public static int game_play_conflict_tip = 2131821042;

    public static int game_red_packet_has_grabbed = 2131821043;

    public static int game_rocket_headline_tip = 2131821044;

    public static int game_rocket_headline_title = 2131821045;

    public static int game_rocket_online_user = 2131821046;

    public static int game_rocket_room = 2131821047;

    public static int game_rocket_top1 = 2131821048;

    public static int game_rocket_top2 = 2131821049;

    public static int game_rocket_top3 = 2131821050;

    public static int game_team_pk = 2131821051;

    public static int game_version_not_match_error = 2131821053;

    public static int gcm_defaultSenderId = 2131821054;

    public static int gift_backpack_send_user_num_limit = 2131821055;

    public static int gift_can_not_send_vip_gift = 2131821056;

    public static int gift_custom_gift_can_custom = 2131821057;

    public static int gift_custom_gift_limit = 2131821058;

    public static int gift_custom_gift_times_limit = 2131821059;

    public static int gift_custom_gift_type_cp = 2131821060;

    public static int gift_gift_treasure_banner = 2131821061;

    public static int gift_insufficient_inventory = 2131821062;

    public static int gift_invalid = 2131821063;

    public static int gift_limit_time_gift_tips = 2131821064;

    public static int gift_lucky_gift_tip = 2131821065;

    public static int gift_not_select = 2131821066;

    public static int gift_postpone = 2131821067;

    public static int gift_send = 2131821068;

    public static int gift_send_cp_gift_tip = 2131821069;

    public static int gift_send_multi_cp_gift_limit_tip = 2131821070;

    public static int gift_send_now = 2131821071;

    public static int gift_send_self_not_support = 2131821072;

    public static int gift_today_coins_cunsume_limited = 2131821073;

    public static int gift_type_custom_gift_approve_reject = 2131821074;

    public static int gift_type_custom_gift_approving = 2131821075;

    public static int gift_type_custom_gift_expire_time = 2131821076;

    public static int gift_type_custom_gift_expired = 2131821077;

    public static int google_api_key = 2131821078;

    public static int google_app_id = 2131821079;

    public static int google_crash_reporting_api_key = 2131821080;

    public static int google_storage_bucket = 2131821081;

    public static int guard_treasure_get_rewards_msg = 2131821082;

    public static int guard_treasure_invite_fail = 2131821083;

    public static int guard_treasure_invite_success = 2131821084;

    public static int guard_treasure_status_guard_fail = 2131821085;

    public static int guard_treasure_status_guard_success = 2131821086;

    public static int guard_treasure_status_guard_success_can_open = 2131821087;

    public static int guard_treasure_status_guarding = 2131821088;

    public static int guard_treasure_status_rob = 2131821089;

    public static int guard_treasure_status_rob_success = 2131821090;

    public static int guard_treasure_status_un_start = 2131821091;

    public static int image_select_avatar_select_gif_tip = 2131821094;

    public static int image_select_earned = 2131821095;

    public static int image_select_not_earned = 2131821096;

    public static int image_select_open_svip_tips = 2131821097;

    public static int image_select_permission_no_granted = 2131821098;

    public static int image_select_room_cover_family = 2131821099;

    public static int image_select_room_cover_select_gif_tip = 2131821100;

    public static int imageselect_all_photos = 2131821101;

    public static int imageselect_crop = 2131821102;

    public static int imageselect_open_svip_go = 2131821103;

    public static int level_medal_grade_100_109 = 2131821105;

    public static int level_medal_grade_10_19 = 2131821106;

    public static int level_medal_grade_110_119 = 2131821107;

    public static int level_medal_grade_120_129 = 2131821108;

    public static int level_medal_grade_130_139 = 2131821109;

    public static int level_medal_grade_140_149 = 2131821110;

    public static int level_medal_grade_150 = 2131821111;

    public static int level_medal_grade_160_169 = 2131821112;

    public static int level_medal_grade_170_max = 2131821113;

    public static int level_medal_grade_1_9 = 2131821114;

    public static int level_medal_grade_20_29 = 2131821115;

    public static int level_medal_grade_30_39 = 2131821116;

    public static int level_medal_grade_40_49 = 2131821117;

    public static int level_medal_grade_50_59 = 2131821118;

    public static int level_medal_grade_60_69 = 2131821119;

    public static int level_medal_grade_70_79 = 2131821120;

    public static int level_medal_grade_80_89 = 2131821121;

    public static int level_medal_grade_90_99 = 2131821122;

    public static int level_medal_stage_100_109 = 2131821123;

    public static int level_medal_stage_10_19 = 2131821124;

    public static int level_medal_stage_110_119 = 2131821125;

    public static int level_medal_stage_120_129 = 2131821126;

    public static int level_medal_stage_130_139 = 2131821127;

    public static int level_medal_stage_140_149 = 2131821128;

    public static int level_medal_stage_150 = 2131821129;

    public static int level_medal_stage_160_169 = 2131821130;

    public static int level_medal_stage_170_max = 2131821131;

    public static int level_medal_stage_1_9 = 2131821132;

    public static int level_medal_stage_20_29 = 2131821133;

    public static int level_medal_stage_30_39 = 2131821134;

    public static int level_medal_stage_40_49 = 2131821135;

    public static int level_medal_stage_50_59 = 2131821136;

    public static int level_medal_stage_60_69 = 2131821137;

    public static int level_medal_stage_70_79 = 2131821138;

    public static int level_medal_stage_80_89 = 2131821139;

    public static int level_medal_stage_90_99 = 2131821140;

    public static int level_user_level = 2131821141;

    public static int level_user_level_2 = 2131821142;

    public static int level_vip1_name = 2131821143;

    public static int level_vip2_name = 2131821144;

    public static int level_vip3_name = 2131821145;

    public static int level_vip4_name = 2131821146;

    public static int level_vip5_name = 2131821147;

    public static int level_vip6_name = 2131821148;

    public static int medal_activity_exp_progress = 2131821187;

    public static int medal_level_desc = 2131821188;

    public static int medal_type_achievement = 2131821189;

    public static int medal_type_activity = 2131821190;

    public static int medal_type_gift = 2131821191;

    public static int message_come_again_tomorrow = 2131821192;

    public static int message_emotion = 2131821193;

    public static int message_follow = 2131821194;

    public static int message_image = 2131821195;

    public static int message_invite_to_join_family = 2131821196;

    public static int message_join_family_chat_tips = 2131821197;

    public static int message_leave_family_chat_tips = 2131821198;

    public static int message_match_chat = 2131821199;

    public static int message_run_out_match = 2131821200;

    public static int message_times = 2131821201;

    public static int message_unknown = 2131821202;

    public static int message_video = 2131821203;

    public static int module_account = 2131821205;

    public static int module_anchor = 2131821206;

    public static int module_attribution = 2131821207;

    public static int module_backpack = 2131821208;

    public static int module_betting_pk = 2131821209;

    public static int module_call = 2131821210;

    public static int module_couple = 2131821211;

    public static int module_email = 2131821212;

    public static int module_emotion = 2131821213;

    public static int module_enter_effect = 2131821214;

    public static int module_excel = 2131821215;

    public static int module_family = 2131821216;

    public static int module_follow = 2131821217;

    public static int module_game = 2131821218;

    public static int module_gift = 2131821219;

    public static int module_guard_treasure = 2131821220;

    public static int module_headline = 2131821221;

    public static int module_image = 2131821222;

    public static int module_level = 2131821223;

    public static int module_medal = 2131821224;

    public static int module_message = 2131821225;

    public static int module_music = 2131821226;

    public static int module_operation = 2131821227;

    public static int module_party = 2131821228;

    public static int module_pk = 2131821229;

    public static int module_profile = 2131821230;

    public static int module_rank = 2131821231;

    public static int module_room = 2131821232;

    public static int module_room_task = 2131821233;

    public static int module_search = 2131821234;

    public static int module_setting = 2131821235;

    public static int module_share = 2131821236;

    public static int module_skin = 2131821237;

    public static int module_store = 2131821238;

    public static int module_superadmin = 2131821239;

    public static int module_theme = 2131821240;

    public static int module_userprotect = 2131821241;

    public static int module_visitors = 2131821242;

    public static int module_wallet = 2131821243;

    public static int module_webview = 2131821244;

    public static int music = 2131821307;

    public static int network_connect_js_tips = 2131821308;

    public static int network_reconnect_tip = 2131821309;

    public static int operation_big_support_invite_no_available_reward = 2131821310;

    public static int operation_big_support_share_link_title = 2131821311;

    public static int operation_big_support_share_no_gift_link_title = 2131821312;

    public static int operation_days = 2131821313;

    public static int operation_national_day_rank_title = 2131821314;

    public static int operation_super_gift_energy_box_tip = 2131821315;

    public static int profile_change_close_tips = 2131821321;

    public static int profile_change_num_limit_tips = 2131821322;

    public static int profile_change_region_alert_desc_1 = 2131821323;

    public static int profile_change_region_alert_desc_2 = 2131821324;

    public static int profile_change_region_alert_title_1 = 2131821325;

    public static int profile_change_region_alert_title_2 = 2131821326;

    public static int profile_change_region_button = 2131821327;

    public static int profile_change_region_disable_tips = 2131821328;

    public static int profile_change_region_fluency = 2131821329;

    public static int profile_change_region_hot = 2131821330;

    public static int profile_change_region_time_limit = 2131821331;

    public static int profile_copy = 2131821332;

    public static int profile_copy_id = 2131821333;

    public static int profile_copy_tips = 2131821334;

    public static int profile_cur_region = 2131821335;

    public static int profile_custom_id = 2131821336;

    public static int profile_fans_num = 2131821337;

    public static int profile_follow_be_black = 2131821338;

    public static int profile_id_copied = 2131821339;

    public static int profile_merchant = 2131821340;

    public static int profile_raw_id = 2131821341;

    public static int profile_short_id = 2131821342;

    public static int profile_sid = 2131821343;

    public static int profile_user_offline = 2131821344;

    public static int profile_user_online = 2131821345;

    public static int project_id = 2131821346;

    public static int rank_top_gifters = 2131821362;

    public static int rank_top_party = 2131821363;

    public static int rank_top_star = 2131821364;

    public static int region_cn = 2131821368;

    public static int region_de = 2131821369;

    public static int region_eg = 2131821370;

    public static int region_eg2 = 2131821371;

    public static int region_global = 2131821372;

    public static int region_id = 2131821373;

    public static int region_my = 2131821374;

    public static int region_pk = 2131821375;

    public static int region_th = 2131821376;

    public static int region_tr = 2131821377;

    public static int region_vn = 2131821378;

    public static int report_reason_ads = 2131821379;

    public static int report_reason_fraud = 2131821381;

    public static int report_reason_harassment = 2131821382;

    public static int report_reason_malicious_insults = 2131821383;

    public static int report_reason_other = 2131821384;

    public static int report_reason_porn = 2131821385;

    public static int report_reason_underage = 2131821386;

    public static int report_reason_violence = 2131821387;

    public static int report_type_avatar = 2131821388;

    public static int report_type_im_chat = 2131821389;

    public static int report_type_nickname = 2131821390;

    public static int report_type_other = 2131821391;

    public static int report_type_personal_note = 2131821392;

    public static int report_type_profile_photo = 2131821393;

    public static int report_type_room = 2131821394;

    public static int report_type_room_chat = 2131821395;

    public static int report_type_room_cover = 2131821396;

    public static int report_type_room_mic = 2131821397;

    public static int report_type_room_name = 2131821398;

    public static int report_type_user_info = 2131821399;

    public static int reward_resource_name_basic_mic_decoration = 2131821400;

    public static int reward_resource_name_chat_bubble = 2131821401;

    public static int reward_resource_name_custom_gift = 2131821402;

    public static int reward_resource_name_custom_profile_background = 2131821403;

    public static int reward_resource_name_custom_room_themes = 2131821404;

    public static int reward_resource_name_frame = 2131821405;

    public static int reward_resource_name_good_id_3 = 2131821406;

    public static int reward_resource_name_good_id_4 = 2131821407;

    public static int reward_resource_name_good_id_5 = 2131821408;

    public static int reward_resource_name_good_id_6 = 2131821409;

    public static int reward_resource_name_good_id_7_8 = 2131821410;

    public static int reward_resource_name_id_skin = 2131821411;

    public static int reward_resource_name_luxure_mic_decoration = 2131821412;

    public static int reward_resource_name_medal = 2131821413;

    public static int reward_resource_name_moment_bg = 2131821414;

    public static int reward_resource_name_multiple_profile_backgrounds = 2131821415;

    public static int reward_resource_name_note_nick_name = 2131821416;

    public static int reward_resource_name_pin_message = 2131821417;

    public static int reward_resource_name_profile_dynamic_theme = 2131821418;

    public static int reward_resource_name_room_curtain_motion_effect = 2131821419;

    public static int reward_resource_name_sid_6 = 2131821420;

    public static int reward_resource_name_sid_7 = 2131821421;

    public static int reward_resource_name_sid_8_12 = 2131821422;

    public static int reward_resource_name_special_follow = 2131821423;

    public static int reward_resource_name_super_mic_deluxe = 2131821424;

    public static int reward_resource_name_upgrade_banner_and_meesage = 2131821425;

    public static int reward_resource_name_vehicle = 2131821426;

    public static int reward_resource_name_vip1 = 2131821427;

    public static int reward_resource_name_vip2 = 2131821428;

    public static int reward_resource_name_vip3 = 2131821429;

    public static int reward_resource_name_vip4 = 2131821430;

    public static int reward_resource_name_vip5 = 2131821431;

    public static int reward_resource_name_vip6 = 2131821432;

    public static int room_mic_seat_mute = 2131821433;

    public static int room_no_select_mic_on_member = 2131821434;

    public static int room_not_in_room = 2131821435;

    public static int room_set = 2131821436;

    public static int share_copy_link = 2131821441;

    public static int share_copy_success = 2131821442;

    public static int share_facebook = 2131821443;

    public static int share_more = 2131821444;

    public static int share_whatsapp = 2131821445;

    public static int store_already_in_use = 2131821458;

    public static int store_expire = 2131821459;

    public static int store_id_exchange_limit = 2131821460;

    public static int store_id_start_with_0_tip = 2131821461;

    public static int svip_function_limit_tips = 2131821462;

    public static int svip_gift_header_desc = 2131821463;

    public static int tag_rocket_round_layout = 2131821464;

    public static int tag_wallet_recharge_coin_detail_guide = 2131821465;

    public static int theme_add_count_limit = 2131821466;

    public static int theme_add_custom_desc = 2131821467;

    public static int theme_add_custom_detail = 2131821468;

    public static int theme_add_custom_theme_limit = 2131821469;

    public static int theme_add_level_limit = 2131821470;

    public static int theme_add_success = 2131821471;

    public static int theme_add_time_limit = 2131821472;

    public static int theme_image_restrictions = 2131821473;

    public static int theme_video_duration = 2131821474;

    public static int theme_video_restrictions = 2131821475;

    public static int theme_video_restrictions_and_duration = 2131821476;

    public static int toast_send_free_gift_fail_for_count_limit = 2131821477;

    public static int toast_send_free_gift_fail_for_un_ready = 2131821478;

    public static int toast_send_free_gift_fail_for_used_up = 2131821479;

    public static int user_protect_reason = 2131821480;

    public static int user_protect_scene = 2131821481;

    public static int user_protect_user_offline = 2131821482;

    public static int user_protect_user_online = 2131821483;

    public static int video_select_permission_no_granted = 2131821484;

    public static int video_select_video = 2131821485;

    public static int wallet_buy_fail = 2131821486;

    public static int wallet_buy_fail_with_reason = 2131821487;

    public static int wallet_buy_pending = 2131821488;

    public static int wallet_buy_success = 2131821489;

    public static int wallet_coin = 2131821490;

    public static int wallet_coin_balance = 2131821491;

    public static int wallet_coin_purchase_news = 2131821492;

    public static int wallet_coins_from_official = 2131821493;

    public static int wallet_consumption = 2131821494;

    public static int wallet_consumption_history_tip = 2131821495;

    public static int wallet_cost = 2131821496;

    public static int wallet_diamond = 2131821497;

    public static int wallet_diamond_balance = 2131821498;

    public static int wallet_diamond_tip = 2131821499;

    public static int wallet_exchange = 2131821500;

    public static int wallet_exchange_confirm_tip = 2131821501;

    public static int wallet_faq = 2131821502;

    public static int wallet_first_recharge = 2131821503;

    public static int wallet_gold_coin_not_enough = 2131821504;

    public static int wallet_gold_coin_not_enough_dialog_msg = 2131821505;

    public static int wallet_google_wallet = 2131821506;

    public static int wallet_history = 2131821507;

    public static int wallet_history_tip = 2131821508;

    public static int wallet_no_allow_diamond_exchange_time = 2131821509;

    public static int wallet_no_install_google = 2131821510;

    public static int wallet_no_product = 2131821511;

    public static int wallet_order_id = 2131821512;

    public static int wallet_order_number = 2131821513;

    public static int wallet_pay_failed = 2131821514;

    public static int wallet_pending_tip = 2131821515;

    public static int wallet_purchase = 2131821516;

    public static int wallet_reason = 2131821517;

    public static int wallet_recharge = 2131821518;

    public static int wallet_recharge_btn_text = 2131821519;

    public static int wallet_recharge_by = 2131821520;

    public static int wallet_recharge_for_others = 2131821521;

    public static int wallet_recharge_from_others = 2131821522;

    public static int wallet_user_cancel = 2131821523;

    public static int wallet_verify_fail = 2131821524;

    public static int wallet_wait_for_pay = 2131821525;

    public static int web_view_page_load_error_tip = 2131821526;

    public static int webview_page_load_error_version_reason_tip = 2131821527;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131886095;

    public static int CommonDialogAnim = 2131886381;

    public static int CommonRedDot = 2131886382;

    public static int FullScreenDialogTheme = 2131886421;

    public static int MainActivityTheme = 2131886428;

    public static int NoTitleDialog = 2131886463;

    public static int QMUI_NoActionBar = 2131886513;

    public static int Theme_Weparty = 2131886850;

    public static int TranslucentActivityTheme = 2131886965;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] BaseTextView = new int[] {
      2130969029, 2130969030, 2130969031, 2130969247
    };

    public static int BaseTextView_customFontAction = 0;

    public static int BaseTextView_customFontItalic = 1;

    public static int BaseTextView_customFontWeight = 2;

    public static int BaseTextView_fontWeight = 3;

    public static int[] ClipCorner = new int[] {
      2130968576, 2130968595
    };

    public static int ClipCorner_ClipBorderColor = 0;

    public static int ClipCorner_StrokeWidth = 1;

    public static int[] GameTextView = new int[] {
      2130969053, 2130969054, 2130969248, 2130969259, 2130969260, 2130969261, 2130970237, 2130970238,
      2130970239, 2130970240, 2130970416, 2130970418, 2130970419, 2130970420, 2130970421
    };

    public static int GameTextView_diagonalColor = 0;

    public static int GameTextView_diagonalWidth = 1;

    public static int GameTextView_font_weight = 2;

    public static int GameTextView_gradientColors = 3;

    public static int GameTextView_gradientOrientation = 4;

    public static int GameTextView_gradientPosition = 5;

    public static int GameTextView_shadowColor = 6;

    public static int GameTextView_shadowDx = 7;

    public static int GameTextView_shadowDy = 8;

    public static int GameTextView_shadowRadius = 9;

    public static int GameTextView_strokeColor = 10;

    public static int GameTextView_strokeColors = 11;

    public static int GameTextView_strokeOrientation = 12;

    public static int GameTextView_strokePosition = 13;

    public static int GameTextView_strokeWidth = 14;

    public static int[] MarkProfileView = new int[] {
      android.R.attr.gravity, 2130969506, 2130969507, 2130969508
    };

    public static int MarkProfileView_android_gravity = 0;

    public static int MarkProfileView_mark_height = 1;

    public static int MarkProfileView_mark_spacing = 2;

    public static int MarkProfileView_mark_width = 3;

    public static int[] MedalProfileView = new int[] {
      2130969568, 2130969569
    };

    public static int MedalProfileView_medal_size = 0;

    public static int MedalProfileView_medal_spacing = 1;

    public static int[] RoomIdView = new int[] {
      2130969305
    };

    public static int RoomIdView_id_normal_text_color = 0;

    public static int[] RoomTaskRewardListView = new int[] {
      2130969303, 2130970546, 2130970645
    };

    public static int RoomTaskRewardListView_icon_width = 0;

    public static int RoomTaskRewardListView_text_size = 1;

    public static int RoomTaskRewardListView_v_space = 2;

    public static int[] SendGiftNoticeLayout = new int[] {
      2130968816, 2130969504
    };

    public static int SendGiftNoticeLayout_channelCount = 0;

    public static int SendGiftNoticeLayout_marginTopForFirst = 1;

    public static int[] ShimmerFrameLayout = new int[] {
      2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970262, 2130970263,
      2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970271,
      2130970272, 2130970273, 2130970274, 2130970275, 2130970276
    };

    public static int ShimmerFrameLayout_shimmer_auto_start = 0;

    public static int ShimmerFrameLayout_shimmer_base_alpha = 1;

    public static int ShimmerFrameLayout_shimmer_base_color = 2;

    public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;

    public static int ShimmerFrameLayout_shimmer_colored = 4;

    public static int ShimmerFrameLayout_shimmer_direction = 5;

    public static int ShimmerFrameLayout_shimmer_dropoff = 6;

    public static int ShimmerFrameLayout_shimmer_duration = 7;

    public static int ShimmerFrameLayout_shimmer_fixed_height = 8;

    public static int ShimmerFrameLayout_shimmer_fixed_width = 9;

    public static int ShimmerFrameLayout_shimmer_height_ratio = 10;

    public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;

    public static int ShimmerFrameLayout_shimmer_highlight_color = 12;

    public static int ShimmerFrameLayout_shimmer_intensity = 13;

    public static int ShimmerFrameLayout_shimmer_repeat_count = 14;

    public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;

    public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;

    public static int ShimmerFrameLayout_shimmer_shape = 17;

    public static int ShimmerFrameLayout_shimmer_start_delay = 18;

    public static int ShimmerFrameLayout_shimmer_tilt = 19;

    public static int ShimmerFrameLayout_shimmer_width_ratio = 20;

    public static int[] SkinView = new int[] {
      2130969042, 2130970315, 2130970316, 2130970317
    };

    public static int SkinView_defaultImage = 0;

    public static int SkinView_skinDynamicImgScaleType = 1;

    public static int SkinView_skinStaticImgScaleType = 2;

    public static int SkinView_skinStyle = 3;

    public static int[] UserIdView = new int[] {
      2130969306, 2130969307, 2130970289, 2130970291
    };

    public static int UserIdView_id_text_color = 0;

    public static int UserIdView_id_text_size = 1;

    public static int UserIdView_show_bg = 2;

    public static int UserIdView_show_copy_btn = 3;

    public static int[] UserLevelView = new int[] {
      2130970313
    };

    public static int UserLevelView_size = 0;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 2132017153;

    public static int network_security_config = 2132017155;
  }
}
