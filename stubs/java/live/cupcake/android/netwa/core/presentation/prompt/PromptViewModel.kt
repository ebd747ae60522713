// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.presentation.prompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import live.cupcake.android.utils.LiveEvent

/** Shared by the activity and the prompt dialog: how the last prompt ended. */
class PromptViewModel : ViewModel() {

    private val mutableResult = LiveEvent<PromptResult>()
    val result: LiveData<PromptResult> = mutableResult

    fun setResult(result: PromptResult) {
        mutableResult.value = result
    }
}
