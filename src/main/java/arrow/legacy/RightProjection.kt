package arrow.legacy

import arrow.core.Either
import arrow.core.Left
import arrow.core.Right

/**
 * Fill-in for arrow.legacy.RightProjection, which arrow-core 0.7.3 no longer ships: a view of an
 * Either that works on its Right value.
 */
class RightProjection<out L, out R>(val e: Either<L, R>) {
    fun <X> map(f: (R) -> X): Either<L, X> = e.fold({ Left(it) }, { Right(f(it)) })
}

fun <L, R> Either<L, R>.right(): RightProjection<L, R> = RightProjection(this)
