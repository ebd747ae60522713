/*
 * Shows a dialog for one keyword task. The instruction comes from navigation arguments and is
 * exposed as LiveData, and its icon is loaded with a default logo on failure. The user must start
 * the task, which copies the keyword to the clipboard, before completing it opens the Play Store;
 * completing first only shows a reminder toast. Closing is signalled through an activity-shared
 * view model rather than by dismissing here.
 */
package com.pay.me.motivation.ui.motivationKeyword

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import com.pay.me.R
import com.pay.me.binding.MotivationKeywordBinding
import com.pay.me.motivation.domain.model.KeywordTaskInstruction
import live.cupcake.android.utils.AppUtils
import live.cupcake.android.utils.ClipboardUtils
import live.cupcake.android.utils.GlideUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Dialog that lets the user copy the task keyword and then open the Play Store.
 */
open class MotivationKeywordDialogFragment : DialogFragment(), MotivationKeywordContract {

  private val args: MotivationKeywordDialogFragmentArgs by
  navArgs<MotivationKeywordDialogFragmentArgs>()
  private val utils: AppUtils by inject()
  private val sharedViewModel: MotivationViewModel by sharedViewModel<MotivationViewModel>()
  private val instruction = MutableLiveData<KeywordTaskInstruction>()
  override fun getInstruction(): LiveData<KeywordTaskInstruction> = instruction
  /**
   * Set only by onTaskStarted and never reset, so after one start every later completion opens the
   * store.
   */
  private var keywordCopied: Boolean = false


  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding: MotivationKeywordBinding = MotivationKeywordBinding.inflate(LayoutInflater.from(context))
    binding.setVariable(1, this)
    instruction.value = args.instruction
    GlideUtils.requestManager(binding.iconView)?.load(args.instruction.icon)
        ?.error(R.drawable.default_logo)
        ?.into(binding.iconView)
    return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
  }

  override fun close() {
    sharedViewModel.event.value = Unit
  }

  override fun onTaskStarted() {
    // If the fragment has no context the copy is skipped, but keywordCopied still becomes true.
    context?.let { ClipboardUtils.copyToClipboard(it, args.instruction.keyword ,resources.getString(R.string.copied_on_clipboard), utils.clipboardOption()) }
    keywordCopied = true
  }

  override fun onTaskCompleted() {
    if (keywordCopied)
    openPlayStore()
    else
        Toast.makeText(this.requireContext(), R.string.check_is_copied, Toast.LENGTH_SHORT).show()
  }

  private fun openPlayStore() {
    val intent = Intent(Intent.ACTION_VIEW)
    // Opens the store's main page; the keyword is not part of the URL.
    intent.data = Uri.parse("https://play.google.com/store")
    startActivity(intent)
  }
}
