/*
 * Passes a row click to the fragment's onMemberClick with the holder's current member, if one is
 * bound.
 */
package member.invite.adapter

import android.view.View

class MemberClickListener(
        private val holder: MemberAdapter.MemberViewHolder, private val adapter: MemberAdapter): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.info?.let { info ->
            adapter.fragment.onMemberClick(info)
        }
    }
}
