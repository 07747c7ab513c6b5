package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.repositories.model.api.MimeTypeApiResult;

import io.reactivex.functions.Function;

/**
 * Reads the MIME type of one accepted file type of the upload service.
 */
public class MimeTypeDTOMapper implements Function<MimeTypeApiResult, String> {

    @Override
    public String apply(MimeTypeApiResult mimeTypeApiResult) {
        return mimeTypeApiResult.getMimeType();
    }
}
