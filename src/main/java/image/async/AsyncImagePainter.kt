/*
 * Loads an image through a Coil ImageLoader and draws the painter carried by the latest load
 * state. onRemembered starts one job in scope: a single request on Dispatchers.Unconfined when
 * executor is set, otherwise a collection that reruns the request for each new input. Every
 * result, and the start of each request, passes through updateState. updateState applies
 * transform, publishes to state, swaps the drawn painter and forwards remember and forget
 * callbacks to the inner painter.
 */
package image.async

import android.os.Trace
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.Image
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.request.transitionFactory
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.SizeResolver
import coil3.target.Target
import image.internal.imageLaunchContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class AsyncImagePainter internal constructor(
    input: AsyncImageInput,
) : Painter(), RememberObserver {

    private val sizeFlow = MutableSharedFlow<Size>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Starts with one replayed Unit because combine emits only after every source has emitted
     * once; without it the collection in onRemembered would never run a request.
     */
    private val startSignal = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(Unit) }
    /**
     * Snapshot state read by onDraw and intrinsicSize, so each painter assigned by updateState
     * triggers a redraw.
     */
    private val painterState = mutableStateOf<Painter?>(null)
    private val alpha = mutableFloatStateOf(1f)
    private val colorFilterState = mutableStateOf<ColorFilter?>(null)

    /**
     * Applied to every state in updateState before it is published; the default returns it
     * unchanged.
     */
    internal var transform: (AsyncImageState) -> AsyncImageState = DEFAULT_TRANSFORM
    internal var contentScale: ContentScale = ContentScale.Fit
    /**
     * Only the placeholder painter built in withDefaults uses it; RequestExecutor builds result
     * painters with FilterQuality.Low.
     */
    internal var filterQuality: FilterQuality = FilterQuality.Low

    private val inputFlow = MutableStateFlow(input)
    private val stateFlow = MutableStateFlow<AsyncImageState>(AsyncImageState.Empty)
    val state: StateFlow<AsyncImageState> = stateFlow.asStateFlow()

    private var job: Job? = null

    /**
     * Must be assigned before onRemembered launches into it; reading it earlier throws.
     */
    internal lateinit var scope: CoroutineScope

    internal var executor: RequestExecutor? = null

    /**
     * Returning true tells Painter that alpha is handled here: the value is stored and passed to
     * the inner painter in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.floatValue = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilterState.value = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = painterState.value?.intrinsicSize ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        // Keeps only the latest draw size; with replay 1 and DROP_OLDEST, tryEmit never fails
        // while drawing.
        sizeFlow.tryEmit(size)
        val painter = painterState.value
        if (painter != null) {
            with(painter) {
                draw(size, this@AsyncImagePainter.alpha.floatValue, colorFilterState.value)
            }
        }
    }

    override fun onRemembered() {
        Trace.beginSection("AsyncImagePainter.onRemembered")
        try {
            (painterState.value as? RememberObserver)?.onRemembered()
            val executor = executor
            if (executor != null) {
                // Unconfined runs the request at once on the calling thread until it first
                // suspends, and the request itself is given an empty coroutine context.
                val newJob = scope.launch(Dispatchers.Unconfined) {
                    val input = inputFlow.value
                    val request = withDefaults(this@AsyncImagePainter, input.request, true)
                    updateState(this@AsyncImagePainter, executor.execute(input.imageLoader, request))
                }
                // The old job is cancelled only after the new one is launched, and job is then set
                // to the new one, so a second onRemembered leaves a single load running.
                job?.cancel()
                job = newJob
            } else {
                val newJob = scope.launch(imageLaunchContext) {
                    // collectLatest cancels a request still in flight when a new input arrives, so
                    // a superseded load does not finish.
                    combine(inputFlow, startSignal) { input, _ -> input }.collectLatest { input ->
                        val request = withDefaults(this@AsyncImagePainter, input.request, false)
                        updateState(this@AsyncImagePainter, RequestExecutor.execute(input.imageLoader, request))
                    }
                }
                job?.cancel()
                job = newJob
            }
        } finally {
            Trace.endSection()
        }
    }

    override fun onAbandoned() {
        job?.cancel()
        job = null
        (painterState.value as? RememberObserver)?.onAbandoned()
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
        (painterState.value as? RememberObserver)?.onForgotten()
    }

    companion object {

        val DEFAULT_TRANSFORM: (AsyncImageState) -> AsyncImageState = { state -> state }

        /**
         * Copies the request, replacing its target with one that reports the start as a Loading
         * state built from the placeholder, or null without one. Size, scale and precision are
         * filled in only where the caller left them undefined: size ORIGINAL, scale from
         * contentScale, precision INEXACT.
         */
        fun withDefaults(painter: AsyncImagePainter, request: ImageRequest, isPreview: Boolean): ImageRequest {
            return request.newBuilder().apply {
                target(object : Target {
                    override fun onStart(placeholder: Image?) {
                        updateState(
                            painter,
                            AsyncImageState.Loading(placeholder?.asPainter(request.context, painter.filterQuality)),
                        )
                    }
                })
                val defined = request.defined
                if (defined.sizeResolver == null) size(SizeResolver.ORIGINAL)
                if (defined.scale == null) {
                    scale(
                        when (painter.contentScale) {
                            ContentScale.Fit, ContentScale.Inside -> Scale.FIT
                            else -> Scale.FILL
                        }
                    )
                }
                if (defined.precision == null) precision(Precision.INEXACT)
                if (isPreview) {
                    coroutineContext(EmptyCoroutineContext)
                }
            }.build()
        }

        fun updateState(painter: AsyncImagePainter, state: AsyncImageState) {
            val oldState = painter.stateFlow.value
            val newState = painter.transform(state)
            painter.stateFlow.value = newState
            // The transition factory of a finished request is looked up; no transition is started from it.
            when (newState) {
                is AsyncImageState.Success -> newState.result.request.transitionFactory
                is AsyncImageState.Error -> newState.result.request.transitionFactory
                else -> Unit
            }
            painter.painterState.value = newState.painter
            // Compares references against the state captured before publishing, so a painter kept
            // across two states is neither forgotten nor remembered again.
            if (oldState.painter !== newState.painter) {
                (oldState.painter as? RememberObserver)?.onForgotten()
                (newState.painter as? RememberObserver)?.onRemembered()
            }
        }
    }
}
