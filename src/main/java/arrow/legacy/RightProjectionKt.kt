/*
 * Right-biased helpers on the projected Either: a Left yields the default or passes through, while
 * a Right feeds the function.
 */
package arrow.legacy

import arrow.core.Either
import arrow.core.Left

fun<L, R> RightProjection<L, R>.getOrElse(default: () -> R): R = e.fold({ default() }, { it })

fun<L, R, X> RightProjection<L, R>.flatMap(f: (R) -> Either<L, X>): Either<L, X> = e.fold({ Left(it) }, f)

fun<L, R, X, Y> RightProjection<L, R>.map(x: Either<L, X>, f: (r:R, x: X) -> Y): Either<L, Y> =
        this.flatMap { a -> x.right().map { b -> f(a, b) } }
