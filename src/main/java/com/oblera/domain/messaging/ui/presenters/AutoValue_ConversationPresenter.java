/*
 * Holds one fixed set of 38 collaborators and options for a conversation presenter, as the
 * concrete subclass of ConversationPresenter whose abstract accessors simply return stored fields.
 * Values go into the nested Builder first. Its setters reject null for the 35 required properties
 * as soon as they are called, and autoBuild then checks that each required property was set before
 * it calls the private constructor. Once built, the instance never changes its references. equals,
 * hashCode and toString all walk the same 38 values in declaration order, so two instances holding
 * equal collaborators count as equal.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.actions.HasIntegrationsOngoing;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.actions.LoadMessageFromDatabase;
import com.oblera.domain.messaging.actions.MarkConversationAsRead;
import com.oblera.domain.messaging.actions.MarkMessageAsRead;
import com.oblera.domain.messaging.actions.UpdateConversationRequest;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.ui.actions.ConversationToolbarMenuProvider;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.ui.actions.SendIdleMessages;
import com.oblera.domain.messaging.ui.actions.ValidateAttachments;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.DeleteConversation;
import com.oblera.domain.messaging.usecases.GetItemInfo;
import com.oblera.domain.messaging.usecases.GetMessages;
import com.oblera.domain.messaging.usecases.GetNewMessages;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents;
import com.oblera.domain.messaging.usecases.SendMessage;
import com.oblera.domain.messaging.usecases.SendRtmEvent;
import com.oblera.domain.messaging.utils.FileOpener;
import com.oblera.domain.messaging.utils.FunctionIdlingResource;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

/**
 * Value holder for the presenter's dependencies. Every field is final and assigned once in the
 * constructor, and no method here reassigns any of them. Behaviour beyond returning these values
 * lives in ConversationPresenter, which reads them back through the overridden accessors.
 */
final class AutoValue_ConversationPresenter extends ConversationPresenter {

  /**
   * Required. It is compared, hashed and printed like every other collaborator, so its own equals
   * decides whether two presenters match.
   */
  private final ExecutionContext executionContext;

  /**
   * Required. Shared by reference with whoever passed it to the builder, so disposables added or
   * cleared elsewhere are visible through this presenter too.
   */
  private final CompositeDisposable compositeDisposable;

  /**
   * Required. The map object passed to the builder is kept as is, not copied, so later puts or
   * removals on that map show up here and change equals and hashCode results.
   */
  private final Map<String, BasePresenter> boundedPresenters;

  private final BlockingUseCase blockingUseCase;

  private final DeleteConversation deleteConversation;

  private final CountUnreadMessages countUnreadMessages;

  private final NotificationHandlerPool notificationHandlerPool;

  /**
   * Optional and may be null. equals, hashCode and toString handle the null case explicitly.
   */
  private final String subject;

  private final SendRtmEvent sendEvent;

  private final SendMessage sendMessage;

  private final FileOpener fileOpener;

  /**
   * Optional and may be null, like subject and extraTrackingData; these three are the only fields
   * the builder lets through unset.
   */
  private final CreateConversationData createConversationData;

  private final ConversationHeaderProvider conversationHeaderProvider;

  private final GenerateMessage generateMessage;

  /**
   * Required. The list passed in is stored by reference, so its contents and their order take part
   * in equals and hashCode as they stand at comparison time.
   */
  private final List<AttachmentProvider> attachmentProviders;

  private final ValidateAttachments validateAttachments;

  /**
   * Optional and may be null. A null value contributes 0 to hashCode and prints as "null" in
   * toString.
   */
  private final String extraTrackingData;

  /**
   * Required. Its type parameter ties it to this presenter's Ui type, the same type held in the ui
   * field.
   */
  private final ErrorResolver<ConversationPresenter.Ui> errorResolver;

  private final GetItemInfo getItemInfo;

  private final TimeProvider timeProvider;

  private final MarkMessageAsRead markMessageAsRead;

  private final MarkConversationAsRead markConversationAsRead;

  private final LoadMessageFromDatabase loadMessagesFromDatabase;

  private final LoadConversationFromDatabase loadConversationFromDatabase;

  private final LoadPartnerFromDatabase loadPartnerFromDatabase;

  private final UpdateConversationRequest updateConversationRequest;

  private final GetMessages getMessages;

  private final GetNewMessages getNewMessages;

  private final GetPreviousMessages getPreviousMessages;

  /**
   * Required. This is one of three accessors exposed as public, together with executionContext and
   * compositeDisposable.
   */
  private final ConversationPresenter.Ui ui;

  private final RegisterToRtmEvents registerToRtmEvents;

  private final HasIntegrationsOngoing hasIntegrationOnGoing;

  private final RtmMessageBus rtmMessageBus;

  private final TrackerManager trackerManager;

  private final SendIdleMessages sendIdleMessages;

  private final ConversationRequestPublisher conversationRequestPublisher;

  private final ConversationToolbarMenuProvider menuProvider;

  /**
   * Required and the last field. Its position matters because equals, hashCode, toString and the
   * constructor all follow this declaration order.
   */
  private final FunctionIdlingResource<ConversationModel> realTimeConversation;

  private AutoValue_ConversationPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      Map<String, BasePresenter> boundedPresenters,
      BlockingUseCase blockingUseCase,
      DeleteConversation deleteConversation,
      CountUnreadMessages countUnreadMessages,
      NotificationHandlerPool notificationHandlerPool,
      @Nullable String subject,
      SendRtmEvent sendEvent,
      SendMessage sendMessage,
      FileOpener fileOpener,
      @Nullable CreateConversationData createConversationData,
      ConversationHeaderProvider conversationHeaderProvider,
      GenerateMessage generateMessage,
      List<AttachmentProvider> attachmentProviders,
      ValidateAttachments validateAttachments,
      @Nullable String extraTrackingData,
      ErrorResolver<ConversationPresenter.Ui> errorResolver,
      GetItemInfo getItemInfo,
      TimeProvider timeProvider,
      MarkMessageAsRead markMessageAsRead,
      MarkConversationAsRead markConversationAsRead,
      LoadMessageFromDatabase loadMessagesFromDatabase,
      LoadConversationFromDatabase loadConversationFromDatabase,
      LoadPartnerFromDatabase loadPartnerFromDatabase,
      UpdateConversationRequest updateConversationRequest,
      GetMessages getMessages,
      GetNewMessages getNewMessages,
      GetPreviousMessages getPreviousMessages,
      ConversationPresenter.Ui ui,
      RegisterToRtmEvents registerToRtmEvents,
      HasIntegrationsOngoing hasIntegrationOnGoing,
      RtmMessageBus rtmMessageBus,
      TrackerManager trackerManager,
      SendIdleMessages sendIdleMessages,
      ConversationRequestPublisher conversationRequestPublisher,
      ConversationToolbarMenuProvider menuProvider,
      FunctionIdlingResource<ConversationModel> realTimeConversation) {
    // Plain reference assignments with no defensive copies. The map and list arguments stay shared
    // with the caller, and no assignment depends on another, so their order only mirrors the
    // declarations.
    this.executionContext = executionContext;
    this.compositeDisposable = compositeDisposable;
    this.boundedPresenters = boundedPresenters;
    this.blockingUseCase = blockingUseCase;
    this.deleteConversation = deleteConversation;
    this.countUnreadMessages = countUnreadMessages;
    this.notificationHandlerPool = notificationHandlerPool;
    this.subject = subject;
    this.sendEvent = sendEvent;
    this.sendMessage = sendMessage;
    this.fileOpener = fileOpener;
    this.createConversationData = createConversationData;
    this.conversationHeaderProvider = conversationHeaderProvider;
    this.generateMessage = generateMessage;
    this.attachmentProviders = attachmentProviders;
    this.validateAttachments = validateAttachments;
    this.extraTrackingData = extraTrackingData;
    this.errorResolver = errorResolver;
    this.getItemInfo = getItemInfo;
    this.timeProvider = timeProvider;
    this.markMessageAsRead = markMessageAsRead;
    this.markConversationAsRead = markConversationAsRead;
    this.loadMessagesFromDatabase = loadMessagesFromDatabase;
    this.loadConversationFromDatabase = loadConversationFromDatabase;
    this.loadPartnerFromDatabase = loadPartnerFromDatabase;
    this.updateConversationRequest = updateConversationRequest;
    this.getMessages = getMessages;
    this.getNewMessages = getNewMessages;
    this.getPreviousMessages = getPreviousMessages;
    this.ui = ui;
    this.registerToRtmEvents = registerToRtmEvents;
    this.hasIntegrationOnGoing = hasIntegrationOnGoing;
    this.rtmMessageBus = rtmMessageBus;
    this.trackerManager = trackerManager;
    this.sendIdleMessages = sendIdleMessages;
    this.conversationRequestPublisher = conversationRequestPublisher;
    this.menuProvider = menuProvider;
    this.realTimeConversation = realTimeConversation;
  }

  /**
   * The public accessors return the stored reference itself, never null, because the builder
   * refused null for this property.
   */
  @NonNull
  @Override
  public ExecutionContext executionContext() {
    return executionContext;
  }

  @NonNull
  @Override
  public CompositeDisposable compositeDisposable() {
    return compositeDisposable;
  }

  /**
   * Returns the same map instance the builder received. A caller that modifies it changes this
   * presenter's state and its hash.
   */
  @NonNull
  @Override
  Map<String, BasePresenter> boundedPresenters() {
    return boundedPresenters;
  }

  @NonNull
  @Override
  BlockingUseCase blockingUseCase() {
    return blockingUseCase;
  }

  @NonNull
  @Override
  DeleteConversation deleteConversation() {
    return deleteConversation;
  }

  @NonNull
  @Override
  CountUnreadMessages countUnreadMessages() {
    return countUnreadMessages;
  }

  @NonNull
  @Override
  NotificationHandlerPool notificationHandlerPool() {
    return notificationHandlerPool;
  }

  /**
   * May return null when the builder's subject was never set or was set to null; callers must
   * check before dereferencing.
   */
  @Nullable
  @Override
  String subject() {
    return subject;
  }

  @NonNull
  @Override
  SendRtmEvent sendEvent() {
    return sendEvent;
  }

  @NonNull
  @Override
  SendMessage sendMessage() {
    return sendMessage;
  }

  @NonNull
  @Override
  FileOpener fileOpener() {
    return fileOpener;
  }

  @Nullable
  @Override
  CreateConversationData createConversationData() {
    return createConversationData;
  }

  @NonNull
  @Override
  ConversationHeaderProvider conversationHeaderProvider() {
    return conversationHeaderProvider;
  }

  @NonNull
  @Override
  GenerateMessage generateMessage() {
    return generateMessage;
  }

  /**
   * Returns the stored list itself, so any mutation through the returned reference affects this
   * instance.
   */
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

  /**
   * May return null; the builder accepts null here without complaint.
   */
  @Nullable
  @Override
  String extraTrackingData() {
    return extraTrackingData;
  }

  @NonNull
  @Override
  ErrorResolver<ConversationPresenter.Ui> errorResolver() {
    return errorResolver;
  }

  @NonNull
  @Override
  GetItemInfo getItemInfo() {
    return getItemInfo;
  }

  @NonNull
  @Override
  TimeProvider timeProvider() {
    return timeProvider;
  }

  @NonNull
  @Override
  MarkMessageAsRead markMessageAsRead() {
    return markMessageAsRead;
  }

  @NonNull
  @Override
  MarkConversationAsRead markConversationAsRead() {
    return markConversationAsRead;
  }

  @NonNull
  @Override
  LoadMessageFromDatabase loadMessagesFromDatabase() {
    return loadMessagesFromDatabase;
  }

  @NonNull
  @Override
  LoadConversationFromDatabase loadConversationFromDatabase() {
    return loadConversationFromDatabase;
  }

  @NonNull
  @Override
  LoadPartnerFromDatabase loadPartnerFromDatabase() {
    return loadPartnerFromDatabase;
  }

  @NonNull
  @Override
  UpdateConversationRequest updateConversationRequest() {
    return updateConversationRequest;
  }

  @NonNull
  @Override
  GetMessages getMessages() {
    return getMessages;
  }

  @NonNull
  @Override
  GetNewMessages getNewMessages() {
    return getNewMessages;
  }

  @NonNull
  @Override
  GetPreviousMessages getPreviousMessages() {
    return getPreviousMessages;
  }

  /**
   * Public like executionContext and compositeDisposable, while the other accessors are
   * package-private and reachable only from this package.
   */
  @NonNull
  @Override
  public ConversationPresenter.Ui ui() {
    return ui;
  }

  @NonNull
  @Override
  RegisterToRtmEvents registerToRtmEvents() {
    return registerToRtmEvents;
  }

  @NonNull
  @Override
  HasIntegrationsOngoing hasIntegrationOnGoing() {
    return hasIntegrationOnGoing;
  }

  @NonNull
  @Override
  RtmMessageBus rtmMessageBus() {
    return rtmMessageBus;
  }

  @NonNull
  @Override
  TrackerManager trackerManager() {
    return trackerManager;
  }

  @NonNull
  @Override
  SendIdleMessages sendIdleMessages() {
    return sendIdleMessages;
  }

  @NonNull
  @Override
  ConversationRequestPublisher conversationRequestPublisher() {
    return conversationRequestPublisher;
  }

  @NonNull
  @Override
  ConversationToolbarMenuProvider menuProvider() {
    return menuProvider;
  }

  @NonNull
  @Override
  FunctionIdlingResource<ConversationModel> realTimeConversation() {
    return realTimeConversation;
  }

  /**
   * Builds one line listing all 38 properties in declaration order as name=value pairs, separated
   * by ", ". It calls each collaborator's own toString, so the output is only as informative as
   * theirs. The three optional properties print as "null" when absent instead of throwing.
   */
  @Override
  public String toString() {
    return "ConversationPresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "boundedPresenters=" + boundedPresenters + ", "
        + "blockingUseCase=" + blockingUseCase + ", "
        + "deleteConversation=" + deleteConversation + ", "
        + "countUnreadMessages=" + countUnreadMessages + ", "
        + "notificationHandlerPool=" + notificationHandlerPool + ", "
        + "subject=" + subject + ", "
        + "sendEvent=" + sendEvent + ", "
        + "sendMessage=" + sendMessage + ", "
        + "fileOpener=" + fileOpener + ", "
        + "createConversationData=" + createConversationData + ", "
        + "conversationHeaderProvider=" + conversationHeaderProvider + ", "
        + "generateMessage=" + generateMessage + ", "
        + "attachmentProviders=" + attachmentProviders + ", "
        + "validateAttachments=" + validateAttachments + ", "
        + "extraTrackingData=" + extraTrackingData + ", "
        + "errorResolver=" + errorResolver + ", "
        + "getItemInfo=" + getItemInfo + ", "
        + "timeProvider=" + timeProvider + ", "
        + "markMessageAsRead=" + markMessageAsRead + ", "
        + "markConversationAsRead=" + markConversationAsRead + ", "
        + "loadMessagesFromDatabase=" + loadMessagesFromDatabase + ", "
        + "loadConversationFromDatabase=" + loadConversationFromDatabase + ", "
        + "loadPartnerFromDatabase=" + loadPartnerFromDatabase + ", "
        + "updateConversationRequest=" + updateConversationRequest + ", "
        + "getMessages=" + getMessages + ", "
        + "getNewMessages=" + getNewMessages + ", "
        + "getPreviousMessages=" + getPreviousMessages + ", "
        + "ui=" + ui + ", "
        + "registerToRtmEvents=" + registerToRtmEvents + ", "
        + "hasIntegrationOnGoing=" + hasIntegrationOnGoing + ", "
        + "rtmMessageBus=" + rtmMessageBus + ", "
        + "trackerManager=" + trackerManager + ", "
        + "sendIdleMessages=" + sendIdleMessages + ", "
        + "conversationRequestPublisher=" + conversationRequestPublisher + ", "
        + "menuProvider=" + menuProvider + ", "
        + "realTimeConversation=" + realTimeConversation
        + "}";
  }

  /**
   * Equality is by value over all 38 properties, not by identity. The test accepts any
   * ConversationPresenter, not only this class, and reads the other side through its accessors.
   * The 35 required fields are dereferenced directly because the builder guarantees they are
   * non-null here. The three optional ones use a null-aware test, so a null subject matches only
   * another null subject.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: comparing an instance with itself returns true without touching any
    // collaborator's equals.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to false rather than throwing.
    if (o instanceof ConversationPresenter) {
      ConversationPresenter that = (ConversationPresenter) o;
      // The && chain stops at the first mismatching property. For example, two presenters that
      // differ only in subject, one null and one holding a string, pass the first seven checks and
      // then fail at the subject test. Each comparison delegates to the collaborator's equals,
      // which for most of them is likely reference equality unless those classes override it.
      return (this.executionContext.equals(that.executionContext()))
          && (this.compositeDisposable.equals(that.compositeDisposable()))
          && (this.boundedPresenters.equals(that.boundedPresenters()))
          && (this.blockingUseCase.equals(that.blockingUseCase()))
          && (this.deleteConversation.equals(that.deleteConversation()))
          && (this.countUnreadMessages.equals(that.countUnreadMessages()))
          && (this.notificationHandlerPool.equals(that.notificationHandlerPool()))
          && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
          && (this.sendEvent.equals(that.sendEvent()))
          && (this.sendMessage.equals(that.sendMessage()))
          && (this.fileOpener.equals(that.fileOpener()))
          && ((this.createConversationData == null) ? (that.createConversationData() == null) : this.createConversationData.equals(that.createConversationData()))
          && (this.conversationHeaderProvider.equals(that.conversationHeaderProvider()))
          && (this.generateMessage.equals(that.generateMessage()))
          && (this.attachmentProviders.equals(that.attachmentProviders()))
          && (this.validateAttachments.equals(that.validateAttachments()))
          && ((this.extraTrackingData == null) ? (that.extraTrackingData() == null) : this.extraTrackingData.equals(that.extraTrackingData()))
          && (this.errorResolver.equals(that.errorResolver()))
          && (this.getItemInfo.equals(that.getItemInfo()))
          && (this.timeProvider.equals(that.timeProvider()))
          && (this.markMessageAsRead.equals(that.markMessageAsRead()))
          && (this.markConversationAsRead.equals(that.markConversationAsRead()))
          && (this.loadMessagesFromDatabase.equals(that.loadMessagesFromDatabase()))
          && (this.loadConversationFromDatabase.equals(that.loadConversationFromDatabase()))
          && (this.loadPartnerFromDatabase.equals(that.loadPartnerFromDatabase()))
          && (this.updateConversationRequest.equals(that.updateConversationRequest()))
          && (this.getMessages.equals(that.getMessages()))
          && (this.getNewMessages.equals(that.getNewMessages()))
          && (this.getPreviousMessages.equals(that.getPreviousMessages()))
          && (this.ui.equals(that.ui()))
          && (this.registerToRtmEvents.equals(that.registerToRtmEvents()))
          && (this.hasIntegrationOnGoing.equals(that.hasIntegrationOnGoing()))
          && (this.rtmMessageBus.equals(that.rtmMessageBus()))
          && (this.trackerManager.equals(that.trackerManager()))
          && (this.sendIdleMessages.equals(that.sendIdleMessages()))
          && (this.conversationRequestPublisher.equals(that.conversationRequestPublisher()))
          && (this.menuProvider.equals(that.menuProvider()))
          && (this.realTimeConversation.equals(that.realTimeConversation()));
    }
    // Any object that is not a ConversationPresenter is unequal, whatever fields it happens to
    // have.
    return false;
  }

  /**
   * Mixes all 38 property hashes in the same order equals compares them, so equal instances always
   * produce equal hashes. Each step multiplies the running value by 1000003 and then XORs in the
   * next hash, with int overflow wrapping as Java defines. The order therefore matters: starting
   * from h = 1, the first step gives 1000003 and then 1000003 ^ executionContext.hashCode(), and
   * that result is multiplied again before the next field. Swapping two fields' values would in
   * general change the result.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.executionContext.hashCode();
    h *= 1000003;
    h ^= this.compositeDisposable.hashCode();
    h *= 1000003;
    h ^= this.boundedPresenters.hashCode();
    h *= 1000003;
    h ^= this.blockingUseCase.hashCode();
    h *= 1000003;
    h ^= this.deleteConversation.hashCode();
    h *= 1000003;
    h ^= this.countUnreadMessages.hashCode();
    h *= 1000003;
    h ^= this.notificationHandlerPool.hashCode();
    h *= 1000003;
    // A null subject contributes 0, but the multiplication before it still runs, so an absent
    // subject still shifts the fields that follow.
    h ^= (subject == null) ? 0 : this.subject.hashCode();
    h *= 1000003;
    h ^= this.sendEvent.hashCode();
    h *= 1000003;
    h ^= this.sendMessage.hashCode();
    h *= 1000003;
    h ^= this.fileOpener.hashCode();
    h *= 1000003;
    // Same null rule as subject: an absent createConversationData adds 0 without skipping its
    // multiplication step.
    h ^= (createConversationData == null) ? 0 : this.createConversationData.hashCode();
    h *= 1000003;
    h ^= this.conversationHeaderProvider.hashCode();
    h *= 1000003;
    h ^= this.generateMessage.hashCode();
    h *= 1000003;
    h ^= this.attachmentProviders.hashCode();
    h *= 1000003;
    h ^= this.validateAttachments.hashCode();
    h *= 1000003;
    // extraTrackingData is the third and last optional property hashed with a null check; every
    // later field is required and hashed directly.
    h ^= (extraTrackingData == null) ? 0 : this.extraTrackingData.hashCode();
    h *= 1000003;
    h ^= this.errorResolver.hashCode();
    h *= 1000003;
    h ^= this.getItemInfo.hashCode();
    h *= 1000003;
    h ^= this.timeProvider.hashCode();
    h *= 1000003;
    h ^= this.markMessageAsRead.hashCode();
    h *= 1000003;
    h ^= this.markConversationAsRead.hashCode();
    h *= 1000003;
    h ^= this.loadMessagesFromDatabase.hashCode();
    h *= 1000003;
    h ^= this.loadConversationFromDatabase.hashCode();
    h *= 1000003;
    h ^= this.loadPartnerFromDatabase.hashCode();
    h *= 1000003;
    h ^= this.updateConversationRequest.hashCode();
    h *= 1000003;
    h ^= this.getMessages.hashCode();
    h *= 1000003;
    h ^= this.getNewMessages.hashCode();
    h *= 1000003;
    h ^= this.getPreviousMessages.hashCode();
    h *= 1000003;
    h ^= this.ui.hashCode();
    h *= 1000003;
    h ^= this.registerToRtmEvents.hashCode();
    h *= 1000003;
    h ^= this.hasIntegrationOnGoing.hashCode();
    h *= 1000003;
    h ^= this.rtmMessageBus.hashCode();
    h *= 1000003;
    h ^= this.trackerManager.hashCode();
    h *= 1000003;
    h ^= this.sendIdleMessages.hashCode();
    h *= 1000003;
    h ^= this.conversationRequestPublisher.hashCode();
    h *= 1000003;
    h ^= this.menuProvider.hashCode();
    h *= 1000003;
    h ^= this.realTimeConversation.hashCode();
    // The result depends on the collaborators' hashCode values at call time. Because the map and
    // list are shared by reference, mutating them after building changes this value, which affects
    // any hash-based collection holding the presenter.
    return h;
  }

  /**
   * Mutable accumulator for the presenter's properties. All fields start null. Each required
   * setter throws NullPointerException at once on null, while the three optional setters accept
   * null. autoBuild then reports, in one exception, every required property that was never set.
   * The builder is not cleared after building, so it can build again, and later setter calls do
   * not reach an already built instance.
   */
  static final class Builder extends ConversationPresenter.Builder {
    private ExecutionContext executionContext;
    private CompositeDisposable compositeDisposable;
    private Map<String, BasePresenter> boundedPresenters;
    private BlockingUseCase blockingUseCase;
    private DeleteConversation deleteConversation;
    private CountUnreadMessages countUnreadMessages;
    private NotificationHandlerPool notificationHandlerPool;
    private String subject;
    private SendRtmEvent sendEvent;
    private SendMessage sendMessage;
    private FileOpener fileOpener;
    private CreateConversationData createConversationData;
    private ConversationHeaderProvider conversationHeaderProvider;
    private GenerateMessage generateMessage;
    private List<AttachmentProvider> attachmentProviders;
    private ValidateAttachments validateAttachments;
    private String extraTrackingData;
    private ErrorResolver<ConversationPresenter.Ui> errorResolver;
    private GetItemInfo getItemInfo;
    private TimeProvider timeProvider;
    private MarkMessageAsRead markMessageAsRead;
    private MarkConversationAsRead markConversationAsRead;
    private LoadMessageFromDatabase loadMessagesFromDatabase;
    private LoadConversationFromDatabase loadConversationFromDatabase;
    private LoadPartnerFromDatabase loadPartnerFromDatabase;
    private UpdateConversationRequest updateConversationRequest;
    private GetMessages getMessages;
    private GetNewMessages getNewMessages;
    private GetPreviousMessages getPreviousMessages;
    private ConversationPresenter.Ui ui;
    private RegisterToRtmEvents registerToRtmEvents;
    private HasIntegrationsOngoing hasIntegrationOnGoing;
    private RtmMessageBus rtmMessageBus;
    private TrackerManager trackerManager;
    private SendIdleMessages sendIdleMessages;
    private ConversationRequestPublisher conversationRequestPublisher;
    private ConversationToolbarMenuProvider menuProvider;
    private FunctionIdlingResource<ConversationModel> realTimeConversation;
    /**
     * Package-private, so builders of this type are created only from code in this package.
     */
    Builder() {
    }
    /**
     * Throws NullPointerException with the property name right at the call site rather than
     * deferring to autoBuild. It returns the builder for chaining, and a second call simply
     * overwrites the earlier value.
     */
    @Override
    public ConversationPresenter.Builder executionContext(ExecutionContext executionContext) {
      if (executionContext == null) {
        throw new NullPointerException("Null executionContext");
      }
      this.executionContext = executionContext;
      return this;
    }
    /**
     * Unlike most setters this one is package-private, so only code in this package can supply the
     * CompositeDisposable; it still rejects null.
     */
    @Override
    ConversationPresenter.Builder compositeDisposable(CompositeDisposable compositeDisposable) {
      if (compositeDisposable == null) {
        throw new NullPointerException("Null compositeDisposable");
      }
      this.compositeDisposable = compositeDisposable;
      return this;
    }
    /**
     * Stores the caller's map reference without copying, so the built presenter and the caller
     * share one map.
     */
    @Override
    public ConversationPresenter.Builder boundedPresenters(Map<String, BasePresenter> boundedPresenters) {
      if (boundedPresenters == null) {
        throw new NullPointerException("Null boundedPresenters");
      }
      this.boundedPresenters = boundedPresenters;
      return this;
    }
    @Override
    public ConversationPresenter.Builder blockingUseCase(BlockingUseCase blockingUseCase) {
      if (blockingUseCase == null) {
        throw new NullPointerException("Null blockingUseCase");
      }
      this.blockingUseCase = blockingUseCase;
      return this;
    }
    @Override
    public ConversationPresenter.Builder deleteConversation(DeleteConversation deleteConversation) {
      if (deleteConversation == null) {
        throw new NullPointerException("Null deleteConversation");
      }
      this.deleteConversation = deleteConversation;
      return this;
    }
    @Override
    public ConversationPresenter.Builder countUnreadMessages(CountUnreadMessages countUnreadMessages) {
      if (countUnreadMessages == null) {
        throw new NullPointerException("Null countUnreadMessages");
      }
      this.countUnreadMessages = countUnreadMessages;
      return this;
    }
    @Override
    public ConversationPresenter.Builder notificationHandlerPool(NotificationHandlerPool notificationHandlerPool) {
      if (notificationHandlerPool == null) {
        throw new NullPointerException("Null notificationHandlerPool");
      }
      this.notificationHandlerPool = notificationHandlerPool;
      return this;
    }
    /**
     * Accepts null, so calling it with null clears a subject set earlier; autoBuild does not
     * require it.
     */
    @Override
    public ConversationPresenter.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public ConversationPresenter.Builder sendEvent(SendRtmEvent sendEvent) {
      if (sendEvent == null) {
        throw new NullPointerException("Null sendEvent");
      }
      this.sendEvent = sendEvent;
      return this;
    }
    @Override
    public ConversationPresenter.Builder sendMessage(SendMessage sendMessage) {
      if (sendMessage == null) {
        throw new NullPointerException("Null sendMessage");
      }
      this.sendMessage = sendMessage;
      return this;
    }
    @Override
    public ConversationPresenter.Builder fileOpener(FileOpener fileOpener) {
      if (fileOpener == null) {
        throw new NullPointerException("Null fileOpener");
      }
      this.fileOpener = fileOpener;
      return this;
    }
    /**
     * Optional: null is stored as is and simply passed on to the presenter.
     */
    @Override
    public ConversationPresenter.Builder createConversationData(@Nullable CreateConversationData createConversationData) {
      this.createConversationData = createConversationData;
      return this;
    }
    /**
     * The only property this builder can read back. It returns the pending value, or null if it
     * was never set or was set to null, so code working with the builder can inspect it before
     * autoBuild runs.
     */
    @Override
    @Nullable CreateConversationData createConversationData() {
      return createConversationData;
    }
    @Override
    public ConversationPresenter.Builder conversationHeaderProvider(ConversationHeaderProvider conversationHeaderProvider) {
      if (conversationHeaderProvider == null) {
        throw new NullPointerException("Null conversationHeaderProvider");
      }
      this.conversationHeaderProvider = conversationHeaderProvider;
      return this;
    }
    @Override
    public ConversationPresenter.Builder generateMessage(GenerateMessage generateMessage) {
      if (generateMessage == null) {
        throw new NullPointerException("Null generateMessage");
      }
      this.generateMessage = generateMessage;
      return this;
    }
    /**
     * The list reference is kept as given. An empty list is accepted, since only null is rejected.
     */
    @Override
    public ConversationPresenter.Builder attachmentProviders(List<AttachmentProvider> attachmentProviders) {
      if (attachmentProviders == null) {
        throw new NullPointerException("Null attachmentProviders");
      }
      this.attachmentProviders = attachmentProviders;
      return this;
    }
    @Override
    public ConversationPresenter.Builder validateAttachments(ValidateAttachments validateAttachments) {
      if (validateAttachments == null) {
        throw new NullPointerException("Null validateAttachments");
      }
      this.validateAttachments = validateAttachments;
      return this;
    }
    /**
     * Optional like subject; null passes straight through to the built presenter.
     */
    @Override
    public ConversationPresenter.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public ConversationPresenter.Builder errorResolver(ErrorResolver<ConversationPresenter.Ui> errorResolver) {
      if (errorResolver == null) {
        throw new NullPointerException("Null errorResolver");
      }
      this.errorResolver = errorResolver;
      return this;
    }
    @Override
    public ConversationPresenter.Builder getItemInfo(GetItemInfo getItemInfo) {
      if (getItemInfo == null) {
        throw new NullPointerException("Null getItemInfo");
      }
      this.getItemInfo = getItemInfo;
      return this;
    }
    @Override
    public ConversationPresenter.Builder timeProvider(TimeProvider timeProvider) {
      if (timeProvider == null) {
        throw new NullPointerException("Null timeProvider");
      }
      this.timeProvider = timeProvider;
      return this;
    }
    @Override
    public ConversationPresenter.Builder markMessageAsRead(MarkMessageAsRead markMessageAsRead) {
      if (markMessageAsRead == null) {
        throw new NullPointerException("Null markMessageAsRead");
      }
      this.markMessageAsRead = markMessageAsRead;
      return this;
    }
    @Override
    public ConversationPresenter.Builder markConversationAsRead(MarkConversationAsRead markConversationAsRead) {
      if (markConversationAsRead == null) {
        throw new NullPointerException("Null markConversationAsRead");
      }
      this.markConversationAsRead = markConversationAsRead;
      return this;
    }
    @Override
    public ConversationPresenter.Builder loadMessagesFromDatabase(LoadMessageFromDatabase loadMessagesFromDatabase) {
      if (loadMessagesFromDatabase == null) {
        throw new NullPointerException("Null loadMessagesFromDatabase");
      }
      this.loadMessagesFromDatabase = loadMessagesFromDatabase;
      return this;
    }
    @Override
    public ConversationPresenter.Builder loadConversationFromDatabase(LoadConversationFromDatabase loadConversationFromDatabase) {
      if (loadConversationFromDatabase == null) {
        throw new NullPointerException("Null loadConversationFromDatabase");
      }
      this.loadConversationFromDatabase = loadConversationFromDatabase;
      return this;
    }
    @Override
    public ConversationPresenter.Builder loadPartnerFromDatabase(LoadPartnerFromDatabase loadPartnerFromDatabase) {
      if (loadPartnerFromDatabase == null) {
        throw new NullPointerException("Null loadPartnerFromDatabase");
      }
      this.loadPartnerFromDatabase = loadPartnerFromDatabase;
      return this;
    }
    @Override
    public ConversationPresenter.Builder updateConversationRequest(UpdateConversationRequest updateConversationRequest) {
      if (updateConversationRequest == null) {
        throw new NullPointerException("Null updateConversationRequest");
      }
      this.updateConversationRequest = updateConversationRequest;
      return this;
    }
    @Override
    public ConversationPresenter.Builder getMessages(GetMessages getMessages) {
      if (getMessages == null) {
        throw new NullPointerException("Null getMessages");
      }
      this.getMessages = getMessages;
      return this;
    }
    @Override
    public ConversationPresenter.Builder getNewMessages(GetNewMessages getNewMessages) {
      if (getNewMessages == null) {
        throw new NullPointerException("Null getNewMessages");
      }
      this.getNewMessages = getNewMessages;
      return this;
    }
    @Override
    public ConversationPresenter.Builder getPreviousMessages(GetPreviousMessages getPreviousMessages) {
      if (getPreviousMessages == null) {
        throw new NullPointerException("Null getPreviousMessages");
      }
      this.getPreviousMessages = getPreviousMessages;
      return this;
    }
    /**
     * Required; the built presenter's public ui() returns exactly this reference.
     */
    @Override
    public ConversationPresenter.Builder ui(ConversationPresenter.Ui ui) {
      if (ui == null) {
        throw new NullPointerException("Null ui");
      }
      this.ui = ui;
      return this;
    }
    @Override
    public ConversationPresenter.Builder registerToRtmEvents(RegisterToRtmEvents registerToRtmEvents) {
      if (registerToRtmEvents == null) {
        throw new NullPointerException("Null registerToRtmEvents");
      }
      this.registerToRtmEvents = registerToRtmEvents;
      return this;
    }
    @Override
    public ConversationPresenter.Builder hasIntegrationOnGoing(HasIntegrationsOngoing hasIntegrationOnGoing) {
      if (hasIntegrationOnGoing == null) {
        throw new NullPointerException("Null hasIntegrationOnGoing");
      }
      this.hasIntegrationOnGoing = hasIntegrationOnGoing;
      return this;
    }
    @Override
    public ConversationPresenter.Builder rtmMessageBus(RtmMessageBus rtmMessageBus) {
      if (rtmMessageBus == null) {
        throw new NullPointerException("Null rtmMessageBus");
      }
      this.rtmMessageBus = rtmMessageBus;
      return this;
    }
    @Override
    public ConversationPresenter.Builder trackerManager(TrackerManager trackerManager) {
      if (trackerManager == null) {
        throw new NullPointerException("Null trackerManager");
      }
      this.trackerManager = trackerManager;
      return this;
    }
    @Override
    public ConversationPresenter.Builder sendIdleMessages(SendIdleMessages sendIdleMessages) {
      if (sendIdleMessages == null) {
        throw new NullPointerException("Null sendIdleMessages");
      }
      this.sendIdleMessages = sendIdleMessages;
      return this;
    }
    @Override
    public ConversationPresenter.Builder conversationRequestPublisher(ConversationRequestPublisher conversationRequestPublisher) {
      if (conversationRequestPublisher == null) {
        throw new NullPointerException("Null conversationRequestPublisher");
      }
      this.conversationRequestPublisher = conversationRequestPublisher;
      return this;
    }
    @Override
    public ConversationPresenter.Builder menuProvider(ConversationToolbarMenuProvider menuProvider) {
      if (menuProvider == null) {
        throw new NullPointerException("Null menuProvider");
      }
      this.menuProvider = menuProvider;
      return this;
    }
    /**
     * Last required setter, and like the others it fails fast on null.
     */
    @Override
    public ConversationPresenter.Builder realTimeConversation(FunctionIdlingResource<ConversationModel> realTimeConversation) {
      if (realTimeConversation == null) {
        throw new NullPointerException("Null realTimeConversation");
      }
      this.realTimeConversation = realTimeConversation;
      return this;
    }
    /**
     * Checks the 35 required properties in declaration order and collects the name of each unset
     * one, so a single exception lists them all. For example, if only ui and menuProvider were
     * never set, the message reads "Missing required properties: ui menuProvider". subject,
     * createConversationData and extraTrackingData are not checked, because null is valid for
     * them.
     */
    @Override
    ConversationPresenter autoBuild() {
      // Starts empty. Each missing name is appended with a leading space, which separates it from
      // the colon in the message and from the previous name.
      String missing = "";
      if (this.executionContext == null) {
        missing += " executionContext";
      }
      if (this.compositeDisposable == null) {
        missing += " compositeDisposable";
      }
      if (this.boundedPresenters == null) {
        missing += " boundedPresenters";
      }
      if (this.blockingUseCase == null) {
        missing += " blockingUseCase";
      }
      if (this.deleteConversation == null) {
        missing += " deleteConversation";
      }
      if (this.countUnreadMessages == null) {
        missing += " countUnreadMessages";
      }
      if (this.notificationHandlerPool == null) {
        missing += " notificationHandlerPool";
      }
      // subject is skipped between notificationHandlerPool and sendEvent because it is optional.
      if (this.sendEvent == null) {
        missing += " sendEvent";
      }
      if (this.sendMessage == null) {
        missing += " sendMessage";
      }
      if (this.fileOpener == null) {
        missing += " fileOpener";
      }
      // createConversationData is skipped here because it is optional.
      if (this.conversationHeaderProvider == null) {
        missing += " conversationHeaderProvider";
      }
      if (this.generateMessage == null) {
        missing += " generateMessage";
      }
      if (this.attachmentProviders == null) {
        missing += " attachmentProviders";
      }
      if (this.validateAttachments == null) {
        missing += " validateAttachments";
      }
      // extraTrackingData is skipped here because it is optional.
      if (this.errorResolver == null) {
        missing += " errorResolver";
      }
      if (this.getItemInfo == null) {
        missing += " getItemInfo";
      }
      if (this.timeProvider == null) {
        missing += " timeProvider";
      }
      if (this.markMessageAsRead == null) {
        missing += " markMessageAsRead";
      }
      if (this.markConversationAsRead == null) {
        missing += " markConversationAsRead";
      }
      if (this.loadMessagesFromDatabase == null) {
        missing += " loadMessagesFromDatabase";
      }
      if (this.loadConversationFromDatabase == null) {
        missing += " loadConversationFromDatabase";
      }
      if (this.loadPartnerFromDatabase == null) {
        missing += " loadPartnerFromDatabase";
      }
      if (this.updateConversationRequest == null) {
        missing += " updateConversationRequest";
      }
      if (this.getMessages == null) {
        missing += " getMessages";
      }
      if (this.getNewMessages == null) {
        missing += " getNewMessages";
      }
      if (this.getPreviousMessages == null) {
        missing += " getPreviousMessages";
      }
      if (this.ui == null) {
        missing += " ui";
      }
      if (this.registerToRtmEvents == null) {
        missing += " registerToRtmEvents";
      }
      if (this.hasIntegrationOnGoing == null) {
        missing += " hasIntegrationOnGoing";
      }
      if (this.rtmMessageBus == null) {
        missing += " rtmMessageBus";
      }
      if (this.trackerManager == null) {
        missing += " trackerManager";
      }
      if (this.sendIdleMessages == null) {
        missing += " sendIdleMessages";
      }
      if (this.conversationRequestPublisher == null) {
        missing += " conversationRequestPublisher";
      }
      if (this.menuProvider == null) {
        missing += " menuProvider";
      }
      if (this.realTimeConversation == null) {
        missing += " realTimeConversation";
      }
      // Any missing name aborts the build with IllegalStateException before a presenter exists, so
      // a partly filled instance is never created.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes every builder field, optional ones included, in constructor parameter order. The
      // new instance holds its own references, so a setter called on this builder afterwards
      // changes later builds only. Shared objects such as the map and list are still the same
      // objects in both.
      return new AutoValue_ConversationPresenter(
          this.executionContext,
          this.compositeDisposable,
          this.boundedPresenters,
          this.blockingUseCase,
          this.deleteConversation,
          this.countUnreadMessages,
          this.notificationHandlerPool,
          this.subject,
          this.sendEvent,
          this.sendMessage,
          this.fileOpener,
          this.createConversationData,
          this.conversationHeaderProvider,
          this.generateMessage,
          this.attachmentProviders,
          this.validateAttachments,
          this.extraTrackingData,
          this.errorResolver,
          this.getItemInfo,
          this.timeProvider,
          this.markMessageAsRead,
          this.markConversationAsRead,
          this.loadMessagesFromDatabase,
          this.loadConversationFromDatabase,
          this.loadPartnerFromDatabase,
          this.updateConversationRequest,
          this.getMessages,
          this.getNewMessages,
          this.getPreviousMessages,
          this.ui,
          this.registerToRtmEvents,
          this.hasIntegrationOnGoing,
          this.rtmMessageBus,
          this.trackerManager,
          this.sendIdleMessages,
          this.conversationRequestPublisher,
          this.menuProvider,
          this.realTimeConversation);
    }
  }

}
