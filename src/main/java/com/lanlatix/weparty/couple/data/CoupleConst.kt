/*
 * Shared asset names, resource URLs and color pairs for the couple features, all exposed as
 * top-level read-only lists. The plain file-name lists carry no host or path, while
 * weeklyRewardAssets and the three mic lists are complete URLs built by prepending
 * CP_DEFAULT_URL_PREFIX. Top-level properties of one Kotlin file share a single static
 * initializer. The first read of any of them therefore builds every list, resolves all color pairs
 * and reads CP_DEFAULT_URL_PREFIX. App.instance and its ossService must already be usable at that
 * point.
 */
package com.lanlatix.weparty.couple.data

import app.common.base.lazyNone
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.couple.data.CoupleColor
import resource.color as toColor

/**
 * The OSS lookup for the /big_img/cp/ path runs when this delegate is first read, which the URL
 * lists below trigger during file initialization.
 */
val CP_DEFAULT_URL_PREFIX by lazyNone {
    App.instance.ossService.getObjectUrl("/big_img/cp/")
}

/**
 * Entries 0 to 2 are PNG images and 3 to 5 are SVGA animations, so whoever displays an entry must
 * handle both formats by index.
 */
val cpCardBackgrounds = listOf(
    "cp_card_bg_1.png",
    "cp_card_bg_2.png",
    "cp_card_bg_3.png",
    "cp_card_bg_4.svga",
    "cp_card_bg_5.svga",
    "cp_card_bg_6.svga",
)

val friendCardBackgrounds = listOf(
    "friend_card_bg_1.png",
    "friend_card_bg_2.png",
    "friend_card_bg_3.png",
    "friend_card_bg_4.png",
    "friend_card_bg_5.png",
    "friend_card_bg_6.png",
)

val cpPersonalAfterImages = listOf(
    "cp_personal_af_1.png",
    "cp_personal_af_2.png",
    "cp_personal_af_3.png",
    "cp_personal_af_4.png",
    "cp_personal_af_5.png",
    "cp_personal_af_6.png",
)

val cpPairAfterImages = listOf(
    "cp_pair_af_1.png",
    "cp_pair_af_2.png",
    "cp_pair_af_3.png",
    "cp_pair_af_4.png",
    "cp_pair_af_5.png",
    "cp_pair_af_6.png",
)

val cpLevelMedals = listOf(
    "cp_level_medal_1.png",
    "cp_level_medal_2.png",
    "cp_level_medal_3.png",
    "cp_level_medal_4.png",
    "cp_level_medal_5.png",
    "cp_level_medal_6.png",
)

/**
 * Six start/end color pairs, each resolved through the imported color alias at initialization; the
 * bold set below keeps the same count.
 */
val cpSoftGradients = listOf(
    CoupleColor(R.color.color_FFFFF3F5.toColor(), R.color.color_FFFFF1F3.toColor()),
    CoupleColor(R.color.color_FFFEF6FF.toColor(), R.color.color_FFF8EDFF.toColor()),
    CoupleColor(R.color.color_FFFAF1FF.toColor(), R.color.color_FFEBE5FF.toColor()),
    CoupleColor(R.color.color_FFF9F0FF.toColor(), R.color.color_FFF8E2FF.toColor()),
    CoupleColor(R.color.color_FFFFF0F9.toColor(), R.color.color_FFFFE3F3.toColor()),
    CoupleColor(R.color.color_FFFFF5FA.toColor(), R.color.color_FFFFE5F4.toColor()),
)

val cpBoldGradients = listOf(
    CoupleColor(R.color.color_FFFF97A7.toColor(), R.color.color_FFFF6B7C.toColor()),
    CoupleColor(R.color.color_D9F286FF.toColor(), R.color.color_FFB84BFF.toColor()),
    CoupleColor(R.color.color_FFBE55F6.toColor(), R.color.color_FF7955FF.toColor()),
    CoupleColor(R.color.color_FFCD4FFF.toColor(), R.color.color_FFE352FF.toColor()),
    CoupleColor(R.color.color_FFFF70C1.toColor(), R.color.color_FFFF6AB2.toColor()),
    CoupleColor(R.color.color_FFFF5F6C.toColor(), R.color.color_FFFF5991.toColor()),
)

val cpOnlineNotifyDecos = listOf(
    "cp_online_notify_deco_1.png",
    "cp_online_notify_deco_2.png",
    "cp_online_notify_deco_3.png",
    "cp_online_notify_deco_4.png",
    "cp_online_notify_deco_5.png",
    "cp_online_notify_deco_6.png",
)

/**
 * Same six-slot layout as friendCardBackgrounds, with _v2 file names.
 */
val friendCardBackgroundsV2 = listOf(
    "friend_card_bg_1_v2.png",
    "friend_card_bg_2_v2.png",
    "friend_card_bg_3_v2.png",
    "friend_card_bg_4_v2.png",
    "friend_card_bg_5_v2.png",
    "friend_card_bg_6_v2.png",
)

/**
 * Full URLs, unlike the bare names above: an mp4 background video and an SVGA header for the
 * weekly reward view.
 */
val weeklyRewardAssets = listOf(
    CP_DEFAULT_URL_PREFIX + "couple_weekly_bg.mp4",
    CP_DEFAULT_URL_PREFIX + "couple_weekly_head.svga",
)

/**
 * Index is CP level minus one, per the level notes: level 7 reads index 6 and gets lv3. Only
 * levels 1 to 12 have entries, and the repeats map level ranges onto four clips.
 */
val cpParallelMicUrls = listOf(
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv1.tcmp4",  // 1级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv1.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv1.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv1.tcmp4",  // 4级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv2.tcmp4",  // 5-6级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv2.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv3.tcmp4",  // 7-9级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv3.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv3.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv4.tcmp4",  // 10-12级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv4.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_lv4.tcmp4"
)

/**
 * Must keep the same length and level layout as cpParallelMicUrls, using the male clips.
 */
val cpParallelMaleMicUrls = listOf(
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv1.tcmp4",  // 1级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv1.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv1.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv1.tcmp4",  // 4级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv2.tcmp4",  // 5-6级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv2.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv3.tcmp4",  // 7-9级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv3.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv3.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv4.tcmp4",  // 10-12级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv4.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_male_lv4.tcmp4"
)

/**
 * Female counterpart, with the same twelve-entry level layout.
 */
val cpParallelFemaleMicUrls = listOf(
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv1.tcmp4",  // 1级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv1.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv1.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv1.tcmp4",  // 4级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv2.tcmp4",  // 5-6级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv2.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv3.tcmp4",  // 7-9级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv3.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv3.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv4.tcmp4",  // 10-12级CP通用
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv4.tcmp4",
    CP_DEFAULT_URL_PREFIX + "mic/mic_parallel_female_lv4.tcmp4"
)
