/*
 * Contract for keeping downloaded attachments as local files keyed by a name and content type,
 * with renaming, bulk clearing, and the session close inherited from CloseSession.
 */
package com.oblera.domain.messaging.attachment.download;

import com.oblera.domain.messaging.usecases.CloseSession;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileManager extends CloseSession {

    boolean clear();

    boolean exist(String defaultFileName, String contentType);

    File getFile(String defaultFileName, String contentType) throws IOException;

    File save(String defaultFileName, String contentType, InputStream inputStream) throws IOException;

    File rename(File source, String newFileName, String newExtension) throws IOException;
}
