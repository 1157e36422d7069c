/*
 * Loads the about data through a Retrofit call and fills the bound logo, comment, header and
 * credits views. The call starts once the host activity is created and shows the activity's
 * progress bar. Success hides the bar and binds the body. Failure or a missing body hides it,
 * toasts the message and backs out of the screen.
 */
package com.norvotia.msa.shoofsmarttv.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.sc.core.etx.show
import com.norvotia.msa.sc.core.etx.showToast
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.AboutResponse
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.shoofsmarttv.databinding.AboutDevsBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutFragment : Fragment() {
    private var _binding: AboutDevsBinding? = null

    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        about()
    }


    private fun about() {
        activity?.loadingProgress()?.show()
        OkRetro.ApiServices.github.aboutAC().enqueue(object : Callback<AboutResponse> {
            override fun onFailure(call: Call<AboutResponse>, t: Throwable) {
                onError(t)
            }

            override fun onResponse(call: Call<AboutResponse>, response: Response<AboutResponse>) {
                // A non-2xx response has a null body and is shown as an error.
                activity?.loadingProgress()?.hide()
                setAbout(response.body() ?: return onError())
            }
        })
    }

    /**
     * The default Throwable gives the toast its generic message when a response has no body.
     */
    fun onError(error :Throwable = Throwable("Loading error")) {
        activity?.loadingProgress()?.hide()
        context?.showToast(error.localizedMessage)
        activity?.onBackPressed()
    }

    private fun setAbout(about: AboutResponse?) {
        about ?: return
        GlideApp.with(activity ?: return).load(about.logoDark).fitCenter().into(binding.applogo)
        binding.comment.text = about.comment
        // For credits ["A","B"], joinToString gives "A\n, B\n", and removing the commas leaves
        // "A\n B\n".
        var creditsText = about.credits?.joinToString { "$it\n" }?.replace(",", "")
        about.socialNetworks?.forEach {
            // Each network other than "fb" adds its linkAnd on a new line. With no credits, the
            // first link starts the text with no leading newline.
            if (it.target != "fb") creditsText = (creditsText?.plus("\n") ?: "") + it.linkAnd
        }
        binding.aboutHeader.text = about.header ?: "Designed and Developed by)"

        binding.credits.text = creditsText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        _binding = AboutDevsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
