/*
 * Holds the sixteen collaborators of a presenter for messages that carry a file, as one immutable
 * value. The constructor checks every reference for null except messageClickListener, which is the
 * single optional component. Accessors return the stored references, equals compares components in
 * declaration order with a null-aware test for the optional listener, and hashCode mixes the same
 * components in the same order so it agrees with equals. The execution context, disposable
 * container and ui accessors are public; the rest are visible only inside the package.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.actions.UpdateAttachmentStatus;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.usecases.DeleteMessage;
import com.oblera.domain.messaging.usecases.DownloadFile;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Implements the abstract accessors of MessageWithFilePresenter by returning the values captured
 * in the constructor; nothing can be changed after construction.
 */
final class AutoValue_MessageWithFilePresenter extends MessageWithFilePresenter {

  private final ExecutionContext executionContext;

  /**
   * The same CompositeDisposable instance is returned on every call, so anything added to it
   * through one accessor call is visible to every other user of this presenter.
   */
  private final CompositeDisposable compositeDisposable;

  private final Ui ui;

  private final PermissionResolver permissionResolver;

  private final DownloadPriorityManager downloadPriorityManager;

  private final DownloadFile downloadFile;

  private final MessagePresenterBinder messagePresenterBinder;

  private final MessageStatusPrinter messageStatusPrinter;

  private final ValidateAttachmentStatus validateAttachmentStatus;

  /**
   * The only field that may hold null; callers of messageClickListener() must handle that case.
   */
  private final MessageClickListener messageClickListener;

  private final DeleteMessage deleteMessage;

  /**
   * Stored as the list reference passed in; no copy is made here, so changes made to that list
   * elsewhere show through the accessor and affect equals and hashCode.
   */
  private final List<String> writeExternalStorage;

  private final UpdateAttachmentStatus errorPermission;

  private final MessageClickHandler messageClickHandler;

  private final GetPartnerFromConversationId getPartnerFromConversationId;

  private final IsNetworkAvailable isNetworkAvailable;

  /**
   * Parameter order matches the field order and the component order used by equals, hashCode and
   * toString; a new component must be placed consistently in all of them.
   */
  AutoValue_MessageWithFilePresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      Ui ui,
      PermissionResolver permissionResolver,
      DownloadPriorityManager downloadPriorityManager,
      DownloadFile downloadFile,
      MessagePresenterBinder messagePresenterBinder,
      MessageStatusPrinter messageStatusPrinter,
      ValidateAttachmentStatus validateAttachmentStatus,
      @Nullable MessageClickListener messageClickListener,
      DeleteMessage deleteMessage,
      List<String> writeExternalStorage,
      UpdateAttachmentStatus errorPermission,
      MessageClickHandler messageClickHandler,
      GetPartnerFromConversationId getPartnerFromConversationId,
      IsNetworkAvailable isNetworkAvailable) {
    // A null argument throws at the first failing check with the parameter's name in the message,
    // for example "Null ui", so construction either fully succeeds or produces no object.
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
    if (permissionResolver == null) {
      throw new NullPointerException("Null permissionResolver");
    }
    this.permissionResolver = permissionResolver;
    if (downloadPriorityManager == null) {
      throw new NullPointerException("Null downloadPriorityManager");
    }
    this.downloadPriorityManager = downloadPriorityManager;
    if (downloadFile == null) {
      throw new NullPointerException("Null downloadFile");
    }
    this.downloadFile = downloadFile;
    if (messagePresenterBinder == null) {
      throw new NullPointerException("Null messagePresenterBinder");
    }
    this.messagePresenterBinder = messagePresenterBinder;
    if (messageStatusPrinter == null) {
      throw new NullPointerException("Null messageStatusPrinter");
    }
    this.messageStatusPrinter = messageStatusPrinter;
    if (validateAttachmentStatus == null) {
      throw new NullPointerException("Null validateAttachmentStatus");
    }
    this.validateAttachmentStatus = validateAttachmentStatus;
    // Assigned with no check because the parameter is @Nullable; this is the one place the
    // constructor lets null through.
    this.messageClickListener = messageClickListener;
    if (deleteMessage == null) {
      throw new NullPointerException("Null deleteMessage");
    }
    this.deleteMessage = deleteMessage;
    if (writeExternalStorage == null) {
      throw new NullPointerException("Null writeExternalStorage");
    }
    this.writeExternalStorage = writeExternalStorage;
    if (errorPermission == null) {
      throw new NullPointerException("Null errorPermission");
    }
    this.errorPermission = errorPermission;
    if (messageClickHandler == null) {
      throw new NullPointerException("Null messageClickHandler");
    }
    this.messageClickHandler = messageClickHandler;
    if (getPartnerFromConversationId == null) {
      throw new NullPointerException("Null getPartnerFromConversationId");
    }
    this.getPartnerFromConversationId = getPartnerFromConversationId;
    if (isNetworkAvailable == null) {
      throw new NullPointerException("Null isNetworkAvailable");
    }
    this.isNetworkAvailable = isNetworkAvailable;
  }

  /**
   * Public, unlike most accessors here, so this value can be read from outside the package.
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
  public Ui ui() {
    return ui;
  }

  @Override
  @NonNull
  PermissionResolver permissionResolver() {
    return permissionResolver;
  }

  @Override
  @NonNull
  DownloadPriorityManager downloadPriorityManager() {
    return downloadPriorityManager;
  }

  @Override
  @NonNull
  DownloadFile downloadFile() {
    return downloadFile;
  }

  @Override
  @NonNull
  MessagePresenterBinder messagePresenterBinder() {
    return messagePresenterBinder;
  }

  @Override
  @NonNull
  MessageStatusPrinter messageStatusPrinter() {
    return messageStatusPrinter;
  }

  @Override
  @NonNull
  ValidateAttachmentStatus validateAttachmentStatus() {
    return validateAttachmentStatus;
  }

  @Override
  @Nullable
  MessageClickListener messageClickListener() {
    return messageClickListener;
  }

  @Override
  @NonNull
  DeleteMessage deleteMessage() {
    return deleteMessage;
  }

  /**
   * Returns the very list held since construction, not a defensive copy.
   */
  @Override
  @NonNull
  List<String> writeExternalStorage() {
    return writeExternalStorage;
  }

  @Override
  @NonNull
  UpdateAttachmentStatus errorPermission() {
    return errorPermission;
  }

  @Override
  @NonNull
  MessageClickHandler messageClickHandler() {
    return messageClickHandler;
  }

  @Override
  @NonNull
  GetPartnerFromConversationId getPartnerFromConversationId() {
    return getPartnerFromConversationId;
  }

  @Override
  @NonNull
  IsNetworkAvailable isNetworkAvailable() {
    return isNetworkAvailable;
  }

  /**
   * Lists every component in declaration order; a null listener is rendered as "null" by string
   * concatenation rather than throwing.
   */
  @Override
  public String toString() {
    return "MessageWithFilePresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "ui=" + ui + ", "
        + "permissionResolver=" + permissionResolver + ", "
        + "downloadPriorityManager=" + downloadPriorityManager + ", "
        + "downloadFile=" + downloadFile + ", "
        + "messagePresenterBinder=" + messagePresenterBinder + ", "
        + "messageStatusPrinter=" + messageStatusPrinter + ", "
        + "validateAttachmentStatus=" + validateAttachmentStatus + ", "
        + "messageClickListener=" + messageClickListener + ", "
        + "deleteMessage=" + deleteMessage + ", "
        + "writeExternalStorage=" + writeExternalStorage + ", "
        + "errorPermission=" + errorPermission + ", "
        + "messageClickHandler=" + messageClickHandler + ", "
        + "getPartnerFromConversationId=" + getPartnerFromConversationId + ", "
        + "isNetworkAvailable=" + isNetworkAvailable
        + "}";
  }

  /**
   * Equal when every component matches; the identity test first returns true at once for the same
   * instance.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MessageWithFilePresenter, reading the other side through its accessors, so a
    // different subclass with equal components compares equal; null fails instanceof and yields
    // false.
    if (o instanceof MessageWithFilePresenter) {
      MessageWithFilePresenter that = (MessageWithFilePresenter) o;
      // Non-optional fields can call equals directly because the constructor guaranteed they are
      // non-null; the whole chain stops at the first mismatch.
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.permissionResolver.equals(that.permissionResolver()))
           && (this.downloadPriorityManager.equals(that.downloadPriorityManager()))
           && (this.downloadFile.equals(that.downloadFile()))
           && (this.messagePresenterBinder.equals(that.messagePresenterBinder()))
           && (this.messageStatusPrinter.equals(that.messageStatusPrinter()))
           && (this.validateAttachmentStatus.equals(that.validateAttachmentStatus()))
           && ((this.messageClickListener == null) ? (that.messageClickListener() == null) : this.messageClickListener.equals(that.messageClickListener()))
           && (this.deleteMessage.equals(that.deleteMessage()))
           && (this.writeExternalStorage.equals(that.writeExternalStorage()))
           && (this.errorPermission.equals(that.errorPermission()))
           && (this.messageClickHandler.equals(that.messageClickHandler()))
           && (this.getPartnerFromConversationId.equals(that.getPartnerFromConversationId()))
           && (this.isNetworkAvailable.equals(that.isNetworkAvailable()));
    }
    return false;
  }

  /**
   * Combines the same sixteen components as equals, in the same order, so presenters that compare
   * equal always share a hash.
   */
  @Override
  public int hashCode() {
    // h starts at 1 and is multiplied by 1000003 before each XOR, so the first step gives 1000003
    // ^ executionContext.hashCode() and later steps push earlier bits further along.
    int h = 1;
    h *= 1000003;
    h ^= this.executionContext.hashCode();
    h *= 1000003;
    h ^= this.compositeDisposable.hashCode();
    h *= 1000003;
    h ^= this.ui.hashCode();
    h *= 1000003;
    h ^= this.permissionResolver.hashCode();
    h *= 1000003;
    h ^= this.downloadPriorityManager.hashCode();
    h *= 1000003;
    h ^= this.downloadFile.hashCode();
    h *= 1000003;
    h ^= this.messagePresenterBinder.hashCode();
    h *= 1000003;
    h ^= this.messageStatusPrinter.hashCode();
    h *= 1000003;
    h ^= this.validateAttachmentStatus.hashCode();
    h *= 1000003;
    // A missing listener contributes 0, the same value for every absent listener, which matches
    // equals treating two nulls as equal.
    h ^= (messageClickListener == null) ? 0 : this.messageClickListener.hashCode();
    h *= 1000003;
    h ^= this.deleteMessage.hashCode();
    h *= 1000003;
    // The list's hash depends on its elements and their order, consistent with the order-sensitive
    // list comparison in equals.
    h ^= this.writeExternalStorage.hashCode();
    h *= 1000003;
    h ^= this.errorPermission.hashCode();
    h *= 1000003;
    h ^= this.messageClickHandler.hashCode();
    h *= 1000003;
    h ^= this.getPartnerFromConversationId.hashCode();
    h *= 1000003;
    h ^= this.isNetworkAvailable.hashCode();
    // May be negative or any other int because the repeated multiplications overflow and wrap.
    return h;
  }

}
