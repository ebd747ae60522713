/*
 * Dialog button handler that closes whichever dialog it is attached to, whatever button was
 * pressed.
 */
package com.pay.me.subscription.ui

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
