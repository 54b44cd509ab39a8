// Stand-in for the TensorFlow Lite image-segmentation example's view model (shrunk to
// org.tensorflow.lite.d.a.a): runs the segmentation executor on a photo file off the main thread
// and publishes each result through LiveData.
package org.tensorflow.lite.d.a

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class a(application: Application) : AndroidViewModel(application) {
    private val results = MutableLiveData<org.tensorflow.lite.d.a.c.b_2?>()
    private val scope = CoroutineScope(SupervisorJob())

    /** One result per g() call; null when there was no executor. */
    fun f(): LiveData<org.tensorflow.lite.d.a.c.b_2?> = results

    /** Runs executor on the photo at path on dispatcher and posts its result. */
    fun g(path: String, executor: org.tensorflow.lite.d.a.c.a?, dispatcher: CoroutineDispatcher) {
        scope.launch(dispatcher) {
            results.postValue(executor?.b(path))
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
