/*
 * Shows the learning home menu and routes taps on its entries. When the view is created, it wires
 * the back and premium buttons, attaches the adapter, and fills it from LearningMenuHelper. The
 * adapter calls onMenuItemClick with the tapped entry's identifier. That call either starts
 * another activity, moves along the navigation graph, or shows a coming-soon dialog.
 */
package com.lanlevio.language.learning.content.home

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlevio.language.R
import com.lanlevio.language.activity.ActivityPhraseBook
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.databinding.FragmentLearningHomeBinding
import com.lanlevio.language.learning.common.LearningBaseFragment
import com.lanlevio.language.learning.common.LearningItem
import com.lanlevio.language.learning.common.LearningMenuHelper
import com.lanlevio.language.learning.common.viewBinding

class LearningHomeFragment : LearningBaseFragment(R.layout.fragment_learning_home) {

    /**
     * Valid only between onViewCreated and view destruction; the delegate rebinds for each new
     * view.
     */
    val binding by viewBinding(FragmentLearningHomeBinding::bind)

    /**
     * Created with the fragment, so it outlives individual views; each new view reattaches it and
     * reloads its items.
     */
    val adapter = LearningMenuAdapter(this)

    private fun initMenuItems() {
        adapter.addItems(LearningMenuHelper.generateMenuItems())
    }

    /**
     * Runs on every view creation; addItems clears first, so repeated runs do not duplicate
     * entries.
     */
    private fun setupViews() {
        setupListeners()
        setupRecyclerView()
        initMenuItems()
    }

    private fun setupListeners() {
        // Back delegates to the host activity's back handling, so this fragment has no back logic
        // of its own.
        binding.back.setOnClickListener { requireActivity().onBackPressed() }
        binding.adSwitch.setOnClickListener { PremActivity.start(requireContext()) }
    }

    private fun setupRecyclerView() {
        binding.menu.layoutManager = LinearLayoutManager(requireContext())
        binding.menu.adapter = adapter
    }

    private fun showComingSoonAlert(title: String) {
        val builder = AlertDialog.Builder(requireContext())
        // A null root is passed because the dialog supplies the parent when setView attaches this
        // layout.
        val view = layoutInflater.inflate(R.layout.alert_coming_soon, null)
        builder.setView(view)
        val dialog = builder.create()
        // A transparent window background lets the inflated layout's own background show as the
        // dialog's shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<ImageView>(R.id.close).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * The when covers every LearningItem, so adding an enum entry requires a new branch here.
     * PHRASES opens another activity, LEVEL_OF_ENGLISH and STUDY_BY_CARDS navigate, and the other
     * two only show a dialog.
     */
    fun onMenuItemClick(id: LearningItem) {
        when(id) {
            LearningItem.PHRASES -> {
                startActivity(Intent(requireActivity(), ActivityPhraseBook::class.java))
            }
            LearningItem.LEVEL_OF_ENGLISH -> {
                navigateTo(R.id.action_learningHomeFragment_to_levelPreviewFragment)
            }
            LearningItem.AUDIOBOOKS -> {
                showComingSoonAlert(getString(R.string.learning_audiobooks))
            }
            LearningItem.TEACHERS_METHOD -> {
                showComingSoonAlert(getString(R.string.learning_teachers_method))
            }
            LearningItem.STUDY_BY_CARDS -> {
                navigateTo(R.id.action_learningHomeFragment_to_byCardPreviewFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup depends on the binding, which needs the view that exists only from this point.
        setupViews()
    }
}
