package com.oblera.domain.messaging.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * This class represents an optional value: it either holds a non-null value or it is empty.
 *
 * @param <T> the optional value generic type
 */
@SuppressWarnings("ALL")
public final class Optional<T> {

    /**
     * A empty value for Optional can be reused. Use with caution.
     */
    private static final Optional<?> EMPTY = new Optional<>();

    /**
     * The inner value; {@code null} only for the empty instance.
     */
    private final T value;

    /**
     * Create a empty Optional.
     */
    private Optional() {
        // A null value is what marks an instance as empty; only the shared EMPTY instance is built
        // through this constructor.
        this.value = null;
    }

    /**
     * Constructor that create an instance with {@code value} object as inner value obtainable
     * with {@link Optional#get()} call.
     *
     * @param value only not null objects are allowed for the value, otherwise a NPE is thrown.
     * @throws NullPointerException if the <b>value</b> is {@code null}
     */
    private Optional(final @NonNull T value) {
        this.value = ObjectsUtils.requireNonNull(value);
    }

    /**
     * Create or reuse a empty value.
     *
     * @param <T> value type
     * @return empty value, never null
     */
    @NonNull
    public static <T> Optional<T> empty() {
        // The cast cannot fail at run time because the shared EMPTY instance holds no value, so
        // one instance serves every T.
        @SuppressWarnings("unchecked")
        final Optional<T> t = (Optional<T>) EMPTY;
        return t;
    }

    /**
     * Create a RX {@link Observable} with the empty value.
     *
     * @param <T> value type
     * @return empty {@link Observable}, never null.
     */
    @NonNull
    public static <T> Observable<Optional<T>> emptyObservable() {
        return Observable.just(Optional.empty());
    }

    /**
     * Create a RX {@link Single} with the empty value.
     *
     * @param <T> value type
     * @return empty {@link Single}, never null.
     */
    @NonNull
    public static <T> Single<Optional<T>> emptySingle() {
        return Single.just(Optional.empty());
    }

    /**
     * Create a RX {@link Flowable} with the empty value.
     *
     * @param <T> value type
     * @return empty {@link Flowable}, never null.
     */
    @NonNull
    public static <T> Flowable<Optional<T>> emptyFlowable() {
        return Flowable.just(Optional.empty());
    }

    /**
     * Create a new instance holding a value, but the value can't be null.
     *
     * @param value only not null objects are allowed, otherwise a {@link NullPointerException} is thrown.
     * @param <T>   any type of object included throwable instances.
     * @return {@link Optional} with valid value instance.
     * @throws NullPointerException if the value is {@code null}
     */
    @NonNull
    public static <T> Optional<T> of(final @NonNull T value) {
        return new Optional<>(value);
    }

    /**
     * If the {@code value} is not null, create and return a new instance holding it. For null
     * values, the empty {@link Optional} instance is returned.
     *
     * @param value can be null or not
     * @param <T>   any type of object included throwable instances.
     * @return {@link Optional} with valid value instance.
     */
    @NonNull
    public static <T> Optional<T> ofNullable(final @Nullable T value) {
        // A null input returns the shared EMPTY instance, so no new empty Optional is ever
        // allocated.
        return ObjectsUtils.isNull(value) ? empty() : Optional.of(value);
    }

    /**
     * Create a RX {@link Observable} with a valid value or the empty value instance. A {@link Throwable}
     * value results in an error {@link Observable}.
     *
     * @param value can be null or not
     * @param <T>   any type
     * @return never null instance of {@link Observable}.
     * @see {@link #ofNullable(Object)}.
     */
    public static <T> Observable<Optional<T>> ofNullableObservable(final @Nullable T value) {
        // A Throwable is never wrapped: it turns the stream into an error, so callers never
        // receive an Optional holding a Throwable from here.
        return ObjectsUtils.isNull(value) ? emptyObservable() : value instanceof Throwable ?
                Observable.error((Throwable) value) : Observable.just(Optional.of(value));
    }

    /**
     * Create a RX {@link Single} with a valid value or the empty value instance. A {@link Throwable}
     * value results in an error {@link Single}.
     *
     * @param value can be null or not
     * @param <T>   any type
     * @return never null instance of {@link Single}.
     * @see {@link #ofNullable(Object)}.
     */
    public static <T> Single<Optional<T>> ofNullableSingle(final @Nullable T value) {
        // Same rule as the Observable variant: null gives the empty value, a Throwable gives an
        // error Single, anything else is wrapped.
        return ObjectsUtils.isNull(value) ? emptySingle() : value instanceof Throwable ?
                Single.error((Throwable) value) : Single.just(Optional.of(value));
    }

    /**
     * Create a RX {@link Flowable} with a valid value or the empty value instance. A {@link Throwable}
     * value results in an error {@link Flowable}.
     *
     * @param value can be null or not
     * @param <T>   any type
     * @return never null instance of {@link Flowable}.
     * @see {@link #ofNullable(Object)}.
     */
    public static <T> Flowable<Optional<T>> ofNullableFlowable(final @Nullable T value) {
        // Same rule as the Observable variant: null gives the empty value, a Throwable gives an
        // error Flowable, anything else is wrapped.
        return ObjectsUtils.isNull(value) ? emptyFlowable() : value instanceof Throwable ?
                Flowable.error((Throwable) value) : Flowable.just(Optional.of(value));
    }

    /**
     * If a value is present, return it, otherwise throw {@link NoSuchElementException}
     *
     * @return the value
     * @throws NoSuchElementException if there isn't a value present
     */
    @NonNull
    public T get() {
        // Callers that cannot rule out an empty instance should use getOrNull, orElse or isPresent
        // instead, as this throws NoSuchElementException.
        if (isNotPresent()) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * If a value is present, return it, otherwise, return {@code null}
     *
     * @return the value
     * @see #get()
     */
    public T getOrNull() {
        // Returns null for the empty instance; this is the only accessor that exposes the null
        // marker.
        return value;
    }

    /**
     * Create a Observable with this current instance.
     *
     * @return a new {@link Observable}, never null
     */
    public Observable<Optional<T>> toObservable() {
        // Goes through ofNullableObservable, so an Optional holding a Throwable becomes an error
        // Observable rather than one that emits this instance.
        return ofNullableObservable(value);
    }

    /**
     * Create a Flowable with this current instance.
     *
     * @return a new {@link Flowable}, never null
     */
    public Flowable<Optional<T>> toFlowable() {
        // Same Throwable rule as toObservable: a held Throwable is emitted as a Flowable error.
        return ofNullableFlowable(value);
    }

    /**
     * Create a Single with this current instance.
     *
     * @return a new {@link Single}, never null
     */
    public Single<Optional<T>> toSingle() {
        // Same Throwable rule as toObservable: a held Throwable is emitted as a Single error.
        return ofNullableSingle(value);
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return ObjectsUtils.isNonNull(value);
    }

    /**
     * Return {@code false} if there is a value present, otherwise {@code true}
     *
     * @return {@code false} if there is a value present, otherwise {@code true}
     */
    public boolean isNotPresent() {
        return !isPresent();
    }

    /**
     * If a value is present, perform the given consumer function with the value, otherwise does
     * nothing.
     *
     * @param consumer block to be executed if a value is present
     * @return same {@link Optional} instance
     * @see {@link #ifPresent(Action)}
     */
    public Optional<T> ifPresent(final Consumer<T> consumer) {
        // The consumer is not checked up front, so a null consumer goes unnoticed on an empty
        // instance.
        if (isPresent()) {
            // throws a NPE if consumer is null
            consumer.accept(value);
        }
        return this;
    }

    /**
     * If a value is present, perform the given action function, otherwise does nothing.
     *
     * @param action block to be executed if a value is present
     * @return same {@link Optional} instance
     * @see {@link #ifPresent(Consumer)}
     */
    public Optional<T> ifPresent(final Action action) {
        // The action is not checked up front, so a null action goes unnoticed on an empty
        // instance.
        if (isPresent()) {
            // throws a NPE if action is null
            action.run();
        }
        return this;
    }

    /**
     * Consume the inner value ({@code this.value}) with {@code consumer} function reference for {@code T}
     * values or launch a {@code emptyValueAction} for empty values.
     *
     * @param consumer         function reference to deal with this inner value
     * @param emptyValueAction function reference to deal with empty values.
     * @return same {@link Optional} instance
     * @throws NullPointerException if the input {@code consumer} or {@code emptyValueAction} are {@code null}
     */
    public Optional<T> consumeIf(final @NonNull Consumer<? super T> consumer, final @NonNull Action emptyValueAction) {
        // Both arguments are checked before branching, so passing null for the branch that will
        // not run still throws.
        ObjectsUtils.requireNonNull(consumer);
        ObjectsUtils.requireNonNull(emptyValueAction);
        if (isPresent()) {
            consumer.accept(value);
        } else {
            emptyValueAction.run();
        }
        return this;
    }

    /**
     * Do something with the inner value ({@code this.value}) with function reference for {@code T}
     * values or other callable reference for empty values.
     *
     * @param func          function reference to deal with this inner value
     * @param callableElse callable when there is a empty value
     * @param <U>           return value for any of results
     * @return one value from any of the functions
     * @throws NullPointerException if the input {@code func} or {@code callableElse} are {@code null}
     */
    public <U> U doIf(final @NonNull Function<T, U> func, final @NonNull Callable<U> callableElse) {
        // Both functions are checked even though only one of them is called.
        ObjectsUtils.requireNonNull(func);
        ObjectsUtils.requireNonNull(callableElse);
        // The function result is returned as is and may be null; no Optional wrapping happens
        // here.
        return isPresent() ? func.apply(value) : callableElse.call();
    }

    /**
     * Return one of two values depending on whether a value is present.
     *
     * @param onSuccess return value when the value is not empty
     * @param onEmpty return value when the value is empty
     * @param <U>           return value for any of results
     * @return one of the given values
     * @throws NullPointerException if any of the input values is {@code null}
     */
    public <U> U doIf(final @NonNull U onSuccess, final @NonNull U onEmpty) {
        // Both values are evaluated by the caller before this runs, so any work needed to produce
        // them happens on both paths.
        ObjectsUtils.requireNonNull(onSuccess);
        ObjectsUtils.requireNonNull(onEmpty);
        return !isPresent() ? onEmpty : onSuccess;
    }

    /**
     * If a value is not present, perform the given action function.
     *
     * @param action block to be executed if a value is not present
     */
    public void ifNotPresent(final Action action) {
        // The action is checked only when the instance is empty, so a null action is ignored when
        // a value is present.
        if (isNotPresent()) {
            ObjectsUtils.requireNonNull(action);
            action.run();
        }
    }

    /**
     * If a value is present, and the value matches the given predicate,
     * return an {@link Optional} describing the value, otherwise return an
     * empty {@link Optional}
     *
     * @param predicate predicate to apply to the value, if present
     * @return an {@link Optional} describing the value of this
     * {@link Optional} if a value is present and the value matches the
     * given predicate, otherwise an empty {@link Optional}
     * @throws NullPointerException if the predicate is null
     */
    public Optional<T> filter(final Predicate<? super T> predicate) {
        ObjectsUtils.requireNonNull(predicate);
        // On an empty instance the predicate is never called, and the instance itself (the shared
        // empty) is returned.
        return isNotPresent() || predicate.test(value) ? this : empty();

    }

    /**
     * If a value is present, apply the provided mapping function to it,
     * and if the result is non-null, return an {@link Optional} describing the
     * result.  Otherwise return an empty {@link Optional}.
     *
     * @param <U>    The type of the result of the mapping function
     * @param mapper a mapping function to apply to the value, if present
     * @return an {@link Optional} describing the result of applying a mapping
     * function to the value of this {@link Optional}, if a value is present,
     * otherwise an empty {@link Optional}
     * @throws NullPointerException if the mapping function is null
     */
    public <U> Optional<U> map(final Function<? super T, ? extends U> mapper) {
        ObjectsUtils.requireNonNull(mapper);
        // A null result from the mapper yields the empty instance instead of failing.
        return isNotPresent() ? empty() : Optional.ofNullable(mapper.apply(value));
    }

    /**
     * Transform a inner value to other kind of class instance. This behavior is like a {@code FlatMap} function in RX,
     * but applied on this {@link Optional} instance for a new {@link Optional} transformed value.
     *
     * @param func function to transform the inner value
     * @param <U>  the new value type
     * @return new {@link Optional} instance with new value instance.
     * @throws NullPointerException if func is null
     */
    public <U> Optional<U> flatMapOptionalIfPresent(final Function<? super T, Optional<U>> func) {
        ObjectsUtils.requireNonNull(func);
        // Unlike map, a null result from func is not accepted here; it goes through
        // requireNonNull.
        return isNotPresent() ? empty() : ObjectsUtils.requireNonNull(func.apply(value));
    }

    /**
     * Transform a inner value to other kind of class instance, throwing on a {@code null} result of the
     * transformation operation. If an empty value is contained, then the first parameter is returned as a result
     * of this operation.
     *
     * @param defValue default value returned for empty values
     * @param func     function to transform the inner value
     * @param <U>      the new value type for result
     * @return new transform value instance.
     * @throws NullPointerException if {@code func} or {@code defValue} are null
     */
    public <U> U flatMapIfPresent(final U defValue, final Function<? super T, U> func) {
        // defValue is required even when a value is present, and the func result is required only
        // when present.
        ObjectsUtils.requireNonNull(func);
        ObjectsUtils.requireNonNull(defValue);
        //noinspection ConstantConditions
        return isPresent() ? ObjectsUtils.requireNonNull(func.apply(value)) : defValue;
    }

    /**
     * Transform a inner value to other kind of class instance. This behavior is like a {@code FlatMap} function in RX,
     * but applied on this {@link Optional} instance for a new {@link Observable} transformed value.
     *
     * @param func function to transform the inner value
     * @param <U>  the new value type
     * @return new {@link Observable} instance with a {@link Optional} instance.
     * @throws NullPointerException if func is null
     */
    public <U> Observable<Optional<U>> flatMapOptionalObservableIfPresent(final Function<? super T, Observable<Optional<U>>> func) {
        ObjectsUtils.requireNonNull(func);
        // The func result must not be null, and an empty instance returns an Observable emitting
        // the empty value without calling func.
        return isNotPresent() ? emptyObservable() : ObjectsUtils.requireNonNull(func.apply(value));
    }

    /**
     * Transform a inner value to other kind of class instance. This behavior is like a {@code FlatMap} function in RX,
     * but applied on this {@link Optional} instance for a new {@link Single} transformed value.
     *
     * @param func function to transform the inner value
     * @param <U>  the new value type
     * @return new {@link Single} instance with a {@link Optional} instance.
     * @throws NullPointerException if func is null
     */
    public <U> Single<Optional<U>> flatMapOptionalSingleIfPresent(final Function<? super T, Single<Optional<U>>> func) {
        ObjectsUtils.requireNonNull(func);
        // The func result must not be null, and an empty instance returns a Single with the empty
        // value without calling func.
        return isNotPresent() ? emptySingle() : ObjectsUtils.requireNonNull(func.apply(value));
    }

    /**
     * Transform a inner value to other kind of class instance. This behavior is like a {@code FlatMap} function in RX,
     * but applied on this {@link Optional} instance for a new {@link Flowable} transformed value.
     *
     * @param func function to transform the inner value
     * @param <U>  the new value type
     * @return new {@link Flowable} instance with a {@link Optional} instance.
     * @throws NullPointerException if func is null
     */
    public <U> Flowable<Optional<U>> flatMapOptionalFlowableIfPresent(final Function<? super T, Flowable<Optional<U>>> func) {
        ObjectsUtils.requireNonNull(func);
        // The func result must not be null, and an empty instance returns a Flowable emitting the
        // empty value without calling func.
        return isNotPresent() ? emptyFlowable() : ObjectsUtils.requireNonNull(func.apply(value));
    }

    /**
     * Transform this {@link Optional} instance into a new {@link Observable} transformed value.
     *
     * @param func function to transform this instance
     * @param <U>  the new value type
     * @return new {@link Observable} instance with a {@link Optional} instance.
     * @throws NullPointerException if func is null
     */
    public <U> Observable<Optional<U>> flatMapObservableOptional(final Function<Optional<T>, Observable<Optional<U>>> func) {
        ObjectsUtils.requireNonNull(func);
        // func receives this instance even when it is empty, so it has to handle the empty case
        // itself.
        return ObjectsUtils.requireNonNull(func.apply(this));
    }

    /**
     * Transform this {@link Optional} instance into a new {@link Observable} transformed value.
     *
     * @param func function to transform this instance
     * @param <U>  the new value type
     * @return new {@link Observable} instance.
     * @throws NullPointerException if func is null
     */
    public <U> Observable<U> flatMapObservable(final Function<Optional<T>, Observable<U>> func) {
        ObjectsUtils.requireNonNull(func);
        // func is called on empty and present instances alike, and a null result is rejected.
        return ObjectsUtils.requireNonNull(func.apply(this));
    }

    /**
     * Return the value if present, otherwise return {@code other}.
     *
     * @param other the value to be returned if there is no value present, must not be null
     * @return the value, if present, otherwise {@code other}
     * @throws NullPointerException if {@code other} is {@code null}
     */
    @NonNull
    public T orElse(final @NonNull T other) {
        // other is checked for null even when a value is present, so orElse(null) fails on a
        // present instance too.
        return ObjectsUtils.orElse(value, ObjectsUtils.requireNonNull(other));
    }

    /**
     * Invoke {@code other} and return the value if present, otherwise the result of that invocation.
     *
     * @param other a {@link Callable } whose result is returned if no value
     *              is present
     * @return the value if present otherwise the result of {@code other.call()}
     * @throws NullPointerException if {@code other} is {@code null}
     */
    public T orElse(final @NonNull Callable<T> other) {
        // other.call() runs before the presence check, so it is invoked even when a value is
        // present; any side effects always happen.
        return ObjectsUtils.orElse(value, ObjectsUtils.requireNonNull(other).call());
    }

    /**
     * Indicates whether some other object is "equal to" this Optional. The
     * other object is considered equal if:
     * <ul>
     * <li>it is also an {@code Optional} and;
     * <li>both instances have no value present or;
     * <li>the present values are "equal to" each other via {@code equals()}.
     * </ul>
     *
     * @param obj an object to be tested for equality
     * @return {code true} if the other object is "equal to" this object
     * otherwise {@code false}
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Optional)) {
            return false;
        }

        final Optional<?> other = (Optional<?>) obj;
        // Two empty instances are equal, and equality otherwise delegates to the held value's
        // equals.
        return value != null ? value.equals(other.value) : other.value == null;
    }

    /**
     * Returns the hash code value of the present value, if any, or 0 (zero) if
     * no value is present.
     *
     * @return hash code value of the present value or 0 if no value is present
     */
    @Override
    public int hashCode() {
        // Matches equals: any two empty instances hash to 0, and present values hash like the
        // values themselves.
        return value != null ? value.hashCode() : 0;
    }

    /**
     * Returns a non-empty string representation of this Optional suitable for
     * debugging.
     *
     * @return the string representation of this instance
     */
    @Override
    public String toString() {
        // Locale.ROOT keeps the output independent of the device locale; an empty instance prints
        // as value=null.
        return String.format(Locale.ROOT, "Optional{value=%s}", value);
    }
}
