/*
 * Runs a TV search screen: text from the edit field or from a voice recognizer becomes the keyword
 * of a shared GetMoviesPojo filter, and the view model's paged list is then reloaded. A
 * GetMoviesPojo posted on RxBus replaces the whole filter and triggers the same reload. The view
 * model reads the filter through a lambda, so it sees whichever object the fragment holds at that
 * moment. Paged results go to the adapter, and each state update goes through dealwithVisibility,
 * which picks the multi-state layout and shows or hides the loading view, list, empty label and
 * group. search reloads only once initMV has set viewModel.
 */
package com.norvotia.msa.shoofsmarttv

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.norvotia.msa.sc.core.etx.hideKeyboard
import com.norvotia.msa.sc.core.networking.createFactory
import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.search_movies.SearchMoviesListViewModel
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.shoofsmarttv.databinding.FragmentNewSearchBinding
import com.norvotia.msa.shoofsmarttv.fav_screen.generic_modelview_movies.GenericReqListAdapterMovies
import com.norvotia.msa.shoofsmarttv.utilis.OnViewSelected
import com.norvotia.msa.shoofsmarttv.utilis.setXDrawable
import com.norvotia.msa.shoofsmarttv.utilis.TvFocusScaler
import io.reactivex.disposables.Disposable

class NewSearchFragment : Fragment() {

    private var _binding: FragmentNewSearchBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    private var adapter_ : GenericReqListAdapterMovies? = null
    private var viewModel : SearchMoviesListViewModel ? = null

    /**
     * True from each search() call until the first paged list arrives, so only the first list
     * after a search can trigger the empty message.
     */
    private var isNewSearch = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.voiceSearchBtn.setXDrawable(R.drawable.ic_google_mic)
        binding.voiceSearchBtnAr.setXDrawable(R.drawable.ic_google_mic_ar)

        // Layout state 4 is the one dealwithVisibility picks for State.ERROR; its retry button
        // asks the view model to retry.
        binding.searchMultiState.setOnStateViewCreatedListener{ v, extra ->
            if(extra == 4) {
                if(v != null)
                    (v.findViewById<TextView>(R.id.retry_btn))?.setOnClickListener {
                        viewModel?.retry()
                    }
            }
        }

        // The filter section gets a supplier rather than the object, so it reads the new filter
        // after RxBus replaces it.
        binding.filterSec.init(null,{filter})

        // Only GetMoviesPojo events act: they replace the filter, keyword included, rerun search
        // with a null keyword so that keyword stays, then redraw the filter section.
        disposable = RxBus.toObservable().subscribe {
            when (it) {
                is GetMoviesPojo -> {
                    filter = it
                    search(null)
                    binding.filterSec.refresh()
                }
            }
        }

        initMV()
        setSearchListeners()
    }


    var disposable: Disposable?  = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed with the view, since onViewCreated subscribes again for the next view.
        disposable?.dispose()
    }

    /**
     * onActivityResult matches voice results against this request code.
     */
    private var SPEECH_REQUEST_CODE = 0

    val englishLanguage = "en-US"
    val arabicLanguage = "ar-EG"

    /**
     * search() mutates this object's keyword in place, while RxBus events swap the whole object.
     */
    private var filter : GetMoviesPojo = GetMoviesPojo(0, 0)

    fun initMV(){

        val factory =
            SearchMoviesListViewModel(
                {filter}
            ).createFactory()
        viewModel = ViewModelProvider(this,factory).get(SearchMoviesListViewModel::class.java)
        // A view model kept over a configuration change reads this fragment's filter from now on.
        viewModel?.filter = {filter}
        // An empty list shows the empty message only on the first emission after a search;
        // isNewSearch is cleared after every emission.
        viewModel?.pagedList?.observe(viewLifecycleOwner){
            if(it.size == 0 && isNewSearch)
                showEmpty()
            adapter_?.submitList(it)
            isNewSearch = false
        }
        viewModel?.getState()?.observe(viewLifecycleOwner){
            Log.e("mama","search state changed $it")
            when(it){
                State.Empty->{
                    showEmpty()
                }
                else -> {}
            }
            // Runs for every state, after showEmpty has set the label text for Empty.
            dealwithVisibility(it)
        }
    }

    /**
     * A null keyword keeps the current filter keyword, which the RxBus path relies on.
     */
    fun search(keyword:String?){
        Log.e("serch it","OkHttp before $keyword $filter")
        isNewSearch = true
        if(keyword != null)
            filter.keyword = keyword
        viewModel?.reload()
    }

    private var oldState = 0

    private fun dealwithVisibility(state:State?){
        // ERROR maps to layout 4; every other state, including null and HideAll, maps to 0.
        val layoutState = if(state == State.Empty || state == State.DONE|| state == State.LOADING) 0 else
        if(state == State.ERROR) 4 else if(state == State.START) 0 else 0
        // Written only on change; oldState starts at 0, so an initial 0 is never written.
        if(oldState != layoutState) {
            binding.searchMultiState.state = layoutState
            oldState = layoutState
        }
        // Example: LOADING shows the loading view and list, hides the label and keeps the group;
        // HideAll hides the group, hides the list and label, and makes loading invisible.
        binding.loadingView.root.visibility = if(state == State.LOADING) View.VISIBLE else View.INVISIBLE
        binding.searchRv.visibility = if(state == State.DONE || state == State.LOADING) View.VISIBLE else View.GONE
        binding.searchLabel.visibility = if(state == State.Empty) View.VISIBLE else View.GONE
        binding.group.visibility = if(state == State.HideAll) View.GONE else View.VISIBLE

    }

    private fun showEmpty(){
        // The label is a fixed prefix followed by the current filter keyword.
        binding.searchLabel.text = "لاتوجد نتائج بحث لـ" + filter.keyword
    }

    /**
     * Builds a free-form recognition intent that sets the same language tag in several extras. If
     * launching throws, for example when no activity handles the intent, a toast is shown instead.
     */
    private fun displaySpeechRecognizer(language:String) {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language)
            intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, language)
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, language)
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, requireContext().packageName)
            intent.putExtra(RecognizerIntent.EXTRA_RESULTS, language)
            startActivityForResult(intent, SPEECH_REQUEST_CODE)
            // Hides the group while the recognizer is open; onActivityResult brings it back with
            // State.DONE.
            dealwithVisibility(State.HideAll)
        }
        catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(
                activity, "Voice Search is not Supported in your device",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun setSearchListeners(){

        // The first lambda passed to each TvFocusScaler sets the edit field hint for that control;
        // the second lambda is empty.
        binding.voiceSearchBtnAr.onFocusChangeListener = TvFocusScaler({
            binding.searchEtb.hint = "البحث الصوتي باللغة العربية"
        }, {})

        binding.voiceSearchBtn.onFocusChangeListener = TvFocusScaler({
            binding.searchEtb.hint = "البحث الصوتي باللغة الإنجليزية"
        }, {})

        binding.searchEtb.onFocusChangeListener = TvFocusScaler({
            binding.searchEtb.hint = "اضغط للكتابه"
        }, {})

        // Initial hint, shown until one of the focus lambdas above replaces it.
        binding.searchEtb.hint = "ابحث هنا"

        // Item clicks do nothing, and item selection goes to bgListener.
        adapter_ = GenericReqListAdapterMovies({
        }, bgListener, GlideApp.with(this))

        // The horizontal and vertical decorations each use a spacing drawable between items.
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.HORIZONTAL
        )
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_just_space_tv_h)!!)
        val dividerItemDecoration2 = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_just_space_tv)!!)
        binding.searchRv.apply {
            // Results are laid out in a single row.
            setNumRows(1)
            adapter = adapter_
            addItemDecoration(dividerItemDecoration2)
            addItemDecoration(dividerItemDecoration)
        }

        binding.voiceSearchBtn?.setOnClickListener{
            displaySpeechRecognizer(englishLanguage)
        }

        binding.voiceSearchBtnAr?.setOnClickListener{
            displaySpeechRecognizer(arabicLanguage)
        }

        // Returning true for both key down and key up consumes HOME and ENTER, so the edit field
        // never handles them itself.
        binding.searchEtb?.setOnKeyListener { v, keyCode, event ->
            Log.e("mamama",keyCode.toString())
            // HOME and ENTER both run the search with the current text, once per press (on key up).
            if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_ENTER) {
                //hide keyboard
                if (event.action == KeyEvent.ACTION_UP) {
                    search( binding.searchEtb?.text?.toString())
                    this@NewSearchFragment.hideKeyboard()
                }
                true
            } else {
                false
            }
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Check which request we're responding to
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Take the first text the recognition engine returned
            val matches = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The first match becomes both the visible text and the search keyword.
            val resp = matches?.get(0)
            if (resp != null) {
                binding.searchEtb?.setText(resp)
                search(resp)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any request code and any result, including a cancelled recognizer, so the group
        // hidden by HideAll is shown again.
        dealwithVisibility(State.DONE)
    }

    private val bgListener = object : OnViewSelected{
        override fun onViewSelectedTick(item: Any?) {
            // Passes the selected item to the activity's setNewBG; the call is skipped when the
            // fragment is detached.
            this@NewSearchFragment.activity?.setNewBG(item)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        // _binding is set here, before onViewCreated reads it through binding.
        _binding = FragmentNewSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

}
