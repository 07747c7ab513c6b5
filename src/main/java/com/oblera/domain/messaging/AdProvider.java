package com.oblera.domain.messaging;

import com.oblera.domain.messaging.model.ItemDataUi;

import java.util.List;

import io.reactivex.Observable;

/**
 * Supplies the ads (items) conversations are about, looked up by their item keys. Items missing
 * from the answer are taken as no longer available.
 */
public interface AdProvider<T extends ItemDataUi> {

    Observable<List<T>> provideAdsFromList(List<String> ids);
}
