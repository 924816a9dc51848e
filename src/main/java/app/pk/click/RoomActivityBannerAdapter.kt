/*
 * Maps each activity card in the list to one of three banner layouts and fills it in.
 * getItemViewType picks a view type from the card's class, createViewHolder inflates the matching
 * binding inside a holder of its own class, and bindViewHolder checks both the holder class and
 * the card class before writing to any view. Room and BrileLio banners only load an image. The
 * WorldCup banner switches among three sub-layouts by the ordinal of its support status.
 * WorldCupViewHolder carries the shared team-binding step and a static entry that logs a click and
 * opens a web page.
 */
package app.pk.click

import gamedata.GameInfo
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ItemBrileLioActivityBannerBinding
import app.ui.binding3.ItemRoomActivityBinding
import app.ui.binding3.ItemWorldCupActivityBannerBinding
import app.ui.binding3.LayoutWorldCupQuizBinding as ItemWorldCupQuizBinding
import app.weburl.WebUrls
import android.app.Activity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.activity.stat.RoomActivityStatEvent
import family.activity.model.ActivityCard
import family.activity.model.BrileLioBannerInfo
import family.activity.model.RoomBannerActivityInfo
import family.activity.model.WorldCupBannerInfo
import adapter.ItemBinderRouter

class RoomActivityBannerAdapter(list: List<ActivityCard>) : ItemBinderRouter(list) {
    /**
     * The numbers returned here must match the cases in createViewHolder; any other card class
     * gets the base type, which createViewHolder hands to the base onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is RoomBannerActivityInfo -> 1
            is WorldCupBannerInfo -> 2
            is BrileLioBannerInfo -> 3
            else -> super.getItemViewType(position)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> RoomActivityViewHolder(ItemRoomActivityBinding.inflate(inflater, parent, false))
            2 -> WorldCupViewHolder(ItemWorldCupActivityBannerBinding.inflate(inflater, parent, false))
            3 -> BrileLioViewHolder(ItemBrileLioActivityBannerBinding.inflate(inflater, parent, false))
            else -> onCreateViewHolder(parent, viewType)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        // The cast throws if the list holds anything but an ActivityCard; after it, each holder
        // branch rechecks the card's class, so a mismatched holder and card pair leaves the views
        // untouched.
        val actualData = data as ActivityCard
        when (holder) {
            is RoomActivityViewHolder -> {
                if (actualData is RoomBannerActivityInfo) {
                    holder.binding.icon.setImageUrl(actualData.imgUrl)
                }
            }

            is BrileLioViewHolder -> {
                if (actualData is BrileLioBannerInfo) {
                    holder.binding.icon.setImageUrl(actualData.imgUrl)
                }
            }

            is WorldCupViewHolder -> {
                if (actualData is WorldCupBannerInfo) {
                    val supportTeamInfo = actualData.supportTeamInfo
                    val status = supportTeamInfo.status
                    val binding = holder.binding
                    // 按 WorldCupSupportStatus 的序号分支
                    when (status.ordinal) {
                        // Ordinal 2 hides the quiz and to-support layouts and shows the
                        // support-team card only when rank info is present.
                        2 -> {
                            binding.layoutWorldCupQuiz.root.visibility = View.GONE
                            binding.layoutWorldCupToSupportTeam.root.visibility = View.GONE
                            val rankInfo = actualData.rankInfo
                            // 显示世界杯助力卡片
                            if (rankInfo == null) {
                                binding.layoutWorldCupSupportTeam.root.visibility = View.GONE
                            } else {
                                with(binding.layoutWorldCupSupportTeam) {
                                    root.visibility = View.VISIBLE
                                    root.setOnClickListener(ActivityClickListener(holder))
                                    // The team name is the Arabic one only when the app language
                                    // code is exactly "ar"; every other code uses the English
                                    // name.
                                    teamTv.text = if (App.instance.languageManager.languageCode == "ar") supportTeamInfo.nameAr else supportTeamInfo.nameEn
                                    flagIv.setImageUrl(supportTeamInfo.flag)
                                    val rank = rankInfo.rank()
                                    // A rank of zero or below hides the rank text; a rank of 3
                                    // shows "NO.3".
                                    if (rank <= 0) {
                                        rankTv.visibility = View.GONE
                                    } else {
                                        rankTv.visibility = View.VISIBLE
                                        rankTv.text = "NO." + rankInfo.rank()
                                    }
                                }
                            }
                        }

                        else -> {
                            // Ordinals 0 and 1 both read gameInfo, which may be null; any other
                            // ordinal writes nothing, so the three layouts keep whatever
                            // visibility this recycled holder last had.
                            val actualGameInfo = actualData.gameInfo
                            when (status.ordinal) {
                                0 -> {
                                    // Ordinal 0 shows at most the quiz, and only when gameInfo is
                                    // present, since bindTeams hides it otherwise.
                                    holder.bindTeams(binding.layoutWorldCupQuiz, actualGameInfo)
                                    binding.layoutWorldCupSupportTeam.root.visibility = View.GONE
                                    binding.layoutWorldCupToSupportTeam.root.visibility = View.GONE
                                }

                                1 -> {
                                    binding.layoutWorldCupSupportTeam.root.visibility = View.GONE
                                    val toSupportBinding = binding.layoutWorldCupToSupportTeam
                                    val quizBinding = binding.layoutWorldCupQuiz
                                    // Ordinal 1 chooses between the to-support prompt and the quiz
                                    // by the card's showToSupportTeam flag; this branch never
                                    // leaves both visible.
                                    if (actualData.showToSupportTeam) {
                                        quizBinding.root.visibility = View.GONE
                                        toSupportBinding.root.visibility = View.VISIBLE
                                        // The listener is set on every bind, replacing the one
                                        // left by an earlier card bound to this holder.
                                        toSupportBinding.goBtn.setOnClickListener(ActivityClickListenerSecond(holder))
                                    } else {
                                        // bindTeams hides the quiz when gameInfo is null, and the
                                        // next line keeps it hidden in that case.
                                        holder.bindTeams(quizBinding, actualGameInfo)
                                        quizBinding.root.visibility = if (actualGameInfo == null) View.GONE else View.VISIBLE
                                        toSupportBinding.root.visibility = View.GONE
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }

        }
    }

    class RoomActivityViewHolder(binding: ItemRoomActivityBinding) :
        BindingViewHolder<ItemRoomActivityBinding>(binding)

    class BrileLioViewHolder(binding: ItemBrileLioActivityBannerBinding) :
        BindingViewHolder<ItemBrileLioActivityBannerBinding>(binding)

    /**
     * Holds the WorldCup banner binding and the team-binding step that the ordinal 0 and 1
     * branches use.
     */
    class WorldCupViewHolder(binding: ItemWorldCupActivityBannerBinding) :
        BindingViewHolder<ItemWorldCupActivityBannerBinding>(binding) {

        companion object {

            @JvmStatic
            fun openRulePage(activity: Activity) {
                val event = RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.page.value = RoomActivityStatEvent.Page.WORLD_CUP
                event.report()
                val request = Router.createRequest(activity, "/web/full_screen")
                request.intent.putExtra("extra_url", WebUrls.worldCupUrl)
                request.route()
            }
        }

        /**
         * Shows the quiz layout only for a non-null game. The first flag comes from flagUrl and
         * the second from altFlagUrl. The go button gets a new listener built from this holder on
         * each call.
         */
        fun bindTeams(binding: ItemWorldCupQuizBinding, team: GameInfo?) {
            with(binding) {
                if (team == null) {
                    root.visibility = View.GONE
                } else {
                    root.visibility = View.VISIBLE
                    team1Flag.setImageUrl(team.flagUrl)
                    team2Flag.setImageUrl(team.altFlagUrl)
                    goBtn.setOnClickListener(ActivityClickListenerAlt(this@WorldCupViewHolder))
                }
            }
        }
    }
}
