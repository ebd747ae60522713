/*
 * Checks the argument readers of four destinations. Each must reject a bundle without its required
 * key and a bundle holding null under that key, with the exact messages.
 */
package com.pay.me.infrastructure

import android.os.Bundle
import androidx.core.os.bundleOf
import com.pay.me.AppTest
import com.pay.me.infrastructure.exeption.ExceptionDialogFragmentArgs
import com.pay.me.infrastructure.prompt.PromptDialogFragmentArgs
import com.pay.me.motivation.ui.MotivationFragmentArgs
import com.pay.me.motivation.ui.motivationKeyword.MotivationKeywordDialogFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ArgsTest : AppTest() {

    @Test
    fun requiredArgumentsMissingOrNullAreRejected() {
        // Each key is that reader's required argument name and is put into the expected messages
        // below.
        val readers = mapOf<String, (Bundle) -> Any>(
            "title" to PromptDialogFragmentArgs::fromBundle,
            "config" to ExceptionDialogFragmentArgs::fromBundle,
            "googleJwtToken" to MotivationFragmentArgs::fromBundle,
            "instruction" to MotivationKeywordDialogFragmentArgs::fromBundle,
        )
        readers.forEach { (key, read) ->
            assertEquals("Required argument \"$key\" is missing and does not have an android:defaultValue",
                assertThrows(IllegalArgumentException::class.java) { read(Bundle()) }.message)
            assertEquals("Argument \"$key\" is marked as non-null but was passed a null value.",
                assertThrows(IllegalArgumentException::class.java) { read(bundleOf(key to null)) }.message)
        }
        // Only title is supplied, and the other three values come back null. This shows they are
        // optional and default to null.
        assertEquals(PromptDialogFragmentArgs("T", null, null, null), PromptDialogFragmentArgs.fromBundle(bundleOf("title" to "T")))
    }
}
