/*
 * Shows the load state of the TV categories. It observes the categories LiveData, maps each
 * Resource state onto the multi-state layout, and wires the error view's retry button to reload
 * the categories.
 */
package com.norvotia.msa.shoofsmarttv.tv

import android.os.Bundle
import android.widget.TextView

import com.norvotia.msa.sc.core.getTvCategories
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.shoofsmarttv.BaseActivity
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.databinding.TvMainFragBinding

class TVMainActivity : BaseActivity() {
    private lateinit var binding: TvMainFragBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TvMainFragBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses this activity as the lifecycle owner, so render only runs while the activity is at
        // least started.
        getTvCategories()?.getCategories()?.observe(this, this::render)

        binding.multiStateLayoutTv.setOnStateViewCreatedListener { view, state ->
            // state 4 is the error view holding the retry button
            if (state == 4) {
                val btn = view.findViewById<TextView>(R.id.retry_btn)
                btn?.setOnClickListener {
                    getTvCategories()?.load()
                }
            }
        }
    }

    /**
     * Loading shows state 2 and Success shows state 0. Failure or any other Resource shows state
     * 4, the error view that the retry listener targets.
     */
    private fun render(state: Resource<*>) {
        when (state) {
            is Resource.Loading ->
                binding.multiStateLayoutTv?.setState(2)
            is Resource.Failure ->
                binding.multiStateLayoutTv?.setState(4)
            is Resource.Success -> {
                binding.multiStateLayoutTv?.setState(0)
            }
            else -> binding.multiStateLayoutTv?.setState(4)
        }
    }
}
