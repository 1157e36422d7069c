/*
 * Shows an about screen filled from a network request. After activity creation it sets the loading
 * state and asks OkRetro's github service for the about data. On a successful body it loads the
 * logo with Glide, fills the comment, credits and header text, and lists social networks in a
 * three-column grid. A failure or an unsuccessful response sets the error state, whose retry
 * button calls about() again. The binding created in onCreateView is read by multiState and
 * toolbarContiner, so the base class can switch states and show the toolbar.
 */
package com.norvotia.msa.sc.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.multistatelayout.MultiStateLayout
import com.norvotia.msa.sc.core.R
import com.norvotia.msa.sc.core.databinding.AboutBinding
import com.norvotia.msa.sc.core.etx.controlVisibility
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.AboutResponse
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.SocialNetworksItem
import com.norvotia.msa.sc.core.sharedclasses.views.ImageVH
import com.norvotia.msa.sc.core.utils.OpenerCore
import com.norvotia.msa.sc.core.utils.ShakeWrapper
import com.norvotia.msa.sc.core.utils.adapters.CRUDGenericAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutDeveloper : BaseFragment() {
    /**
     * Set in onCreateView; while it is unset, the base class's state and toolbar lookups get null.
     */
    private var binding: AboutBinding? = null
    override fun multiState(): MultiStateLayout? {
        return binding?.multiStateLayoutAbout
    }

    override fun toolbarContiner(): View? {
        return binding?.aToolbarContainer?.root
    }

    /**
     * The base class attaches this to the error view's retry button, so a retry repeats the whole
     * request starting from the loading state.
     */
    override fun onRetryClicked() {
        about()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        about()


        // The feedback button is VISIBLE unless ShakeWrapper.isDisabled() returns true, and GONE
        // otherwise.
        binding?.btnFeedback?.controlVisibility(!ShakeWrapper.isDisabled())
    }


    private fun about() {
        // Loading comes first, so the screen shows progress until one of the callbacks below
        // replaces that state.
        showLoading()

        OkRetro.ApiServices.github.aboutAC().enqueue(object : Callback<AboutResponse> {
            override fun onFailure(call: Call<AboutResponse>, t: Throwable) {
                showError()
            }

            override fun onResponse(call: Call<AboutResponse>, response: Response<AboutResponse>) {
                // The response can arrive after the fragment has lost its activity; returning here
                // keeps requireActivity() below from throwing.
                if (activity == null) {
                    return
                }

                // Content is shown before the result is checked; an unsuccessful or empty response
                // then switches to the error state in the else branch.
                showContent()

                if (response.isSuccessful && response.body() != null) {
                    response.body()!!.apply {

                        Glide.with(requireActivity())
                                .load(logoDark)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding!!.applogo)

                        binding?.comment?.text = comment
                        // Each credit gets a trailing newline, then the commas of the default ", "
                        // separators are stripped: ["A", "B"] becomes "A\n, B\n" and then "A\n
                        // B\n". Commas inside a credit are removed as well.
                        binding?.credits?.text = credits?.joinToString(transform = { it + "\n" })?.replace(",", "")

                        // A fixed text is used when the response has no header.
                        binding?.aboutHeader?.text = header ?: "Designed and Developed by)"

                        // Each item uses the iv_vh layout bound through ImageVH; the other
                        // overrides return fixed values or do nothing.
                        val socialAdapter = object :CRUDGenericAdapter<SocialNetworksItem>() {
                            override fun getLayoutId(position: Int, obj: SocialNetworksItem?): Int {
                                return R.layout.iv_vh
                            }

                            override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                                return ImageVH(view)
                            }

                             override fun onBind(holder: RecyclerView.ViewHolder, position: Int) {
                                val item = listItems[position]
                                (holder as ImageVH).bind(item)
                                 // target picks the opener for linkAnd; a target other than the
                                 // three listed makes the click do nothing.
                                 holder.view.setOnClickListener {
                                     when(item.target){
                                         "fb" ->OpenerCore.openFacebookApp(activity,item.linkAnd)
                                         "link" ->OpenerCore.openWebsite(activity,item.linkAnd)
                                         "email" ->OpenerCore.openEmail(activity,item.linkAnd)
                                     }
                                 }
                            }

                            override fun smartRefresh(
                                loadingCases: CRUDGenericAdapter.LoadingCases,
                                position: Int,
                                rangeArray: Array<Int>
                            ) {

                            }

                            override fun updateCRUD(newList: ArrayList<SocialNetworksItem>) {

                            }

                            override fun ArrayList<Triple<SocialNetworksItem, CRUDGenericAdapter.LoadingCases, Int>>.isContentEqual(
                                item: SocialNetworksItem
                            ): Int {
                                return 0
                            }

                            override fun ArrayList<SocialNetworksItem>.isTitleExists(
                                item: String
                            ): Boolean {
                                return true
                            }

                            override fun ArrayList<Triple<SocialNetworksItem, CRUDGenericAdapter.LoadingCases, Int>>.titleExists(
                                item: String
                            ): Int {
                                return 0
                            }

                        }

                         // Items are added one by one and the whole list is refreshed once
                         // afterwards; a null socialNetworks leaves the grid empty.
                         socialNetworks?.forEach { socialAdapter.addItem(it) }
                        socialAdapter.notifyDataSetChanged()


                        // Three columns, so six social networks fill two rows.
                        binding!!.socialNets.layoutManager =  GridLayoutManager(activity, 3)
                         binding!!.socialNets.adapter = socialAdapter
                    }

                } else {
                    showError()
                }

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is not attached to container here; it is returned so the fragment's
        // view can be set from it.
        binding = AboutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * true makes the base class show toolbarContiner() and set the back button to navigate up.
     */
    override fun hasActionBar(): Boolean {
        return true
    }

}
