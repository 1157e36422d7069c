package com.norvotia.msa.shoofsmarttv.home.cards.presenters

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Channel
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreCardPojo

/**
 * Base presenter that creates a card view of type T and forwards binding to subclasses.
 */
abstract class AbstractCardPresenterC<T : BaseCardView>(val context: Context) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(onCreateView())
    }

    /**
     * Only MoreCardPojo and Channel items are forwarded to the subclass; any other item type
     * leaves the card unbound.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        Log.e("maccc abs", item.toString())
        if (item is MoreCardPojo) {
            // Unchecked cast: the view must be the T returned by onCreateView for this presenter.
            onBindViewHolder(item, viewHolder.view as T)
        } else if (item is Channel) {
            onBindViewHolder(item, viewHolder.view as T)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Forwards to the typed overload, whose default does nothing.
        onUnbindViewHolder(viewHolder.view as T)
    }

    /**
     * Called when the host [BaseCardView] is unbound. Default implementation
     * does nothing.
     *
     * @param cardView The host `BaseCardView` being unbound.
     */
    fun onUnbindViewHolder(cardView: T) {
        // empty
    }

    /**
     * Called when the host [BaseCardView] is created. Subclasses may override to customize the view.
     *
     * @return The host BaseCardView to be used by this presenter.
     */
    protected abstract fun onCreateView(): T

    /**
     * Called when the host [BaseCardView] is bound to an item. Implementations should
     * update the content of the card view with the given item.
     *
     * @param card     Object representing the card, will be passed to Presenter.onBindViewHolder().
     * @param cardView The same [BaseCardView] that was created in onCreateView().
     */
    abstract fun onBindViewHolder(card: Any, cardView: T)

    companion object {
        private const val TAG = "AbstractCardPresenter"
    }
}
