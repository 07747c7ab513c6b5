/*
 * Holds the twenty collaborators and settings of a ReplyBarPresenter as an immutable value, and
 * supplies the accessors that ReplyBarPresenter declares. The constructor rejects null for every
 * reference argument before anything can use the instance, so each accessor returns its field
 * directly with no further checks. Equality, hashing and the string form are all built from the
 * same twenty components in the same order. Two presenters holding equal collaborators are
 * therefore interchangeable as map keys or set members, whatever behaviour ReplyBarPresenter
 * itself adds on top.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.actions.GetConfiguration;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource;
import com.oblera.domain.messaging.ui.actions.ListAttachmentMapper;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.ui.actions.ValidateAttachments;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.usecases.HasToShowHighlight;
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

final class AutoValue_ReplyBarPresenter extends ReplyBarPresenter {

  /**
   * All fields are final and set once in the constructor. Every reference field is non-null from
   * then on, because the constructor throws on a null argument for each of them.
   */
  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final ReplyBarPresenter.Ui ui;
  private final GetConfiguration getConfiguration;
  private final ListAttachmentMapper listAttachmentMapper;
  private final PermissionResolver permissionResolver;
  /**
   * attachmentProviders and filteredProviders are two independent lists; this class enforces no
   * relation between them, such as one being a subset of the other.
   */
  private final List<AttachmentProvider> attachmentProviders;
  private final ValidateAttachments validateAttachments;
  private final ErrorResolver<ReplyBarPresenter.Ui> errorResolver;
  private final boolean isActiveSendMessageAttachments;
  /**
   * Stored as given, so List.equals decides equality here and element order matters: a list of 1
   * then 2 differs from one of 2 then 1.
   */
  private final List<Integer> attachmentTypes;
  private final List<AttachmentProvider> filteredProviders;
  private final IsNetworkAvailable isNetworkAvailable;
  private final TrackerManager trackerManager;
  private final HasToShowHighlight hasToShowHighlight;
  private final PersistHighlightWhenClosed persistHighlightWhenClosed;
  private final HighlightViewDataSource highlightViewDataSource;
  private final LoadPartnerFromDatabase loadPartnerFromDatabase;
  private final LoadConversationFromDatabase loadConversationFromDatabase;
  private final ConversationRequestPublisher conversationRequestPublisher;

  /**
   * Checks and assigns the arguments in parameter order, so a NullPointerException message such as
   * "Null ui" names the first null argument met, even if later ones are null too. Because the
   * exception leaves the constructor, no half-filled instance is ever returned.
   */
  AutoValue_ReplyBarPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      ReplyBarPresenter.Ui ui,
      GetConfiguration getConfiguration,
      ListAttachmentMapper listAttachmentMapper,
      PermissionResolver permissionResolver,
      List<AttachmentProvider> attachmentProviders,
      ValidateAttachments validateAttachments,
      ErrorResolver<ReplyBarPresenter.Ui> errorResolver,
      boolean isActiveSendMessageAttachments,
      List<Integer> attachmentTypes,
      List<AttachmentProvider> filteredProviders,
      IsNetworkAvailable isNetworkAvailable,
      TrackerManager trackerManager,
      HasToShowHighlight hasToShowHighlight,
      PersistHighlightWhenClosed persistHighlightWhenClosed,
      HighlightViewDataSource highlightViewDataSource,
      LoadPartnerFromDatabase loadPartnerFromDatabase,
      LoadConversationFromDatabase loadConversationFromDatabase,
      ConversationRequestPublisher conversationRequestPublisher) {
    if (executionContext == null) {
      throw new NullPointerException("Null executionContext");
    }
    this.executionContext = executionContext;
    if (compositeDisposable == null) {
      throw new NullPointerException("Null compositeDisposable");
    }
    this.compositeDisposable = compositeDisposable;
    if (ui == null) {
      throw new NullPointerException("Null ui");
    }
    this.ui = ui;
    if (getConfiguration == null) {
      throw new NullPointerException("Null getConfiguration");
    }
    this.getConfiguration = getConfiguration;
    if (listAttachmentMapper == null) {
      throw new NullPointerException("Null listAttachmentMapper");
    }
    this.listAttachmentMapper = listAttachmentMapper;
    if (permissionResolver == null) {
      throw new NullPointerException("Null permissionResolver");
    }
    this.permissionResolver = permissionResolver;
    if (attachmentProviders == null) {
      throw new NullPointerException("Null attachmentProviders");
    }
    // The list reference is kept as passed, not copied, so later changes made through the caller's
    // reference show here and change the results of equals and hashCode.
    this.attachmentProviders = attachmentProviders;
    if (validateAttachments == null) {
      throw new NullPointerException("Null validateAttachments");
    }
    this.validateAttachments = validateAttachments;
    if (errorResolver == null) {
      throw new NullPointerException("Null errorResolver");
    }
    this.errorResolver = errorResolver;
    // A primitive boolean cannot be null, so it is the only component with no check.
    this.isActiveSendMessageAttachments = isActiveSendMessageAttachments;
    if (attachmentTypes == null) {
      throw new NullPointerException("Null attachmentTypes");
    }
    this.attachmentTypes = attachmentTypes;
    if (filteredProviders == null) {
      throw new NullPointerException("Null filteredProviders");
    }
    this.filteredProviders = filteredProviders;
    if (isNetworkAvailable == null) {
      throw new NullPointerException("Null isNetworkAvailable");
    }
    this.isNetworkAvailable = isNetworkAvailable;
    if (trackerManager == null) {
      throw new NullPointerException("Null trackerManager");
    }
    this.trackerManager = trackerManager;
    if (hasToShowHighlight == null) {
      throw new NullPointerException("Null hasToShowHighlight");
    }
    this.hasToShowHighlight = hasToShowHighlight;
    if (persistHighlightWhenClosed == null) {
      throw new NullPointerException("Null persistHighlightWhenClosed");
    }
    this.persistHighlightWhenClosed = persistHighlightWhenClosed;
    if (highlightViewDataSource == null) {
      throw new NullPointerException("Null highlightViewDataSource");
    }
    this.highlightViewDataSource = highlightViewDataSource;
    if (loadPartnerFromDatabase == null) {
      throw new NullPointerException("Null loadPartnerFromDatabase");
    }
    this.loadPartnerFromDatabase = loadPartnerFromDatabase;
    if (loadConversationFromDatabase == null) {
      throw new NullPointerException("Null loadConversationFromDatabase");
    }
    this.loadConversationFromDatabase = loadConversationFromDatabase;
    if (conversationRequestPublisher == null) {
      throw new NullPointerException("Null conversationRequestPublisher");
    }
    this.conversationRequestPublisher = conversationRequestPublisher;
  }

  /**
   * Each accessor returns its field unchanged. The three lifecycle accessors and
   * conversationRequestPublisher are public; the others are package-private, so only code in this
   * package can call them.
   */
  @Override
  @NonNull
  public ExecutionContext executionContext() {
    return executionContext;
  }

  @Override
  @NonNull
  public CompositeDisposable compositeDisposable() {
    return compositeDisposable;
  }

  @Override
  @NonNull
  public ReplyBarPresenter.Ui ui() {
    return ui;
  }

  @NonNull
  @Override
  GetConfiguration getConfiguration() {
    return getConfiguration;
  }

  @NonNull
  @Override
  ListAttachmentMapper listAttachmentMapper() {
    return listAttachmentMapper;
  }

  @NonNull
  @Override
  PermissionResolver permissionResolver() {
    return permissionResolver;
  }

  @NonNull
  @Override
  List<AttachmentProvider> attachmentProviders() {
    return attachmentProviders;
  }

  @NonNull
  @Override
  ValidateAttachments validateAttachments() {
    return validateAttachments;
  }

  @NonNull
  @Override
  ErrorResolver<ReplyBarPresenter.Ui> errorResolver() {
    return errorResolver;
  }

  @Override
  boolean isActiveSendMessageAttachments() {
    return isActiveSendMessageAttachments;
  }

  @NonNull
  @Override
  List<Integer> attachmentTypes() {
    return attachmentTypes;
  }

  @NonNull
  @Override
  List<AttachmentProvider> filteredProviders() {
    return filteredProviders;
  }

  @NonNull
  @Override
  IsNetworkAvailable isNetworkAvailable() {
    return isNetworkAvailable;
  }

  @NonNull
  @Override
  TrackerManager trackerManager() {
    return trackerManager;
  }

  @NonNull
  @Override
  HasToShowHighlight hasToShowHighlight() {
    return hasToShowHighlight;
  }

  @NonNull
  @Override
  PersistHighlightWhenClosed persistHighlightWhenClosed() {
    return persistHighlightWhenClosed;
  }

  @NonNull
  @Override
  HighlightViewDataSource highlightViewDataSource() {
    return highlightViewDataSource;
  }

  @NonNull
  @Override
  LoadPartnerFromDatabase loadPartnerFromDatabase() {
    return loadPartnerFromDatabase;
  }

  @NonNull
  @Override
  LoadConversationFromDatabase loadConversationFromDatabase() {
    return loadConversationFromDatabase;
  }

  @NonNull
  @Override
  public ConversationRequestPublisher conversationRequestPublisher() {
    return conversationRequestPublisher;
  }

  /**
   * Lists every component in declaration order, each through its own toString. No field can print
   * as "null" here, because the constructor has already rejected nulls. The label is
   * ReplyBarPresenter, not the name of this concrete class.
   */
  @Override
  public String toString() {
    return "ReplyBarPresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "ui=" + ui + ", "
        + "getConfiguration=" + getConfiguration + ", "
        + "listAttachmentMapper=" + listAttachmentMapper + ", "
        + "permissionResolver=" + permissionResolver + ", "
        + "attachmentProviders=" + attachmentProviders + ", "
        + "validateAttachments=" + validateAttachments + ", "
        + "errorResolver=" + errorResolver + ", "
        + "isActiveSendMessageAttachments=" + isActiveSendMessageAttachments + ", "
        + "attachmentTypes=" + attachmentTypes + ", "
        + "filteredProviders=" + filteredProviders + ", "
        + "isNetworkAvailable=" + isNetworkAvailable + ", "
        + "trackerManager=" + trackerManager + ", "
        + "hasToShowHighlight=" + hasToShowHighlight + ", "
        + "persistHighlightWhenClosed=" + persistHighlightWhenClosed + ", "
        + "highlightViewDataSource=" + highlightViewDataSource + ", "
        + "loadPartnerFromDatabase=" + loadPartnerFromDatabase + ", "
        + "loadConversationFromDatabase=" + loadConversationFromDatabase + ", "
        + "conversationRequestPublisher=" + conversationRequestPublisher
        + "}";
  }

  /**
   * Returns true at once for the same instance. Otherwise it accepts any ReplyBarPresenter and
   * reads the other side through its accessors, so an instance of a different subclass with equal
   * components also compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReplyBarPresenter) {
      ReplyBarPresenter that = (ReplyBarPresenter) o;
      // Each reference component is compared with its own equals, so whether two presenters match
      // depends on how those collaborators define equality. The && chain stops at the first
      // component that differs.
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.getConfiguration.equals(that.getConfiguration()))
           && (this.listAttachmentMapper.equals(that.listAttachmentMapper()))
           && (this.permissionResolver.equals(that.permissionResolver()))
           && (this.attachmentProviders.equals(that.attachmentProviders()))
           && (this.validateAttachments.equals(that.validateAttachments()))
           && (this.errorResolver.equals(that.errorResolver()))
           && (this.isActiveSendMessageAttachments == that.isActiveSendMessageAttachments())
           && (this.attachmentTypes.equals(that.attachmentTypes()))
           && (this.filteredProviders.equals(that.filteredProviders()))
           && (this.isNetworkAvailable.equals(that.isNetworkAvailable()))
           && (this.trackerManager.equals(that.trackerManager()))
           && (this.hasToShowHighlight.equals(that.hasToShowHighlight()))
           && (this.persistHighlightWhenClosed.equals(that.persistHighlightWhenClosed()))
           && (this.highlightViewDataSource.equals(that.highlightViewDataSource()))
           && (this.loadPartnerFromDatabase.equals(that.loadPartnerFromDatabase()))
           && (this.loadConversationFromDatabase.equals(that.loadConversationFromDatabase()))
           && (this.conversationRequestPublisher.equals(that.conversationRequestPublisher()));
    }
    return false;
  }

  /**
   * Mixes the same components that equals compares, in the same order, so equal presenters always
   * give equal hash codes.
   */
  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in the next component's
    // hash. With an executionContext hash of 5, the first round gives 1 * 1000003 = 1000003, then
    // 1000003 ^ 5 = 1000006. Later rounds overflow int and wrap around, which is harmless because
    // only consistency matters.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.executionContext.hashCode();
    h$ *= 1000003;
    h$ ^= this.compositeDisposable.hashCode();
    h$ *= 1000003;
    h$ ^= this.ui.hashCode();
    h$ *= 1000003;
    h$ ^= this.getConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= this.listAttachmentMapper.hashCode();
    h$ *= 1000003;
    h$ ^= this.permissionResolver.hashCode();
    h$ *= 1000003;
    h$ ^= this.attachmentProviders.hashCode();
    h$ *= 1000003;
    h$ ^= this.validateAttachments.hashCode();
    h$ *= 1000003;
    h$ ^= this.errorResolver.hashCode();
    h$ *= 1000003;
    // Maps true to 1231 and false to 1237, the same values Boolean.hashCode uses.
    h$ ^= isActiveSendMessageAttachments ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.attachmentTypes.hashCode();
    h$ *= 1000003;
    h$ ^= this.filteredProviders.hashCode();
    h$ *= 1000003;
    h$ ^= this.isNetworkAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= this.trackerManager.hashCode();
    h$ *= 1000003;
    h$ ^= this.hasToShowHighlight.hashCode();
    h$ *= 1000003;
    h$ ^= this.persistHighlightWhenClosed.hashCode();
    h$ *= 1000003;
    h$ ^= this.highlightViewDataSource.hashCode();
    h$ *= 1000003;
    h$ ^= this.loadPartnerFromDatabase.hashCode();
    h$ *= 1000003;
    h$ ^= this.loadConversationFromDatabase.hashCode();
    h$ *= 1000003;
    // The last component is XORed in without a further multiply, and the result is returned as is.
    h$ ^= this.conversationRequestPublisher.hashCode();
    return h$;
  }

}
