/*
 * Lays out a text field's text and publishes the result into the shared h0_2 state. Both h and i
 * call delegate.a with the layout direction and then need delegate.j to be non-null, or an
 * IllegalStateException is thrown. i either reuses the previous multi-paragraph with fresh
 * constraints or builds a new one. It notifies onTextLayout and e0_2.w only when the result
 * changed, and it always stores e.F of the first baseline, as Dp, in state.g.
 */
package F

class TextFieldMeasurePolicy(
    val state: h0_2,
    val onTextLayout: (K0.K_2) -> Unit,
    val value: P0.v_2,
    val offsetMapping: A2.c_2,
    val e: W0.c_2,
    val f: Int
) : x0.J_2 {

  override fun h(scope: x0.p_2, measurables: List<*>, height: Int): Int {
    val state = this.state
    val layoutDirection = scope.layoutDirection

    val delegate = state.a
    delegate.a(layoutDirection)

    val intr =
        delegate.j
            ?: throw IllegalStateException(
                "layoutIntrinsics must be called first",
            )
    return e0_2.p(intr.l())
  }

  override fun i(
      measureScope: x0.L_2,
      measurables: List<*>,
      constraints: Long
  ): x0.K_2 {
    val state = this.state
    val layoutDirection = measureScope.layoutDirection

    var result: O0_2? = null

    // state.d() runs between Y.q_2.d and Y.q_2.f; f sits in finally, so the saved snapshot and
    // read observer are passed back even if d throws.
    val snapshot = Y.q_2.c()
    val readObserver = snapshot?.e()
    val previousSnapshot = Y.q_2.d(snapshot)
    try {
      result = state.d()
    } finally {
      Y.q_2.f(snapshot, previousSnapshot, readObserver)
    }
    val prevResult = result?.a

    val delegate = state.a
    val fontFamilyResolver = delegate.f
    val maxLines = delegate.e
    val textDelegateMaxLines = delegate.c

    // The previous layout is reused only when its input and the relevant constraints are unchanged
    val currentTextLayoutResult: K0.K_2 =
        when {
          // A new layout is built when there is no previous result, when b.a.b() is true, when any
          // stored input differs from the delegate or the direction, or when j(constraints)
          // differs; h and g of the constraints count only when maxLines is true or the resolver
          // check against 2 passes.
          prevResult == null ||
              prevResult.b.a.b() ||
              !(prevResult.a.a == delegate.a) ||
              !prevResult.a.b.c(delegate.b) ||
              prevResult.a.c != delegate.i ||
              prevResult.a.d != textDelegateMaxLines ||
              prevResult.a.e != maxLines ||
              !Y6.d_2.r(prevResult.a.f, fontFamilyResolver) ||
              prevResult.a.g != delegate.g ||
              prevResult.a.h != layoutDirection ||
              prevResult.a.i != delegate.h ||
              W0.a_2.j(constraints) != W0.a_2.j(prevResult.a.j) ||
              ((maxLines || Y6.d_2.r(fontFamilyResolver, 2)) &&
                  (W0.a_2.h(constraints) != W0.a_2.h(prevResult.a.j) ||
                      W0.a_2.g(constraints) != W0.a_2.g(prevResult.a.j))) -> {
            delegate.a(layoutDirection)

            val constraintWidth = W0.a_2.j(constraints)
            var layoutWidth =
                if ((maxLines || Y6.d_2.r(fontFamilyResolver, 2)) &&
                    W0.a_2.d(constraints)
                ) {
                  W0.a_2.h(constraints)
                } else {
                  Int.MAX_VALUE
                }

            // The delegate's line count c applies unless maxLines is false and the resolver check
            // passes, which limits layout to one line.
            val actualLines =
                if (maxLines || !Y6.d_2.r(fontFamilyResolver, 2)) {
                  textDelegateMaxLines
                } else {
                  1
                }

            // For example, a constraintWidth of 300 differs from a layoutWidth of Int.MAX_VALUE,
            // so the width becomes ScreenHelpers.s of the intrinsic width, 300 and Int.MAX_VALUE;
            // equal values keep layoutWidth.
            if (constraintWidth != layoutWidth) {
              val intr =
                  delegate.j
                      ?: throw IllegalStateException(
                          "layoutIntrinsics must be called first",
                      )
              layoutWidth =
                  q2.ScreenHelpers.s(
                      e0_2.p(
                          intr.l(),
                      ),
                      constraintWidth,
                      layoutWidth,
                  )
            }

            val intrinsics =
                delegate.j
                    ?: throw IllegalStateException(
                        "layoutIntrinsics must be called first",
                    )
            val decoration =
                r0.SharedHelpers.I(
                    0,
                    layoutWidth,
                    0,
                    W0.a_2.g(constraints),
                )

            val multiParagraph =
                K0.q_2(
                    intrinsics,
                    decoration,
                    actualLines,
                    delegate.f,
                )
            // Records every value the reuse check compares, so the next measure tests against this
            // layout.
            val textLayoutInput =
                K0.J_2(
                    delegate.a,
                    delegate.b,
                    delegate.i,
                    delegate.c,
                    delegate.e,
                    delegate.f,
                    delegate.g,
                    layoutDirection,
                    delegate.h,
                    constraints,
                )
            // Width in the high 32 bits, height in the low 32 bits
            val size =
                W0.b_2.d(
                    constraints,
                    (e0_2.p(multiParagraph.d).toLong() shl 32) or
                        (e0_2.p(multiParagraph.e).toLong() and 0xFFFFFFFFL),
                )

            K0.K_2(textLayoutInput, multiParagraph, size)
          }

          else -> {
            // On the reuse path the old multi-paragraph stays, while the style b comes from the
            // delegate and the constraints are the new ones, so later checks see the current
            // constraints.
            val textLayoutInput =
                K0.J_2(
                    prevResult.a.a,
                    delegate.b,
                    prevResult.a.c,
                    prevResult.a.d,
                    prevResult.a.e,
                    prevResult.a.f,
                    prevResult.a.g,
                    prevResult.a.h,
                    prevResult.a.i,
                    constraints,
                )
            val multiParagraph = prevResult.b
            val size =
                W0.b_2.d(
                    constraints,
                    (e0_2.p(multiParagraph.d).toLong() shl 32) or
                        (e0_2.p(multiParagraph.e).toLong() and 0xFFFFFFFFL),
                )

            K0.K_2(textLayoutInput, multiParagraph, size)
          }
        }

    // Uses the same packing as above: a value of (120 shl 32) or 40 gives width 120 and height 40.
    val layoutSize = currentTextLayoutResult.c
    val layoutWidth = (layoutSize shr 32).toInt()
    val layoutHeight = (layoutSize and 0xFFFFFFFF).toInt()

    // Call observable callbacks if text layout result is changed.
    val isTextLayoutResultChanged = prevResult != currentTextLayoutResult
    // Equality of K0.K_2 decides. On a change, an O0_2 pairing the new result with the prior c is
    // stored in state.i_2, and state.p is cleared before the callbacks run.
    if (isTextLayoutResultChanged) {
      val prevCallbackResult = result?.c
      val newLayoutResult =
          O0_2(
              currentTextLayoutResult,
              prevCallbackResult,
          )
      state.i_2.setValue(newLayoutResult)
      state.p = false

      onTextLayout(currentTextLayoutResult)
      e0_2.w(
          state,
          value,
          offsetMapping,
      )
    }

    // Only when f is 1 is b(0) of the multi-paragraph used; otherwise e.F receives 0.
    val firstBaseline: Int =
        if (f == 1) {
          e0_2.p(
              currentTextLayoutResult.b
                  .b(
                      0,
                  ),
          )
        } else {
          0
        }

    val minTextFieldWidth = e.F(firstBaseline)
    val placeableSize =
        androidx.compose.ui.unit.Dp(
            minTextFieldWidth,
        )
    state.g.setValue(
        placeableSize,
    )

    val lastBaseline = Math.round(currentTextLayoutResult.d)
    val height = Math.round(currentTextLayoutResult.e)

    val baselines =
        arrayOf(
            x0.c_2.a to lastBaseline,
            x0.c_2.b to height,
        )

    return measureScope.Y(
        layoutWidth,
        layoutHeight,
        mapOf(*baselines),
        m_2.k,
    )
  }
}
