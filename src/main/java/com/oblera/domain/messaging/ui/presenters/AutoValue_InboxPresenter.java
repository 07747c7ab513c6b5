/*
 * Holds twenty-one collaborator references for InboxPresenter and gives them value semantics. The
 * constructor rejects any null argument and stores each reference in a final field. Because of
 * that check, every accessor can return its field as is and still honour its @NonNull mark.
 * toString, equals and hashCode all walk the same twenty-one fields in declaration order, which
 * keeps the three views of an instance in step. Equality of two instances rests entirely on the
 * equals of the held collaborators, including whatever boundPresenters contains at the time.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.SplitParameters;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.usecases.AddToBulkSelection;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.CheckCacheConversations;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.DeleteBulkSelection;
import com.oblera.domain.messaging.usecases.DeleteConversation;
import com.oblera.domain.messaging.usecases.GetSizeOfBulkSelection;
import com.oblera.domain.messaging.usecases.InboxUseCase;
import com.oblera.domain.messaging.usecases.InitialiseConversationsList;
import com.oblera.domain.messaging.usecases.IsActiveBulkSelection;
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents;
import com.oblera.domain.messaging.usecases.RemoveFromBulkSelection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Final and package-private, with a package-private constructor, so only code in this package can
 * create one and no subclass can change how equality or hashing works.
 */
final class AutoValue_InboxPresenter extends InboxPresenter {

  /**
   * Every field is final and assigned once in the constructor, right after its null check, so an
   * instance never changes which collaborators it points at.
   */
  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final InboxPresenter.Ui ui;
  private final BlockingUseCase blockingUseCase;
  private final InboxUseCase inboxUseCase;
  private final CountUnreadMessages countUnreadMessages;
  private final RegisterToNotificationHandlerPool registerToNotificationHandlerPool;
  /**
   * Typed on the same Ui interface as the ui field above, so the resolver works against that view
   * type.
   */
  private final ErrorResolver<InboxPresenter.Ui> errorResolver;
  private final DeleteConversation deleteConversationUseCase;
  private final DeleteBulkSelection deleteBulkSelection;
  private final AddToBulkSelection addToBulkSelectionUseCase;
  private final GetSizeOfBulkSelection getSizeOfBulkSelection;
  private final SplitParameters splitParameters;
  private final RemoveFromBulkSelection removeFromBulkSelectionUseCase;
  private final IsActiveBulkSelection isActiveBulkSelection;
  /**
   * The list is stored as the caller passed it, not copied. Adding or removing presenters through
   * any other reference to the same list changes what toString prints, what equals compares and
   * what hashCode returns. An instance whose list changes while it sits in a hash-based collection
   * can then no longer be found there.
   */
  private final List<InboxItemPresenter> boundPresenters;
  private final RegisterToRtmEvents registerToRtmEvents;
  private final InitialiseConversationsList initialiseConversationsList;
  private final CheckCacheConversations checkCacheConversations;
  private final RtmMessageBus rtmMessageBus;
  private final TrackerManager trackerManager;

  /**
   * Arguments arrive in the same order as the fields and are checked and assigned one at a time.
   * The first null aborts construction with a NullPointerException naming that parameter. For
   * example, a null ui yields "Null ui" after executionContext and compositeDisposable have
   * already passed. No instance is returned in that case, so a half-filled object never escapes.
   */
  AutoValue_InboxPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      InboxPresenter.Ui ui,
      BlockingUseCase blockingUseCase,
      InboxUseCase inboxUseCase,
      CountUnreadMessages countUnreadMessages,
      RegisterToNotificationHandlerPool registerToNotificationHandlerPool,
      ErrorResolver<InboxPresenter.Ui> errorResolver,
      DeleteConversation deleteConversationUseCase,
      DeleteBulkSelection deleteBulkSelection,
      AddToBulkSelection addToBulkSelectionUseCase,
      GetSizeOfBulkSelection getSizeOfBulkSelection,
      SplitParameters splitParameters,
      RemoveFromBulkSelection removeFromBulkSelectionUseCase,
      IsActiveBulkSelection isActiveBulkSelection,
      List<InboxItemPresenter> boundPresenters,
      RegisterToRtmEvents registerToRtmEvents,
      InitialiseConversationsList initialiseConversationsList,
      CheckCacheConversations checkCacheConversations,
      RtmMessageBus rtmMessageBus,
      TrackerManager trackerManager) {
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
    if (blockingUseCase == null) {
      throw new NullPointerException("Null blockingUseCase");
    }
    this.blockingUseCase = blockingUseCase;
    if (inboxUseCase == null) {
      throw new NullPointerException("Null inboxUseCase");
    }
    this.inboxUseCase = inboxUseCase;
    if (countUnreadMessages == null) {
      throw new NullPointerException("Null countUnreadMessages");
    }
    this.countUnreadMessages = countUnreadMessages;
    if (registerToNotificationHandlerPool == null) {
      throw new NullPointerException("Null registerToNotificationHandlerPool");
    }
    this.registerToNotificationHandlerPool = registerToNotificationHandlerPool;
    if (errorResolver == null) {
      throw new NullPointerException("Null errorResolver");
    }
    this.errorResolver = errorResolver;
    if (deleteConversationUseCase == null) {
      throw new NullPointerException("Null deleteConversationUseCase");
    }
    this.deleteConversationUseCase = deleteConversationUseCase;
    if (deleteBulkSelection == null) {
      throw new NullPointerException("Null deleteBulkSelection");
    }
    this.deleteBulkSelection = deleteBulkSelection;
    if (addToBulkSelectionUseCase == null) {
      throw new NullPointerException("Null addToBulkSelectionUseCase");
    }
    this.addToBulkSelectionUseCase = addToBulkSelectionUseCase;
    if (getSizeOfBulkSelection == null) {
      throw new NullPointerException("Null getSizeOfBulkSelection");
    }
    this.getSizeOfBulkSelection = getSizeOfBulkSelection;
    if (splitParameters == null) {
      throw new NullPointerException("Null splitParameters");
    }
    this.splitParameters = splitParameters;
    if (removeFromBulkSelectionUseCase == null) {
      throw new NullPointerException("Null removeFromBulkSelectionUseCase");
    }
    this.removeFromBulkSelectionUseCase = removeFromBulkSelectionUseCase;
    if (isActiveBulkSelection == null) {
      throw new NullPointerException("Null isActiveBulkSelection");
    }
    this.isActiveBulkSelection = isActiveBulkSelection;
    // Only the list reference is checked here; null or duplicate elements inside it are accepted
    // as they are.
    if (boundPresenters == null) {
      throw new NullPointerException("Null boundPresenters");
    }
    this.boundPresenters = boundPresenters;
    if (registerToRtmEvents == null) {
      throw new NullPointerException("Null registerToRtmEvents");
    }
    this.registerToRtmEvents = registerToRtmEvents;
    if (initialiseConversationsList == null) {
      throw new NullPointerException("Null initialiseConversationsList");
    }
    this.initialiseConversationsList = initialiseConversationsList;
    if (checkCacheConversations == null) {
      throw new NullPointerException("Null checkCacheConversations");
    }
    this.checkCacheConversations = checkCacheConversations;
    if (rtmMessageBus == null) {
      throw new NullPointerException("Null rtmMessageBus");
    }
    this.rtmMessageBus = rtmMessageBus;
    if (trackerManager == null) {
      throw new NullPointerException("Null trackerManager");
    }
    this.trackerManager = trackerManager;
  }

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

  @NonNull
  @Override
  public InboxPresenter.Ui ui() {
    return ui;
  }

  /**
   * From here on the accessors are package-private, so only classes in this package can reach
   * these collaborators. Only the three accessors above are public.
   */
  @NonNull
  @Override
  BlockingUseCase blockingUseCase() {
    return blockingUseCase;
  }

  @NonNull
  @Override
  InboxUseCase inboxUseCase() {
    return inboxUseCase;
  }

  @NonNull
  @Override
  CountUnreadMessages countUnreadMessages() {
    return countUnreadMessages;
  }

  @NonNull
  @Override
  RegisterToNotificationHandlerPool registerToNotificationHandlerPool() {
    return registerToNotificationHandlerPool;
  }

  @NonNull
  @Override
  ErrorResolver<InboxPresenter.Ui> errorResolver() {
    return errorResolver;
  }

  @NonNull
  @Override
  DeleteConversation deleteConversationUseCase() {
    return deleteConversationUseCase;
  }

  @NonNull
  @Override
  DeleteBulkSelection deleteBulkSelection() {
    return deleteBulkSelection;
  }

  @NonNull
  @Override
  AddToBulkSelection addToBulkSelectionUseCase() {
    return addToBulkSelectionUseCase;
  }

  @NonNull
  @Override
  GetSizeOfBulkSelection getSizeOfBulkSelection() {
    return getSizeOfBulkSelection;
  }

  @NonNull
  @Override
  SplitParameters splitParameters() {
    return splitParameters;
  }

  @NonNull
  @Override
  RemoveFromBulkSelection removeFromBulkSelectionUseCase() {
    return removeFromBulkSelectionUseCase;
  }

  @NonNull
  @Override
  IsActiveBulkSelection isActiveBulkSelection() {
    return isActiveBulkSelection;
  }

  /**
   * Hands back the very list held in the field, so a caller that changes it also changes this
   * instance's equality and hash.
   */
  @NonNull
  @Override
  List<InboxItemPresenter> boundPresenters() {
    return boundPresenters;
  }

  @NonNull
  @Override
  RegisterToRtmEvents registerToRtmEvents() {
    return registerToRtmEvents;
  }

  @NonNull
  @Override
  InitialiseConversationsList initialiseConversationsList() {
    return initialiseConversationsList;
  }

  @NonNull
  @Override
  CheckCacheConversations checkCacheConversations() {
    return checkCacheConversations;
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

  @Override
  public String toString() {
    // Labels the output with the abstract class name rather than this subclass. Each field is
    // printed through its own toString, in declaration order.
    return "InboxPresenter{"
        + "executionContext=" + executionContext
        + ", compositeDisposable=" + compositeDisposable
        + ", ui=" + ui
        + ", blockingUseCase=" + blockingUseCase
        + ", inboxUseCase=" + inboxUseCase
        + ", countUnreadMessages=" + countUnreadMessages
        + ", registerToNotificationHandlerPool=" + registerToNotificationHandlerPool
        + ", errorResolver=" + errorResolver
        + ", deleteConversationUseCase=" + deleteConversationUseCase
        + ", deleteBulkSelection=" + deleteBulkSelection
        + ", addToBulkSelectionUseCase=" + addToBulkSelectionUseCase
        + ", getSizeOfBulkSelection=" + getSizeOfBulkSelection
        + ", splitParameters=" + splitParameters
        + ", removeFromBulkSelectionUseCase=" + removeFromBulkSelectionUseCase
        + ", isActiveBulkSelection=" + isActiveBulkSelection
        + ", boundPresenters=" + boundPresenters
        + ", registerToRtmEvents=" + registerToRtmEvents
        + ", initialiseConversationsList=" + initialiseConversationsList
        + ", checkCacheConversations=" + checkCacheConversations
        + ", rtmMessageBus=" + rtmMessageBus
        + ", trackerManager=" + trackerManager
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an instance always equals itself without comparing any field.
    if (o == this) {
      return true;
    }
    // Accepts any InboxPresenter, not only this class, and reads the other side through its
    // accessors. Another subclass holding equal collaborators therefore compares equal. A null
    // argument fails instanceof and falls through to false.
    if (o instanceof InboxPresenter) {
      InboxPresenter that = (InboxPresenter) o;
      // Compares field by field in declaration order and stops at the first mismatch. The
      // left-hand receivers are never null, since the constructor rejected null for all of them.
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.blockingUseCase.equals(that.blockingUseCase()))
           && (this.inboxUseCase.equals(that.inboxUseCase()))
           && (this.countUnreadMessages.equals(that.countUnreadMessages()))
           && (this.registerToNotificationHandlerPool.equals(that.registerToNotificationHandlerPool()))
           && (this.errorResolver.equals(that.errorResolver()))
           && (this.deleteConversationUseCase.equals(that.deleteConversationUseCase()))
           && (this.deleteBulkSelection.equals(that.deleteBulkSelection()))
           && (this.addToBulkSelectionUseCase.equals(that.addToBulkSelectionUseCase()))
           && (this.getSizeOfBulkSelection.equals(that.getSizeOfBulkSelection()))
           && (this.splitParameters.equals(that.splitParameters()))
           && (this.removeFromBulkSelectionUseCase.equals(that.removeFromBulkSelectionUseCase()))
           && (this.isActiveBulkSelection.equals(that.isActiveBulkSelection()))
           && (this.boundPresenters.equals(that.boundPresenters()))
           && (this.registerToRtmEvents.equals(that.registerToRtmEvents()))
           && (this.initialiseConversationsList.equals(that.initialiseConversationsList()))
           && (this.checkCacheConversations.equals(that.checkCacheConversations()))
           && (this.rtmMessageBus.equals(that.rtmMessageBus()))
           && (this.trackerManager.equals(that.trackerManager()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash. Int
    // overflow wraps silently and is part of the mixing. Worked example: if executionContext
    // hashed to 0, h is 1000003 after the first two steps. The next multiply gives 1000006000009,
    // which wraps to -721379959 before compositeDisposable's hash is XORed in.
    int h = 1;
    h *= 1000003;
    h ^= this.executionContext.hashCode();
    h *= 1000003;
    h ^= this.compositeDisposable.hashCode();
    h *= 1000003;
    h ^= this.ui.hashCode();
    h *= 1000003;
    h ^= this.blockingUseCase.hashCode();
    h *= 1000003;
    h ^= this.inboxUseCase.hashCode();
    h *= 1000003;
    h ^= this.countUnreadMessages.hashCode();
    h *= 1000003;
    h ^= this.registerToNotificationHandlerPool.hashCode();
    h *= 1000003;
    h ^= this.errorResolver.hashCode();
    h *= 1000003;
    h ^= this.deleteConversationUseCase.hashCode();
    h *= 1000003;
    h ^= this.deleteBulkSelection.hashCode();
    h *= 1000003;
    h ^= this.addToBulkSelectionUseCase.hashCode();
    h *= 1000003;
    h ^= this.getSizeOfBulkSelection.hashCode();
    h *= 1000003;
    h ^= this.splitParameters.hashCode();
    h *= 1000003;
    h ^= this.removeFromBulkSelectionUseCase.hashCode();
    h *= 1000003;
    h ^= this.isActiveBulkSelection.hashCode();
    h *= 1000003;
    h ^= this.boundPresenters.hashCode();
    h *= 1000003;
    h ^= this.registerToRtmEvents.hashCode();
    h *= 1000003;
    h ^= this.initialiseConversationsList.hashCode();
    h *= 1000003;
    h ^= this.checkCacheConversations.hashCode();
    h *= 1000003;
    h ^= this.rtmMessageBus.hashCode();
    h *= 1000003;
    // The last field is folded in without a further multiply. Every field that equals compares
    // feeds in, so equal instances get equal hashes as long as each collaborator's hashCode agrees
    // with its equals.
    h ^= this.trackerManager.hashCode();
    return h;
  }

}
