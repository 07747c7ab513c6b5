/*
 * Holds twelve collaborator references of the types imported above and hands them back through
 * package-private accessors, so only code in this package can read them. The package-private
 * constructor requires every one to be non-null. equals, hashCode and toString all walk the twelve
 * fields in the same declaration order.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.GetAttachmentRequestFactory;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.attachment.CredentialsRepository;
import com.oblera.domain.messaging.attachment.FileRepository;
import com.oblera.domain.messaging.attachment.UploadFileFactory;
import com.oblera.domain.messaging.attachment.download.FileManager;
import com.oblera.domain.messaging.attachment.upload.UploadDTOAttachmentDTOMapper;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.repositories.mapper.AttachmentDTOMapper;
import com.oblera.domain.messaging.repositories.mapper.UploadFileMapper;
import com.oblera.domain.messaging.utils.SubscriptionPool;

final class AutoValue_FileAgent extends FileAgent {

    /**
     * All twelve fields are final and set once in the constructor, and none is null after
     * construction.
     */
    private final UploadFileFactory uploadFileFactory;
    private final CredentialsRepository credentialsRepository;
    private final FileManager fileManager;
    /**
     * Declared as a FileRepository, but its accessor is downloadFileRepository(), and equals and
     * toString use that name.
     */
    private final FileRepository downloadFileRepository;
    private final AttachmentDTOMapper attachmentDTOMapper;
    private final UploadFileMapper uploadFileMapper;
    private final UploadDTOAttachmentDTOMapper uploadDTOAttachmentDTOMapper;
    /**
     * Takes part in equals and hashCode like every other field, so two agents built with different
     * AuthenticatedAgent instances differ unless that type's equals says otherwise.
     */
    private final AuthenticatedAgent authenticatedAgent;
    private final GetAttachmentRequestFactory attachmentRequestFactory;
    private final UpdateMessageDAO updateMessageDAO;
    private final SubscriptionPool<Boolean> subscriptionPool;
    private final SchedulersTransformer transformer;

    /**
     * Checks each argument in parameter order and throws a NullPointerException naming the first
     * null one. For example, it throws "Null fileManager" when the first two arguments are present
     * and the third is null. Fields already assigned are discarded along with the half-built
     * object.
     */
    AutoValue_FileAgent(
            UploadFileFactory uploadFileFactory,
            CredentialsRepository credentialsRepository,
            FileManager fileManager,
            FileRepository downloadFileRepository,
            AttachmentDTOMapper attachmentDTOMapper,
            UploadFileMapper uploadFileMapper,
            UploadDTOAttachmentDTOMapper uploadDTOAttachmentDTOMapper,
            AuthenticatedAgent authenticatedAgent,
            GetAttachmentRequestFactory attachmentRequestFactory,
            UpdateMessageDAO updateMessageDAO,
            SubscriptionPool<Boolean> subscriptionPool,
            SchedulersTransformer transformer) {
        if (uploadFileFactory == null) {
            throw new NullPointerException("Null uploadFileFactory");
        }
        this.uploadFileFactory = uploadFileFactory;
        if (credentialsRepository == null) {
            throw new NullPointerException("Null credentialsRepository");
        }
        this.credentialsRepository = credentialsRepository;
        if (fileManager == null) {
            throw new NullPointerException("Null fileManager");
        }
        this.fileManager = fileManager;
        if (downloadFileRepository == null) {
            throw new NullPointerException("Null downloadFileRepository");
        }
        this.downloadFileRepository = downloadFileRepository;
        if (attachmentDTOMapper == null) {
            throw new NullPointerException("Null attachmentDTOMapper");
        }
        this.attachmentDTOMapper = attachmentDTOMapper;
        if (uploadFileMapper == null) {
            throw new NullPointerException("Null uploadFileMapper");
        }
        this.uploadFileMapper = uploadFileMapper;
        if (uploadDTOAttachmentDTOMapper == null) {
            throw new NullPointerException("Null uploadDTOAttachmentDTOMapper");
        }
        this.uploadDTOAttachmentDTOMapper = uploadDTOAttachmentDTOMapper;
        if (authenticatedAgent == null) {
            throw new NullPointerException("Null authenticatedAgent");
        }
        this.authenticatedAgent = authenticatedAgent;
        if (attachmentRequestFactory == null) {
            throw new NullPointerException("Null attachmentRequestFactory");
        }
        this.attachmentRequestFactory = attachmentRequestFactory;
        if (updateMessageDAO == null) {
            throw new NullPointerException("Null updateMessageDAO");
        }
        this.updateMessageDAO = updateMessageDAO;
        if (subscriptionPool == null) {
            throw new NullPointerException("Null subscriptionPool");
        }
        this.subscriptionPool = subscriptionPool;
        // This is the last check. Once it passes, every accessor below returns a non-null value,
        // matching its @NonNull annotation.
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        this.transformer = transformer;
    }

    /**
     * Each accessor is a package-private override that returns the stored reference, with no
     * copying or lazy creation.
     */
    @NonNull
    @Override
    UploadFileFactory uploadFileFactory() {
        return uploadFileFactory;
    }

    @NonNull
    @Override
    CredentialsRepository credentialsRepository() {
        return credentialsRepository;
    }

    @NonNull
    @Override
    FileManager fileManager() {
        return fileManager;
    }

    @NonNull
    @Override
    FileRepository downloadFileRepository() {
        return downloadFileRepository;
    }

    @NonNull
    @Override
    AttachmentDTOMapper attachmentDTOMapper() {
        return attachmentDTOMapper;
    }

    @NonNull
    @Override
    UploadFileMapper uploadFileMapper() {
        return uploadFileMapper;
    }

    @NonNull
    @Override
    UploadDTOAttachmentDTOMapper uploadDTOAttachmentDTOMapper() {
        return uploadDTOAttachmentDTOMapper;
    }

    @NonNull
    @Override
    AuthenticatedAgent authenticatedAgent() {
        return authenticatedAgent;
    }

    @NonNull
    @Override
    GetAttachmentRequestFactory attachmentRequestFactory() {
        return attachmentRequestFactory;
    }

    @NonNull
    @Override
    UpdateMessageDAO updateMessageDAO() {
        return updateMessageDAO;
    }

    /**
     * Returns the same pool instance on every call, so every caller of this agent works with one
     * shared pool.
     */
    @NonNull
    @Override
    SubscriptionPool<Boolean> subscriptionPool() {
        return subscriptionPool;
    }

    @NonNull
    @Override
    SchedulersTransformer transformer() {
        return transformer;
    }

    /**
     * Builds the text from each collaborator's own toString, in declaration order. No field is
     * null, so no "null" entries appear.
     */
    @Override
    public String toString() {
        return "FileAgent{" +
                "uploadFileFactory=" + uploadFileFactory +
                ", credentialsRepository=" + credentialsRepository +
                ", fileManager=" + fileManager +
                ", downloadFileRepository=" + downloadFileRepository +
                ", attachmentDTOMapper=" + attachmentDTOMapper +
                ", uploadFileMapper=" + uploadFileMapper +
                ", uploadDTOAttachmentDTOMapper=" + uploadDTOAttachmentDTOMapper +
                ", authenticatedAgent=" + authenticatedAgent +
                ", attachmentRequestFactory=" + attachmentRequestFactory +
                ", updateMessageDAO=" + updateMessageDAO +
                ", subscriptionPool=" + subscriptionPool +
                ", transformer=" + transformer +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same-instance shortcut skips all twelve comparisons.
        if (o == this) {
            return true;
        }
        // Accepts any FileAgent and compares all twelve collaborators with their own equals, in
        // declaration order, stopping at the first mismatch. For types that keep Object's equals
        // this means identity, so two agents are then equal only when they hold the very same
        // instances.
        if (o instanceof FileAgent) {
            FileAgent that = (FileAgent) o;
            return (this.uploadFileFactory.equals(that.uploadFileFactory()))
                    && (this.credentialsRepository.equals(that.credentialsRepository()))
                    && (this.fileManager.equals(that.fileManager()))
                    && (this.downloadFileRepository.equals(that.downloadFileRepository()))
                    && (this.attachmentDTOMapper.equals(that.attachmentDTOMapper()))
                    && (this.uploadFileMapper.equals(that.uploadFileMapper()))
                    && (this.uploadDTOAttachmentDTOMapper.equals(that.uploadDTOAttachmentDTOMapper()))
                    && (this.authenticatedAgent.equals(that.authenticatedAgent()))
                    && (this.attachmentRequestFactory.equals(that.attachmentRequestFactory()))
                    && (this.updateMessageDAO.equals(that.updateMessageDAO()))
                    && (this.subscriptionPool.equals(that.subscriptionPool()))
                    && (this.transformer.equals(that.transformer()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the display value classes: seed 1, then for each of the twelve
        // fields multiply by 1000003 and XOR in its hash. No null guard is needed because the
        // constructor forbids nulls, and int overflow during the multiplications wraps as Java
        // defines.
        int h = 1;
        h *= 1000003;
        // With this single field the running value would be 1000003 XOR its hash. Each later
        // multiply spreads the earlier bits before the next XOR, so the field order matters.
        h ^= uploadFileFactory.hashCode();
        h *= 1000003;
        h ^= credentialsRepository.hashCode();
        h *= 1000003;
        h ^= fileManager.hashCode();
        h *= 1000003;
        h ^= downloadFileRepository.hashCode();
        h *= 1000003;
        h ^= attachmentDTOMapper.hashCode();
        h *= 1000003;
        h ^= uploadFileMapper.hashCode();
        h *= 1000003;
        h ^= uploadDTOAttachmentDTOMapper.hashCode();
        h *= 1000003;
        h ^= authenticatedAgent.hashCode();
        h *= 1000003;
        h ^= attachmentRequestFactory.hashCode();
        h *= 1000003;
        h ^= updateMessageDAO.hashCode();
        h *= 1000003;
        h ^= subscriptionPool.hashCode();
        h *= 1000003;
        // transformer is XORed in after the last multiply, so its hash enters the result without
        // being spread further.
        h ^= transformer.hashCode();
        return h;
    }

}
