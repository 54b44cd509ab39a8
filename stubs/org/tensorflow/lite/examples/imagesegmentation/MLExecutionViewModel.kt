// Stand-in for the TensorFlow Lite image-segmentation example's view model: runs the segmentation
// executor on a photo file off the main thread and publishes each result through LiveData.
package org.tensorflow.lite.examples.imagesegmentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.tensorflow.lite.examples.imagesegmentation.segmentation.ImageSegmentationModelExecutor
import org.tensorflow.lite.examples.imagesegmentation.segmentation.ModelExecutionResult

class MLExecutionViewModel(application: Application) : AndroidViewModel(application) {
    private val results = MutableLiveData<ModelExecutionResult?>()
    private val scope = CoroutineScope(SupervisorJob())

    /** One result per applyModel() call; null when there was no executor. */
    fun segmentationResults(): LiveData<ModelExecutionResult?> = results

    /** Runs executor on the photo at path on dispatcher and posts its result. */
    fun applyModel(path: String, executor: ImageSegmentationModelExecutor?, dispatcher: CoroutineDispatcher) {
        scope.launch(dispatcher) {
            results.postValue(executor?.execute(path))
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
