/*
 * Renders each Country as a row for CountrySelectFragment. The view holder wraps four child views
 * of item_country in an AvatarCardBinding. Binding fills in the area code, locale name and English
 * name. When the fragment's searchKeyword is set, the first match in each field is coloured with
 * the app's main color. Row clicks go through CountryClickListener back to the fragment's
 * onCountrySelect. The keyword is read at bind time, so a row shows the keyword as of its last
 * bind.
 */
package app.countryselect2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AvatarCardBinding
import resource.ResourceUtils
import ViewBindings.ViewFinder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.countryselect.CountrySelectFragment
import com.lanlatix.weparty.account.login.countryselect.data.Country
import java.util.Locale

class CountryAdapter(val fragment: CountrySelectFragment) : ItemViewBinder<Country, BindingViewHolder<AvatarCardBinding>>() {

    /**
     * The lookups are nested so that id always holds the last id tried. If any of the four views
     * is missing, the exception at the end names that id. If all four are found, the holder is
     * returned before reaching the throw.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AvatarCardBinding> {
        val view = inflater.inflate(R.layout.item_country, parent, false)
        var id = R.id.area_code
        val titleTextView = ViewFinder.findChildViewById<AppCompatTextView>(id, view)
        if (titleTextView != null) {
            id = R.id.english_country
            val subtitleTextView = ViewFinder.findChildViewById<AppCompatTextView>(id, view)
            if (subtitleTextView != null) {
                id = R.id.locale_country
                val countTextView = ViewFinder.findChildViewById<AppCompatTextView>(id, view)
                if (countTextView != null) {
                    id = R.id.national_flag
                    val avatarView = ViewFinder.findChildViewById<NetworkImageView>(id, view)
                    if (avatarView != null) {
                        // The arguments map area_code to titleText, english_country to
                        // subtitleText and locale_country to countText. The cast requires the
                        // layout's root to be a ConstraintLayout, or it throws ClassCastException.
                        val g: AvatarCardBinding = AvatarCardBinding(titleTextView, subtitleTextView, countTextView, view as ConstraintLayout, avatarView)
                        return BindingViewHolder(g)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AvatarCardBinding>, item: Country) {
        val binding: AvatarCardBinding = holder.binding
        binding.avatar.setImageUrl(item.nationalFlag)

        // With an empty keyword, plain strings are shown. Otherwise each field becomes a
        // SpannableStringBuilder with the match highlighted.
        if (fragment.searchKeyword.isEmpty()) {
            //设置国家名
            binding.countText.text = item.localeName
            //设置英文国家名
            binding.subtitleText.text = item.countryName
            //设置区号
            binding.titleText.text = item.areaCode
        } else {
            // If any step of span building throws, the catch block resets all three fields to
            // plain text. That replaces any field already set in this branch.
            try {
                //设置区号
                var spannableString = SpannableStringBuilder(item.areaCode)
                // One span object is created here and applied to all three builders.
                val textForeground = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_app_main))
                // The area code is matched case-sensitively, and only the first occurrence is
                // found. For example, "+86" with keyword "86" gives start 1 and end 3, so "86" is
                // coloured.
                var start = item.areaCode.indexOf(fragment.searchKeyword, 0, false)
                var end = start + fragment.searchKeyword.length
                // When indexOf finds no match, start is -1 and the guard skips the span. For
                // example, keyword "44" in "+86" gives start -1 and end 1, so nothing is coloured.
                if (start >= 0 && end > start && end <= item.areaCode.length) {
                    spannableString.setSpanSafely(
                        textForeground, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.titleText.text = spannableString

                //设置国家名
                spannableString = SpannableStringBuilder(item.localeName)
                // Both strings are lowercased with Locale.US, so names match regardless of case.
                // The span positions come from the lowercased text and are applied to the original
                // text. The guard checks end against the original length. For example, "France"
                // with keyword "fr" gives start 0 and end 2, so "Fr" is coloured.
                start = item.localeName.lowercase(Locale.US)
                    .indexOf(fragment.searchKeyword.lowercase(Locale.US), 0, false)
                end = start + fragment.searchKeyword.length
                if (start >= 0 && end > start && end <= item.localeName.length) {
                    spannableString.setSpanSafely(
                        textForeground, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.countText.text = spannableString

                //设置英文国家名
                spannableString = SpannableStringBuilder(item.countryName)
                start = item.countryName.lowercase(Locale.US)
                    .indexOf(fragment.searchKeyword.lowercase(Locale.US), 0, false)
                end = start + fragment.searchKeyword.length
                if (start >= 0 && end > start && end <= item.countryName.length) {
                    spannableString.setSpanSafely(
                        textForeground, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.subtitleText.text = spannableString
            } catch (e: Exception) {
                //设置国家名
                binding.countText.text = item.localeName
                //设置英文国家名
                binding.subtitleText.text = item.countryName
                //设置区号
                binding.titleText.text = item.areaCode
            }
        }
        // The English name is hidden when it equals the locale name, so the same text is not shown
        // twice. Visibility is set in both branches because recycled rows keep their previous
        // state.
        binding.subtitleText.visibility = if (item.countryName == item.localeName) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A new listener is created on each bind, so a click always reports the item currently
        // bound to this row.
        binding.root.setOnClickListener(CountryClickListener(this, item))
    }
}
