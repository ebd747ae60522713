/*
 * Builds the navigation action that opens the motivation keyword destination, carrying one
 * KeywordTaskInstruction in its argument bundle. Callers get a NavDirections from the companion
 * factory, and the navigation component then reads the action id and the bundle.
 */
package com.pay.me.motivation.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pay.me.R
import com.pay.me.motivation.domain.model.KeywordTaskInstruction
import java.io.Serializable

class MotivationKeywordDirections {
  private data class ToMotivationKeyword(
    private val instruction: KeywordTaskInstruction
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_motivationKeyword

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on the declared class and not on the instance. Whether
      // KeywordTaskInstruction implements Parcelable or Serializable decides which bundle writer
      // is used under the "instruction" key.
      if (Parcelable::class.java.isAssignableFrom(KeywordTaskInstruction::class.java)) {
        result.putParcelable("instruction", this.instruction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(KeywordTaskInstruction::class.java)) {
        result.putSerializable("instruction", this.instruction as Serializable)
      } else {
        throw UnsupportedOperationException(KeywordTaskInstruction::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun toMotivationKeyword(instruction: KeywordTaskInstruction): NavDirections =
        ToMotivationKeyword(instruction)
  }
}
