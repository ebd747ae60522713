/*
 * Dialog button handler whose click does nothing at all.
 */
package com.pay.me.subscription.ui

import android.content.DialogInterface

class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
