/*
 * Packs the fifteen dependencies of a message presenter factory into one immutable value: fourteen
 * object references plus the isActiveDisplayMessageStatus flag. The constructor rejects any null
 * reference before the object can be used, so every object accessor returns a non-null value and
 * callers need no null checks. No setters exist, so the values are fixed for the object's
 * lifetime. equals, hashCode and toString all walk the same fields in the same order, so two
 * factories built from equal parts compare equal and hash alike.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.PermissionResolver;
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.actions.UpdateAttachmentStatus;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.usecases.DeleteMessage;
import com.oblera.domain.messaging.usecases.DownloadFile;

/**
 * Implements the abstract accessors of MessagePresenterFactory by returning the fields captured at
 * construction; instances are created only through the package-private constructor below.
 */
final class AutoValue_MessagePresenterFactory extends MessagePresenterFactory {

  private final MessagePresenterBinder messagePresenterBinder;

  private final MessageClickListener messageClickListener;

  private final DownloadPriorityManager downloadPriorityManager;

  private final DownloadFile downloadFile;

  private final PermissionResolver permissionResolver;

  private final UpdateMessageDAO updateMessageDAO;

  /**
   * The only primitive component, so it is the one field with no null check; equals compares it
   * with == and hashCode maps it to 1231 or 1237.
   */
  private final boolean isActiveDisplayMessageStatus;

  /**
   * Held by reference for the object's lifetime; equality and hashing use the Context's own equals
   * and hashCode.
   */
  private final Context context;

  private final DeleteMessage deleteMessage;

  private final MessageStatusPrinter messageStatusPrinter;

  private final ValidateAttachmentStatus validateAttachmentStatus;

  private final UpdateAttachmentStatus updateAttachmentStatus;

  private final MessageClickHandler messageClickHandler;

  private final GetPartnerFromConversationId getPartnerFromConversationId;

  private final IsNetworkAvailable isNetworkAvailable;

  /**
   * Parameters arrive in the same order as the fields and as the components in equals, hashCode
   * and toString; a new component has to be added at the same place in all of them or the methods
   * fall out of step.
   */
  AutoValue_MessagePresenterFactory(
      MessagePresenterBinder messagePresenterBinder,
      MessageClickListener messageClickListener,
      DownloadPriorityManager downloadPriorityManager,
      DownloadFile downloadFile,
      PermissionResolver permissionResolver,
      UpdateMessageDAO updateMessageDAO,
      boolean isActiveDisplayMessageStatus,
      Context context,
      DeleteMessage deleteMessage,
      MessageStatusPrinter messageStatusPrinter,
      ValidateAttachmentStatus validateAttachmentStatus,
      UpdateAttachmentStatus updateAttachmentStatus,
      MessageClickHandler messageClickHandler,
      GetPartnerFromConversationId getPartnerFromConversationId,
      IsNetworkAvailable isNetworkAvailable) {
    // Each reference is checked just before it is assigned, so the first null aborts construction
    // with a message naming that parameter, for example "Null downloadFile", and no half-built
    // object can escape.
    if (messagePresenterBinder == null) {
      throw new NullPointerException("Null messagePresenterBinder");
    }
    this.messagePresenterBinder = messagePresenterBinder;
    if (messageClickListener == null) {
      throw new NullPointerException("Null messageClickListener");
    }
    this.messageClickListener = messageClickListener;
    if (downloadPriorityManager == null) {
      throw new NullPointerException("Null downloadPriorityManager");
    }
    this.downloadPriorityManager = downloadPriorityManager;
    if (downloadFile == null) {
      throw new NullPointerException("Null downloadFile");
    }
    this.downloadFile = downloadFile;
    if (permissionResolver == null) {
      throw new NullPointerException("Null permissionResolver");
    }
    this.permissionResolver = permissionResolver;
    if (updateMessageDAO == null) {
      throw new NullPointerException("Null updateMessageDAO");
    }
    this.updateMessageDAO = updateMessageDAO;
    // A primitive boolean cannot be null, so it is copied without a check, unlike every reference
    // around it.
    this.isActiveDisplayMessageStatus = isActiveDisplayMessageStatus;
    if (context == null) {
      throw new NullPointerException("Null context");
    }
    this.context = context;
    if (deleteMessage == null) {
      throw new NullPointerException("Null deleteMessage");
    }
    this.deleteMessage = deleteMessage;
    if (messageStatusPrinter == null) {
      throw new NullPointerException("Null messageStatusPrinter");
    }
    this.messageStatusPrinter = messageStatusPrinter;
    if (validateAttachmentStatus == null) {
      throw new NullPointerException("Null validateAttachmentStatus");
    }
    this.validateAttachmentStatus = validateAttachmentStatus;
    if (updateAttachmentStatus == null) {
      throw new NullPointerException("Null updateAttachmentStatus");
    }
    this.updateAttachmentStatus = updateAttachmentStatus;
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
   * Accessors hand back the stored references directly; callers share the same instances rather
   * than copies.
   */
  @Override
  @NonNull
  MessagePresenterBinder messagePresenterBinder() {
    return messagePresenterBinder;
  }

  @Override
  @NonNull
  MessageClickListener messageClickListener() {
    return messageClickListener;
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
  PermissionResolver permissionResolver() {
    return permissionResolver;
  }

  @Override
  @NonNull
  UpdateMessageDAO updateMessageDAO() {
    return updateMessageDAO;
  }

  @Override
  boolean isActiveDisplayMessageStatus() {
    return isActiveDisplayMessageStatus;
  }

  @Override
  @NonNull
  Context context() {
    return context;
  }

  @Override
  @NonNull
  DeleteMessage deleteMessage() {
    return deleteMessage;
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
  @NonNull
  UpdateAttachmentStatus updateAttachmentStatus() {
    return updateAttachmentStatus;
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
   * Builds a text form with every component in declaration order; each value is rendered by string
   * concatenation, which calls that value's own toString.
   */
  @Override
  public String toString() {
    return "MessagePresenterFactory{"
        + "messagePresenterBinder=" + messagePresenterBinder + ", "
        + "messageClickListener=" + messageClickListener + ", "
        + "downloadPriorityManager=" + downloadPriorityManager + ", "
        + "downloadFile=" + downloadFile + ", "
        + "permissionResolver=" + permissionResolver + ", "
        + "updateMessageDAO=" + updateMessageDAO + ", "
        + "isActiveDisplayMessageStatus=" + isActiveDisplayMessageStatus + ", "
        + "context=" + context + ", "
        + "deleteMessage=" + deleteMessage + ", "
        + "messageStatusPrinter=" + messageStatusPrinter + ", "
        + "validateAttachmentStatus=" + validateAttachmentStatus + ", "
        + "updateAttachmentStatus=" + updateAttachmentStatus + ", "
        + "messageClickHandler=" + messageClickHandler + ", "
        + "getPartnerFromConversationId=" + getPartnerFromConversationId + ", "
        + "isNetworkAvailable=" + isNetworkAvailable
        + "}";
  }

  /**
   * Two factories are equal when every component is equal; the reference check first gives a quick
   * true for the same instance.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract MessagePresenterFactory, not this class, and the other
    // side is read through its accessors, so any subclass with matching component values compares
    // equal; null fails instanceof and falls through to false.
    if (o instanceof MessagePresenterFactory) {
      MessagePresenterFactory that = (MessagePresenterFactory) o;
      // Calling equals on this side's fields is safe because the constructor already rejected
      // nulls; the chain stops at the first mismatch.
      return (this.messagePresenterBinder.equals(that.messagePresenterBinder()))
           && (this.messageClickListener.equals(that.messageClickListener()))
           && (this.downloadPriorityManager.equals(that.downloadPriorityManager()))
           && (this.downloadFile.equals(that.downloadFile()))
           && (this.permissionResolver.equals(that.permissionResolver()))
           && (this.updateMessageDAO.equals(that.updateMessageDAO()))
           && (this.isActiveDisplayMessageStatus == that.isActiveDisplayMessageStatus())
           && (this.context.equals(that.context()))
           && (this.deleteMessage.equals(that.deleteMessage()))
           && (this.messageStatusPrinter.equals(that.messageStatusPrinter()))
           && (this.validateAttachmentStatus.equals(that.validateAttachmentStatus()))
           && (this.updateAttachmentStatus.equals(that.updateAttachmentStatus()))
           && (this.messageClickHandler.equals(that.messageClickHandler()))
           && (this.getPartnerFromConversationId.equals(that.getPartnerFromConversationId()))
           && (this.isNetworkAvailable.equals(that.isNetworkAvailable()));
    }
    return false;
  }

  /**
   * Mixes every component into one int with the same fields equals uses, so equal factories always
   * get equal hashes.
   */
  @Override
  public int hashCode() {
    // Starting at 1 instead of 0 makes the first component's contribution depend on the
    // multiplier: 1 * 1000003 = 1000003, which is then XORed with the first hash.
    int h = 1;
    // Multiplying before each XOR shifts earlier contributions, so field order matters: swapping
    // two components' values generally changes the result. Overflow wraps silently as int
    // arithmetic.
    h *= 1000003;
    h ^= this.messagePresenterBinder.hashCode();
    h *= 1000003;
    h ^= this.messageClickListener.hashCode();
    h *= 1000003;
    h ^= this.downloadPriorityManager.hashCode();
    h *= 1000003;
    h ^= this.downloadFile.hashCode();
    h *= 1000003;
    h ^= this.permissionResolver.hashCode();
    h *= 1000003;
    h ^= this.updateMessageDAO.hashCode();
    h *= 1000003;
    // Uses the same constants as Boolean.hashCode: true XORs in 1231, false XORs in 1237, keeping
    // the flag distinguishable in the mix.
    h ^= this.isActiveDisplayMessageStatus ? 1231 : 1237;
    h *= 1000003;
    h ^= this.context.hashCode();
    h *= 1000003;
    h ^= this.deleteMessage.hashCode();
    h *= 1000003;
    h ^= this.messageStatusPrinter.hashCode();
    h *= 1000003;
    h ^= this.validateAttachmentStatus.hashCode();
    h *= 1000003;
    h ^= this.updateAttachmentStatus.hashCode();
    h *= 1000003;
    h ^= this.messageClickHandler.hashCode();
    h *= 1000003;
    h ^= this.getPartnerFromConversationId.hashCode();
    h *= 1000003;
    h ^= this.isNetworkAvailable.hashCode();
    // The result can be any int, including negative values, because the repeated multiplications
    // overflow.
    return h;
  }

}
