/*
 * Runs one query across an ordered list of data sources, trying them one after another until a
 * result satisfies a stop condition, and copies that result back into the sources tried before it.
 * Each execute method builds the same chain: map every source to its query observable, concat them
 * so a source is subscribed only after the previous one completes, write qualifying results into
 * earlier sources through the populator, stop with takeUntil, and fail when nothing at all was
 * emitted. The overloads differ in defaults, in returning Observable or Single, and in whether the
 * stop condition tests the result or the source.
 */
package com.oblera.domain.messaging.base;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.exceptions.NoValidDataSourceAvailableException;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * Pattern to execute the query operation.
 */
public class MessagingRepositoryPattern {

    /**
     * Produces the observable of results for one data source; it is subscribed only when concat
     * reaches that source.
     */
    public interface QueryExecutor<DATA_SOURCE, RETURN_TYPE> {
        Observable<RETURN_TYPE> query(DATA_SOURCE dataSource);
    }

    /**
     * Writes a result into one data source that comes earlier in the list than the source that
     * produced it.
     */
    public interface QueryPopulator<DATA_SOURCE, RETURN_TYPE> {
        void populate(DATA_SOURCE dataSource, RETURN_TYPE result);
    }

    @NonNull
    public static MessagingRepositoryPattern create() {
        return new MessagingRepositoryPattern();
    }

    public <DATA_SOURCE, RETURN_TYPE> Observable<RETURN_TYPE> executeQuery(List<DATA_SOURCE> dataSources,
                                                                           QueryExecutor<DATA_SOURCE, RETURN_TYPE> queryExecutor,
                                                                           QueryPopulator<DATA_SOURCE, RETURN_TYPE> populator) {
        // The always-true predicate ends the query at the first emitted item, which is also
        // populated backwards.
        return executeQuery(dataSources, queryExecutor, populator, returnData -> true);
    }

    public <DATA_SOURCE, RETURN_TYPE> Observable<RETURN_TYPE> executeQuery(List<DATA_SOURCE> dataSources,
                                                                           QueryExecutor<DATA_SOURCE, RETURN_TYPE> queryExecutor) {
        // No populating and an always-true predicate: the first item from any source is the
        // answer.
        return executeQuery(dataSources, queryExecutor, (dataSource, returnData) -> ObjectsUtils.noOp(dataSource, returnData), (returnData) -> true);
    }


    /**
     * Execute queries in a {@link List<DATA_SOURCE>} having priority in the management of data
     * following the order (source[i].cache > source[i-1].cache > ... > source[0].cache)
     *
     * @param dataSources   {@link List} ordered to get it with priority
     * @param queryExecutor executor with the function to get the data
     * @param populator     populator to propagate the data through the sources
     * @param predicate     to know if we can stop pulling from sources
     * @param <DATA_SOURCE> type of the {@link List<DATA_SOURCE>}
     * @param <RETURN_TYPE> type of the returning data
     * @return {@link Observable <RETURN_TYPE>}
     */
    public <DATA_SOURCE, RETURN_TYPE> Observable<RETURN_TYPE> executeQuery(List<DATA_SOURCE> dataSources,
                                                                           QueryExecutor<DATA_SOURCE, RETURN_TYPE> queryExecutor,
                                                                           QueryPopulator<DATA_SOURCE, RETURN_TYPE> populator,
                                                                           Predicate<RETURN_TYPE> predicate) {

        // A list that isNotEmpty rejects gives an IllegalArgumentException error without querying
        // anything.
        if (ObjectsUtils.isNotEmpty(dataSources)) {
            // takeUntil delivers the first item passing the predicate and then disposes the chain,
            // so later sources are never subscribed, while items that fail it are still delivered
            // but not populated. Only a chain that emitted nothing fails with
            // NoValidDataSourceAvailableException; an error from any query ends it with that error
            // instead.
            return Observable.concat(Observable.fromIterable(dataSources)
                    .map(dataSource -> {
                        Observable<RETURN_TYPE> queryObservable = queryExecutor.query(dataSource);
                        // indexOf finds the first equal entry, so a source listed twice uses the
                        // position of its first occurrence.
                        int index = dataSources.indexOf(dataSource);
                        // The first source has nothing before it, so its results are passed
                        // through without populating.
                        return (index > 0)
                                ? queryObservable.doOnNext(data -> {
                            // Populating runs before the item moves downstream, walking from
                            // index-1 down to 0. Example: for sources A, B, C where A and B emit
                            // nothing and C emits x passing the predicate, B then A receive x
                            // before x is delivered.
                            if (predicate.test(data)) {
                                for (int i = index - 1; i >= 0; i--) {
                                    populator.populate(dataSources.get(i), data);
                                }
                            }
                        })
                                : queryObservable;
                    }))
                    .takeUntil(predicate)
                    .switchIfEmpty(Observable.error(new NoValidDataSourceAvailableException()));
        } else {
            return Observable.error(new IllegalArgumentException());
        }
    }

    /* Single implementation */

    public <DATA_SOURCE, RETURN_TYPE> Single<RETURN_TYPE> executeSingleQuery(List<DATA_SOURCE> dataSources,
                                                                             QueryExecutor<DATA_SOURCE, RETURN_TYPE> queryExecutor,
                                                                             QueryPopulator<DATA_SOURCE, RETURN_TYPE> populator) {
        // Same defaults as the Observable form: the first item ends the query.
        return executeSingleQuery(dataSources, queryExecutor, populator, returnData -> true);
    }

    public <DATA_SOURCE, RETURN_TYPE> Single<RETURN_TYPE> executeSingleQuery(List<DATA_SOURCE> dataSources,
                                                                             QueryExecutor<DATA_SOURCE, RETURN_TYPE> queryExecutor) {
        return executeSingleQuery(dataSources, queryExecutor, (dataSource, returnData) -> ObjectsUtils.noOp(dataSource, returnData));
    }


    /**
     * Execute queries in a {@link List<DATA_SOURCE>} having priority in the management of data
     * following the order (source[i].cache > source[i-1].cache > ... > source[0].cache)
     *
     * @param dataSources   {@link List} ordered to get it with priority
     * @param queryExecutor executor with the function to get the data
     * @param populator     populator to propagate the data through the sources
     * @param predicate     to know if we can stop pulling from sources
     * @param <DATA_SOURCE> type of the {@link List<DATA_SOURCE>}
     * @param <RETURN_TYPE> type of the returning data
     * @return {@link Single<RETURN_TYPE>}
     */
    public <DATA_SOURCE, RETURN_TYPE> Single<RETURN_TYPE> executeSingleQuery(List<DATA_SOURCE> dataSources,
                                                                             QueryExecutor<DATA_SOURCE, RETURN_TYPE> queryExecutor,
                                                                             QueryPopulator<DATA_SOURCE, RETURN_TYPE> populator,
                                                                             Predicate<RETURN_TYPE> predicate) {
        // Same chain as executeQuery, reduced to one value at the end.
        if (ObjectsUtils.isNotEmpty(dataSources)) {
            // singleElement fails with IllegalArgumentException when more than one item arrives,
            // which happens when items before the stopping one fail the predicate; the empty case
            // never reaches toSingle because switchIfEmpty already turns it into an error.
            return Observable.concat(Observable.fromIterable(dataSources)
                    .map(dataSource -> {
                        Observable<RETURN_TYPE> queryObservable = queryExecutor.query(dataSource);
                        int index = dataSources.indexOf(dataSource);
                        return (index > 0)
                                ? queryObservable.doOnNext(data -> {
                            if (predicate.test(data)) {
                                for (int i = index - 1; i >= 0; i--) {
                                    populator.populate(dataSources.get(i), data);
                                }
                            }
                        })
                                : queryObservable;
                    }))
                    .takeUntil(predicate)
                    .switchIfEmpty(Observable.error(new NoValidDataSourceAvailableException()))
                    .singleElement().toSingle();
        } else {
            return Single.error(new IllegalArgumentException());
        }
    }

    /**
     * Like executeQuery, but the predicate tests the source that produced an item, so the query
     * stops after the first item from an accepted source, and populating happens only for results
     * of accepted sources.
     */
    public <DATA_SOURCE, RETURN_TYPE> Observable<RETURN_TYPE> executeQueryD(List<DATA_SOURCE> dataSources,
                                                                            QueryExecutor<DATA_SOURCE, RETURN_TYPE> queryExecutor,
                                                                            QueryPopulator<DATA_SOURCE, RETURN_TYPE> populator,
                                                                            Predicate<DATA_SOURCE> predicate) {

        if (ObjectsUtils.isNotEmpty(dataSources)) {
            return
                    Observable.concat(Observable.fromIterable(dataSources)
                            .map(dataSource -> {
                                Observable<RETURN_TYPE> queryObservable = queryExecutor.query(dataSource);
                                int index = dataSources.indexOf(dataSource);
                                // Each item is wrapped with its source so takeUntil can test the
                                // source, then unwrapped to the bare result before it leaves the
                                // chain.
                                return (index > 0)
                                        ? queryObservable.doOnNext(data -> {
                                    if (predicate.test(dataSource)) {
                                        for (int i = index - 1; i >= 0; i--) {
                                            populator.populate(dataSources.get(i), data);
                                        }
                                    }
                                })
                                        .map(
                                                result -> new Pair<>(dataSource, result)
                                        )
                                        : queryObservable.map(
                                        result -> new Pair<>(dataSource, result)
                                );
                            }))
                            .takeUntil((Pair<DATA_SOURCE, RETURN_TYPE> dataSourcePair) -> predicate.test(dataSourcePair.first))
                            .map(r -> r.second)
                            .switchIfEmpty(Observable.error(new NoValidDataSourceAvailableException()));
        } else {
            return Observable.error(new IllegalArgumentException());
        }
    }

    /**
     * Mutable holder carrying a source together with its result through takeUntil.
     */
    private static class Pair<R, D> {
        Pair(R first, D second) {
            this.first = first;
            this.second = second;
        }

        public R first;
        public D second;
    }

}
