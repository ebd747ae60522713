/*
 * Shows a prompt dialog built from navigation arguments (a title, plus an optional message, image
 * and button label) and reports the outcome to a PromptViewModel shared with the activity.
 * onCreateDialog inflates the layout, fills it from the arguments and wraps it in an AlertDialog
 * with a transparent window. onStart then sizes that window. Pressing the button reports
 * SUBMITTED; cancelling the dialog reports CANCELLED.
 */
package com.pay.me.infrastructure.prompt

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pay.me.R
import com.pay.me.binding.OkDialogBinding
import live.cupcake.android.netwa.core.presentation.prompt.PromptResult
import live.cupcake.android.netwa.core.presentation.prompt.PromptViewModel
import live.cupcake.android.utils.GlideHelper
import live.cupcake.android.utils.view.gone
import live.cupcake.android.utils.view.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PromptDialogFragment : DialogFragment(){

    private val navArgs : PromptDialogFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the screen that opened the prompt reads the result from the same
     * instance.
     */
    private val viewModel : PromptViewModel by sharedViewModel()
    private lateinit var binding : OkDialogBinding

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The window is sized here because it comes from the dialog created in onCreateDialog; the
     * width comes from a dimension resource and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()

        // set the custom width
        dialog?.window?.attributes?.apply {
            width = resources.getDimensionPixelSize(R.dimen.prompt_width)
            height = WindowManager.LayoutParams.WRAP_CONTENT

            // call this again after changing the attributes
            dialog?.window?.attributes = this
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //init ui
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prompt, null, false)

        // Lets a long message scroll inside its view instead of being cut off.
        binding.message.movementMethod = ScrollingMovementMethod()

        binding.ok.setOnClickListener {
            dismiss()
            // dismiss() does not trigger onCancel, so only SUBMITTED is reported for this path.
            viewModel.setResult(PromptResult.SUBMITTED)
        }

        binding.title.text = navArgs.title
        // visible() is called only when there is a message; otherwise the view keeps the
        // visibility set in the layout.
        if(navArgs.message != null){
            binding.message.text = navArgs.message
            binding.message.visible()
        }
        // Each ?. step stops the Glide chain if it yields null; the image is cached on disk but
        // not in memory.
        if(navArgs.image == null)
            binding.image.gone()
        else
            GlideHelper.with(binding.root)?.load(navArgs.image?.value)?.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).skipMemoryCache(true))?.into(binding.image)
        // The default button text is replaced only when a label is given.
        navArgs.button?.apply {
            binding.ok.text = navArgs.button
        }

        //create alert dialog
        val builder = AlertDialog.Builder(requireActivity(), R.style.PromptDialogFragment)
        builder.setView(binding.root)
        val alertDialog = builder.create()
        // transparent window background
        val window = alertDialog.window
        if (window != null) {
            // A transparent background means only the layout's own background is drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return alertDialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // Committing with allowed state loss avoids an exception after the activity has saved its
        // state, but the dialog may be lost if the activity is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * Runs on back press or an outside touch, not on dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.setResult(PromptResult.CANCELLED)
    }
}
