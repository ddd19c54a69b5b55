/*
 * Shows the level-of-English screen from its layout and wires two controls: the back control hands
 * off to the host activity's back handling, and the adSwitch control opens PremActivity. All setup
 * runs from onViewCreated, after the layout view exists.
 */
package com.lanlevio.language.learning.content.level_of_english

import android.os.Bundle
import android.view.View

import com.lanlevio.language.R
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.databinding.FragmentLevelOfEnglishBinding
import com.lanlevio.language.learning.common.LearningBaseFragment
import com.lanlevio.language.learning.common.viewBinding

class LevelPreviewFragment: LearningBaseFragment(R.layout.fragment_level_of_english) {
    /**
     * Read only through setupViews, which runs after the view is created.
     */
    val binding by viewBinding(FragmentLevelOfEnglishBinding::bind)

    private fun setupViews() {
        setupListeners()
        setupRecyclerView()
    }

    private fun setupListeners() {
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.adSwitch.setOnClickListener {
            PremActivity.start(requireContext())
        }
    }
    private fun setupRecyclerView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

}
