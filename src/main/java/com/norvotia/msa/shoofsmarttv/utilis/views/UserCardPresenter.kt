/*
 * Creates one UserCard per view holder. For MoreCardPojo items, it writes a fixed Arabic logged-in
 * message followed by the item's userName into the card's logged_user_data text.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreCardPojo

class UserCardPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = UserCard(context)

        return Presenter.ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        Log.e("macccUCP",item.toString())
        // Items of other types leave the text unchanged. The ?. calls skip the update if the view
        // is not a UserCard or lacks that TextView.
        if (item is MoreCardPojo) {
            (viewHolder.view as? UserCard)?.findViewById<TextView>(R.id.logged_user_data)?.text = " لقد سجلت الدخول بأسم "+item.userName

        }

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
