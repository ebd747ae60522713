package com.pay.me.infrastructure.exeption

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.b
import androidx.databinding.e_2
import androidx.fragment.app.c
import androidx.navigation.f_2
import com.pay.me.R
import com.pay.me.binding.ActionDismissBinding
import kotlin.LazyThreadSafetyMode
import live.cupcake.android.netwa.core.exception.domain.model.AlertConfig
import live.cupcake.android.netwa.core.exception.domain.model.AlertType
import live.cupcake.android.netwa.core.infrastructure.exception.ExceptionViewModel
import live.cupcake.android.utils.ResourceHolder
import live.cupcake.android.utils.extensions.copyToClipboard
import live.cupcake.android.utils.extensions.visibility

class ExceptionDialogFragment : c() {

    /**
     * Throws IllegalStateException on first access when the lambda yields null, so the dialog
     * cannot be built without arguments.
     */
    private val viewModel: ExceptionDialogFragmentArgs by f_2(ExceptionDialogFragmentArgs::class) {
        A() ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Shared with the hosting activity
    private val exceptionService: ExceptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        l.b.a.b.e.a.a.a(this, null, { l.b.a.b.a.b.a(s1()) }, ExceptionViewModel::class, null)
    }
    private val utilsService: ResourceHolder by lazy(LazyThreadSafetyMode.NONE) {
        l.b.a.a.a.a.a(this).c().h().g(ResourceHolder::class, null, null)
    }

    override fun R1(savedInstanceState: Bundle?): Dialog {
        val config = viewModel.alertConfig
        // Only NOTIFICATION gets the custom layout; every other type gets the plain alert.
        val dialog = if (config.type == AlertType.NOTIFICATION) {
            buildNotificationDialog(config)
        } else {
            buildAlertDialog(config)
        }
        T1(false)
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun buildAlertDialog(config: AlertConfig): b {
        val dismissAction = config.dismissAction
        return b.a(t1()).apply {
            p(config.title)
            h(config.message)

            // dismissAction is posted as is, so a config without one posts null.
            j(dismissAction?.text) { _, _ ->
                exceptionService.actionEvent.m(dismissAction)
            }

            val mainAction = config.mainAction
            if (mainAction != null) {
                m(mainAction.text) { _, _ ->
                    config.clipboardContent?.also {
                        this@ExceptionDialogFragment.C()?.copyToClipboard(
                            it.content,
                            it.message,
                            utilsService.resourceProvider
                        )
                    }
                    exceptionService.actionEvent.m(mainAction)
                }
            }
        }.a()
    }

    private fun buildNotificationDialog(config: AlertConfig): b {
        val bind = e_2.e<ActionDismissBinding>(
            LayoutInflater.from(C()), R.layout.exception, null, false
        )
        // This row is set up only when a main action exists; otherwise it stays as inflated.
        config.mainAction?.apply {
            bind.action.visibility()
            bind.actionButton.text = text
            bind.actionButton.setOnClickListener {
                // Inside apply, this is the action, not the fragment, so the clicked action is
                // what gets posted.
                exceptionService.actionEvent.m(this)
            }
        }

        config.dismissAction?.apply {
            bind.dismiss.visibility()
            bind.dismissButton.text = text
            bind.dismissButton.setOnClickListener {
                exceptionService.actionEvent.m(this)
            }
        }

        return b.a(t1()).apply {
            p(config.title)
            h(config.message)
            q(bind.r())
        }.a()
    }
}
