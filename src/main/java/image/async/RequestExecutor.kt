/*
 * Runs one request on the given loader and wraps the outcome together with a painter for
 * AsyncImagePainter.
 */
package image.async

import androidx.compose.ui.graphics.FilterQuality
import coil3.ImageLoader
import coil3.compose.asPainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/**
 * Executes a request for [AsyncImagePainter] and converts the result into an [AsyncImageState].
 */
internal object RequestExecutor {
    suspend fun execute(
        imageLoader: ImageLoader,
        request: ImageRequest,
    ): AsyncImageState {
        // Success paints the loaded image; Error paints the result's image when it has one and
        // otherwise carries a null painter.
        return when (val result = imageLoader.execute(request)) {
            is SuccessResult ->
                AsyncImageState.Success(result.image.asPainter(request.context, FilterQuality.Low), result)
            is ErrorResult ->
                AsyncImageState.Error(result.image?.asPainter(request.context, FilterQuality.Low), result)
        }
    }
}
