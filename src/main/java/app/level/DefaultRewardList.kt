/*
 * Builds the fixed default reward table: sixteen ItemRewardListData entries, for 1 and then 10
 * through 150 in steps of 10, in ascending order. In each entry the same number goes to the
 * constructor and to both LevelAssetNames lookups, so the icon and background names always belong
 * to that entry's own number. Nothing is cached, so the table is rebuilt on every call.
 */
package app.level

import app.levelassets.LevelAssetNames
import com.lanlatix.weparty.level.data.ItemRewardListData

object DefaultRewardList {

    /**
     * Returns a new ArrayList on each call, so a caller that sorts, filters or adds to it does not
     * change what the next caller gets. Each call also repeats all 32 LevelAssetNames lookups.
     */
    fun defaultRewardItems(): ArrayList<ItemRewardListData> {
        // To add or change a tier, edit the number in all three places of its entry. For example,
        // the tier 60 entry passes 60 to the constructor, to getLevelIcon and to
        // getLevelBackground, and a mismatch would pair the wrong assets with that number.
        return arrayListOf<ItemRewardListData>(
            ItemRewardListData(
                1,
                LevelAssetNames.getLevelIcon(1),
                LevelAssetNames.getLevelBackground(1)
            ),
            ItemRewardListData(
                10,
                LevelAssetNames.getLevelIcon(10),
                LevelAssetNames.getLevelBackground(10)
            ),
            ItemRewardListData(
                20,
                LevelAssetNames.getLevelIcon(20),
                LevelAssetNames.getLevelBackground(20)
            ),
            ItemRewardListData(
                30,
                LevelAssetNames.getLevelIcon(30),
                LevelAssetNames.getLevelBackground(30)
            ),
            ItemRewardListData(
                40,
                LevelAssetNames.getLevelIcon(40),
                LevelAssetNames.getLevelBackground(40)
            ),
            ItemRewardListData(
                50,
                LevelAssetNames.getLevelIcon(50),
                LevelAssetNames.getLevelBackground(50)
            ),
            ItemRewardListData(
                60,
                LevelAssetNames.getLevelIcon(60),
                LevelAssetNames.getLevelBackground(60)
            ),
            ItemRewardListData(
                70,
                LevelAssetNames.getLevelIcon(70),
                LevelAssetNames.getLevelBackground(70)
            ),
            ItemRewardListData(
                80,
                LevelAssetNames.getLevelIcon(80),
                LevelAssetNames.getLevelBackground(80)
            ),
            ItemRewardListData(
                90,
                LevelAssetNames.getLevelIcon(90),
                LevelAssetNames.getLevelBackground(90)
            ),
            ItemRewardListData(
                100,
                LevelAssetNames.getLevelIcon(100),
                LevelAssetNames.getLevelBackground(100)
            ),
            ItemRewardListData(
                110,
                LevelAssetNames.getLevelIcon(110),
                LevelAssetNames.getLevelBackground(110)
            ),
            ItemRewardListData(
                120,
                LevelAssetNames.getLevelIcon(120),
                LevelAssetNames.getLevelBackground(120)
            ),
            ItemRewardListData(
                130,
                LevelAssetNames.getLevelIcon(130),
                LevelAssetNames.getLevelBackground(130)
            ),
            ItemRewardListData(
                140,
                LevelAssetNames.getLevelIcon(140),
                LevelAssetNames.getLevelBackground(140)
            ),
            ItemRewardListData(
                150,
                LevelAssetNames.getLevelIcon(150),
                LevelAssetNames.getLevelBackground(150)
            )
        )
    }
}
