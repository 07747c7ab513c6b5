/*
 * Uploads one local file with previously fetched credentials and emits the upload result as a DTO.
 */
package com.oblera.domain.messaging.attachment.upload;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;

import java.io.File;

import io.reactivex.Observable;

public interface UploadFileDataSource {

    Observable<UploadFileDTO> uploadFile(CredentialsDTO credentialsDTO, File file);
}
