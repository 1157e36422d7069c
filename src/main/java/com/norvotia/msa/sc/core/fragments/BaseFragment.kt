package com.norvotia.msa.sc.core.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cn.refactor.multistatelayout.MultiStateLayout
import com.norvotia.msa.sc.core.R
import com.norvotia.msa.sc.core.databinding.ToolbarLayBinding
import com.norvotia.msa.sc.core.etx.hideKeyboard
import com.norvotia.msa.sc.core.etx.setSafeOnClickListener
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import timber.log.Timber

abstract class BaseFragment : Fragment() {
    private var tbBinding: ToolbarLayBinding? = null
    /**
     * Both scopes share this job, so cancelling it stops coroutines in both.
     */
    val job = Job()
    val ioScope = CoroutineScope(Dispatchers.IO + job)
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    val compositeDisposable_ = CompositeDisposable()


    open fun CastIsConnected() {

    }


    /**Show This if Everything OK
     */
    open fun showContent() {
        // Network callbacks may run off the main thread, so the state change is posted to the UI
        // thread. The state is set only if it differs.
        if (activity != null)
            activity?.runOnUiThread {
                // 0 = content state
                if (multiState()?.state != 0) {
                    multiState()?.state = 0
                }
            }
    }

    abstract fun multiState(): MultiStateLayout?

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tbBinding = ToolbarLayBinding.inflate(layoutInflater)
        tbBinding?.tbBackBtn?.setSafeOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions, but unlike dispose() it leaves the container
        // usable for new ones; cancelChildren() likewise leaves the scopes usable when the view comes back.
        job.cancelChildren()
        compositeDisposable_.clear()
    }

    /**Call This to Change state of Views to loading
     */
    fun showLoading() {

        // Does nothing when the fragment is not attached to an activity.
        activity?.runOnUiThread {
            // 2 = loading state
            multiState()?.state = 2
        }
    }

    /**Call This to Change state of Views to Error
     */
    fun showError(e: Throwable? =null) {

        Timber.e("showError $e ${activity==null} ${multiState()==null}")
        activity?.runOnUiThread {
            // 3 = error state
            multiState()?.state = 3
            val view = multiState()?.errorView
            val findViewById = view?.findViewById<TextView>(R.id.reasoonTV)
            // Falls back to the generic connection message when there is no error or it has no
            // message.
            findViewById?.text = e?.localizedMessage?:getString(R.string.connection_error)
        }


    }


    override fun onPause() {
        // Hides the keyboard before the fragment goes to the background.
        hideKeyboard()
        super.onPause()
    }

    abstract fun onRetryClicked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        setCustomActionBar()





        // A clickable root consumes touches, so they do not reach views underneath this fragment.
        if (hasActionBar()) {
            view.apply {
                isClickable = true
                isLongClickable = true
                isFocusableInTouchMode = true

            }

        }


        /**
         * User may have retry view separately. Therefore, for handling retry case,
         * you must implement {@link #onRetryClicked() } and set this listener below
         * if you have a retry view (for example, a button for retrying).
         */
        multiState()?.setOnStateViewCreatedListener { stateView, state ->
            // 3 = error state
            if (state == 3) {
                // The button is looked up in the fragment's root view, not in stateView.
                val retryBtn = view.findViewById<TextView>(R.id.retry_btn)
                retryBtn?.setOnClickListener {
                    onRetryClicked()
                }
            }

        }


    }

    fun setCustomActionBar() {
        // findNavController() throws when the fragment is not hosted by a NavHost. That exception
        // is caught and printed here.
        try {

            if (hasActionBar()) {
                val element: View? = toolbarContiner()
                element?.visibility = View.VISIBLE

                title()?.apply {
                    // Title order: customTitle() first, then the current destination's label,
                    // otherwise an empty string.
                    text = customTitle() ?: findNavController().currentDestination?.label ?: ""
                }
                backBtn()?.apply {
                    setSafeOnClickListener {
                        findNavController().navigateUp()
                    }
                }

            } else {
                toolbarContiner()?.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    open fun dismissFrag() {

    }

    open fun onBackPressed() {

    }

    abstract fun hasActionBar(): Boolean


    open fun customTitle(): String? = null

    abstract fun toolbarContiner(): View?

    open fun title(): TextView? = null

    open fun backBtn(): ImageView? = toolbarContiner()?.findViewById(R.id.tb_back_btn)
}
