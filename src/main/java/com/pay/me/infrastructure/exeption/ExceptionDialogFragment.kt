/*
 * Builds a dialog that cannot be cancelled from the AlertConfig passed in its navigation
 * arguments, and reports the button the user picks by writing that action to actionEvent on a
 * shared ExceptionViewModel. onCreateDialog picks the layout from the config type. A NOTIFICATION
 * config uses an inflated layout with its own action and dismiss buttons. Any other type uses the
 * standard AlertDialog buttons, and only that path copies clipboardContent.
 */
package com.pay.me.infrastructure.exeption

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import com.pay.me.R
import com.pay.me.binding.ActionDismissBinding
import kotlin.LazyThreadSafetyMode
import live.cupcake.android.netwa.core.exception.domain.model.AlertConfig
import live.cupcake.android.netwa.core.exception.domain.model.AlertType
import live.cupcake.android.netwa.core.infrastructure.exception.ExceptionViewModel
import live.cupcake.android.utils.ResourceHolder
import live.cupcake.android.utils.extensions.copyToClipboard
import live.cupcake.android.utils.extensions.visibility
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ExceptionDialogFragment : DialogFragment() {

    /**
     * The arguments are parsed lazily on first access, so a fragment created without an arguments
     * bundle throws IllegalStateException the first time args is read in onCreateDialog.
     */
    private val args: ExceptionDialogFragmentArgs by NavArgsLazy(ExceptionDialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Shared with the hosting activity
    private val exceptionService: ExceptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ExceptionViewModel>()
    }
    private val utilsService: ResourceHolder by lazy(LazyThreadSafetyMode.NONE) {
        get<ResourceHolder>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = args.alertConfig
        val dialog = if (config.type == AlertType.NOTIFICATION) {
            buildNotificationDialog(config)
        } else {
            buildAlertDialog(config)
        }
        // With both cancel paths blocked, neither back nor an outside tap can close the dialog, so
        // it leaves only through a button that posts an action.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun buildAlertDialog(config: AlertConfig): AlertDialog {
        val dismissAction = config.dismissAction
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(config.title)
            setMessage(config.message)

            // This button is added even when dismissAction is null, in which case its label is
            // null and a click posts null to actionEvent.
            setNegativeButton(dismissAction?.text) { _, _ ->
                exceptionService.actionEvent.value = dismissAction
            }

            val mainAction = config.mainAction
            if (mainAction != null) {
                setPositiveButton(mainAction.text) { _, _ ->
                    config.clipboardContent?.also {
                        this@ExceptionDialogFragment.context?.copyToClipboard(
                            it.content,
                            it.message,
                            utilsService.resourceProvider
                        )
                    }
                    exceptionService.actionEvent.value = mainAction
                }
            }
        }.create()
    }

    private fun buildNotificationDialog(config: AlertConfig): AlertDialog {
        val bind = DataBindingUtil.inflate<ActionDismissBinding>(
            LayoutInflater.from(context), R.layout.exception, null, false
        )
        // Inside apply the receiver is the action itself, so text is the action's label and the
        // click posts that same action object.
        config.mainAction?.apply {
            bind.actionGroup.visibility()
            bind.actionButton.text = text
            bind.actionButton.setOnClickListener {
                exceptionService.actionEvent.value = this
            }
        }

        config.dismissAction?.apply {
            bind.dismissGroup.visibility()
            bind.dismissButton.text = text
            bind.dismissButton.setOnClickListener {
                exceptionService.actionEvent.value = this
            }
        }

        // The title and message come from the builder, while the bound view only supplies the
        // buttons.
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(config.title)
            setMessage(config.message)
            setView(bind.root)
        }.create()
    }
}
