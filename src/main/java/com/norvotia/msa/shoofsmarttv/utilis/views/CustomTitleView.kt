/*
 * Custom title bar for a Leanback browse screen: it inflates header_view, wires the favorites,
 * more and TV buttons, and gives Leanback a TitleViewAdapter whose only live part is the search
 * orb. Button visibility is decided once at construction from Opener.isSubscriped. A subscription
 * to RxBus, held in busDisposable until the view leaves its window, makes the favorites icon
 * focusable again on login changes. focusSearch makes left and right D-pad moves follow each
 * child's explicit next-focus ids.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter

import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.sc.core.etx.setSafeOnClickListener
import com.norvotia.msa.sc.core.etx.show
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeALLTYPE
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeAllData
import com.norvotia.msa.shoofsmarttv.videogrid.VideoGridExampleActivity
import io.reactivex.disposables.Disposable

class CustomTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), TitleViewAdapter.Provider {
    val favsIcon: AppCompatImageView
    private val mTitleViewAdapter: TitleViewAdapter
    val moreIcon: AppCompatImageView
    val tvContainer: ConstraintLayout
    private val mSearchOrbView: SearchOrbView


    private fun resetFavIcon() {
        favsIcon.isFocusable = true
        favsIcon.isFocusableInTouchMode = true
    }
    /**
     * Leanback calls this to get the adapter that is built at the end of init.
     */
    override fun getTitleViewAdapter(): TitleViewAdapter {
        return mTitleViewAdapter
    }

    /**
     * For example, pressing right on favsIcon when its nextFocusRightId is more_icon returns
     * moreIcon if that view is focusable. An unset id is -1 (View.NO_ID), and like a null focused
     * view, it skips the lookup.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        Log.e("focusSearchLL",   "${focused?.id} --- " +"$direction")
        // Follow the explicit next-focus ids for horizontal moves
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            val foxusId = if (direction == View.FOCUS_LEFT) {
                focused?.nextFocusLeftId?: -1
            }else if (direction == View.FOCUS_RIGHT) {
                focused?.nextFocusRightId?: -1
            }else{
                -1
            }

            // Only views inside this bar are found. An id that points elsewhere yields null and
            // falls back to the default search below.
            val newFocus = if(foxusId != -1) findViewById<View>(foxusId) else null

            if (newFocus != null) {
                if (newFocus.isFocusable) {
                    return newFocus
                }
                return super.focusSearch(focused, direction)

            }

        }

        return super.focusSearch(focused, direction)
    }


    private var busDisposable: Disposable? = null

    // Leaving the window is this bar's end: its screen is gone, so it stops hearing the bus.
    override fun onDetachedFromWindow() {
        busDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * The bar never intercepts, so touches always reach the child buttons.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }



    init {
        val root = LayoutInflater.from(context).inflate(R.layout.header_view, this)
        mSearchOrbView = root.findViewById(R.id.search_orb)
        favsIcon = root.findViewById(R.id.favs_icon)
        moreIcon = root.findViewById(R.id.more_icon)
        tvContainer = root.findViewById(R.id.tvcontainerbtn)


        // A logged-out user is sent to login and nothing else happens. Otherwise Opener.seeallData
        // is set to an OPEN_FAVS request before the grid activity starts.
        favsIcon.setSafeOnClickListener {
            if (!LoginSingelton.isLoggedIn()) {
                LoginSingelton.openLogin(context)
                return@setSafeOnClickListener
            }
            val intent  = Intent(context , VideoGridExampleActivity::class.java)
            Opener.seeallData = SeeAllData(SeeALLTYPE.OPEN_FAVS, "")
            context.startActivity(intent)
        }

        moreIcon?.setSafeOnClickListener {
            // The bar only posts the request; the subscriber that handles scrollToMoreSec does the
            // scrolling.
            com.norvotia.msa.sc.core.utils.RxBus.send(com.norvotia.msa.sc.core.utils.RxActions.scrollToMoreSec)

        }


        // Subscription status is read only here, so a later change takes effect only in a newly
        // built bar.
        if (Opener.isSubscriped) {
            tvContainer?.setSafeOnClickListener {
                Opener.openTvMainScreen(context)
            }
            tvContainer?.show()
            favsIcon?.show()
        } else {
            tvContainer?.hide()
            favsIcon?.hide()
        }

        resetFavIcon()
        // Exceptions from an event are caught inside the handler, so one failing event does not
        // terminate the subscription.
        busDisposable = RxBus.toObservable()
            .subscribe { o: Any? ->
                try {

                    if (RxActions.loginStatusChanged == o ) {
                        resetFavIcon()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        mTitleViewAdapter = object : TitleViewAdapter() {
            override fun getSearchAffordanceView(): View {
                return mSearchOrbView
            }

            // Badge and title are ignored; the bar's content comes only from its own layout.
            override fun setBadgeDrawable(drawable: Drawable?) {

            }

            override fun updateComponentsVisibility(flags: Int) {
                // The flags are ignored, so the orb stays visible whatever Leanback requests.
                mSearchOrbView.visibility = View.VISIBLE
            }

            override fun setTitle(titleText: CharSequence?) {
            }
        }
    }
}
