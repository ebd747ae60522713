// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that hands each value to each of its observers once: an observer added after a
 * value was set does not receive that value, and a value is not handed out again on a new start.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private val wrappers = mutableListOf<Once>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Once(observer).also { wrappers += it })
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(Once(observer).also { wrappers += it })
    }

    override fun removeObserver(observer: Observer<in T>) {
        val once = wrappers.firstOrNull { it === observer || it.observer === observer }
        if (once == null) {
            super.removeObserver(observer)
        } else {
            wrappers -= once
            super.removeObserver(once)
        }
    }

    override fun setValue(value: T?) {
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    private inner class Once(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
