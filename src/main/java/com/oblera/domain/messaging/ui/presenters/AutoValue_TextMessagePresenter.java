/*
 * Holds the ten collaborators of a TextMessagePresenter as an immutable value, and supplies the
 * accessors that TextMessagePresenter declares. The constructor rejects null for every argument
 * except messageClickListener, which is the one optional component. equals, hashCode and toString
 * all walk the same ten components in declaration order. Each one handles a missing listener
 * explicitly, so two presenters that both lack a listener still compare equal.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.usecases.DeleteMessage;

import io.reactivex.disposables.CompositeDisposable;

final class AutoValue_TextMessagePresenter extends TextMessagePresenter {

  /**
   * Every field is final. All fields except messageClickListener are guaranteed non-null after
   * construction.
   */
  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  /**
   * The view type here is MessagePresenterInterface.Ui, not a Ui nested in TextMessagePresenter.
   */
  private final MessagePresenterInterface.Ui ui;
  private final MessageStatusPrinter messageStatusPrinter;
  private final MessagePresenterBinder messagePresenterBinder;
  /**
   * This is the only field that may hold null. Every method that reads it directly guards against
   * that case.
   */
  private final MessageClickListener messageClickListener;
  private final DeleteMessage deleteMessage;
  private final MessageClickHandler clickHandler;
  private final GetPartnerFromConversationId getPartnerFromConversationId;
  private final IsNetworkAvailable isNetworkAvailable;

  AutoValue_TextMessagePresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      MessagePresenterInterface.Ui ui,
      MessageStatusPrinter messageStatusPrinter,
      MessagePresenterBinder messagePresenterBinder,
      @Nullable MessageClickListener messageClickListener,
      DeleteMessage deleteMessage,
      MessageClickHandler clickHandler,
      GetPartnerFromConversationId getPartnerFromConversationId,
      IsNetworkAvailable isNetworkAvailable) {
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
    if (messageStatusPrinter == null) {
      throw new NullPointerException("Null messageStatusPrinter");
    }
    this.messageStatusPrinter = messageStatusPrinter;
    if (messagePresenterBinder == null) {
      throw new NullPointerException("Null messagePresenterBinder");
    }
    this.messagePresenterBinder = messagePresenterBinder;
    // This is assigned without a check, so a null listener is stored as is.
    this.messageClickListener = messageClickListener;
    if (deleteMessage == null) {
      throw new NullPointerException("Null deleteMessage");
    }
    this.deleteMessage = deleteMessage;
    if (clickHandler == null) {
      throw new NullPointerException("Null clickHandler");
    }
    this.clickHandler = clickHandler;
    if (getPartnerFromConversationId == null) {
      throw new NullPointerException("Null getPartnerFromConversationId");
    }
    this.getPartnerFromConversationId = getPartnerFromConversationId;
    if (isNetworkAvailable == null) {
      throw new NullPointerException("Null isNetworkAvailable");
    }
    this.isNetworkAvailable = isNetworkAvailable;
  }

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
  public MessagePresenterInterface.Ui ui() {
    return ui;
  }

  @NonNull
  @Override
  MessageStatusPrinter messageStatusPrinter() {
    return messageStatusPrinter;
  }

  @NonNull
  @Override
  MessagePresenterBinder messagePresenterBinder() {
    return messagePresenterBinder;
  }

  /**
   * May return null, so callers must check the result before invoking the listener.
   */
  @Nullable
  @Override
  MessageClickListener messageClickListener() {
    return messageClickListener;
  }

  @NonNull
  @Override
  DeleteMessage deleteMessage() {
    return deleteMessage;
  }

  @NonNull
  @Override
  MessageClickHandler clickHandler() {
    return clickHandler;
  }

  @NonNull
  @Override
  GetPartnerFromConversationId getPartnerFromConversationId() {
    return getPartnerFromConversationId;
  }

  @NonNull
  @Override
  IsNetworkAvailable isNetworkAvailable() {
    return isNetworkAvailable;
  }

  /**
   * Prints the components in declaration order. A missing listener appears as
   * "messageClickListener=null", since string concatenation renders a null reference that way.
   */
  @Override
  public String toString() {
    return "TextMessagePresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "ui=" + ui + ", "
        + "messageStatusPrinter=" + messageStatusPrinter + ", "
        + "messagePresenterBinder=" + messagePresenterBinder + ", "
        + "messageClickListener=" + messageClickListener + ", "
        + "deleteMessage=" + deleteMessage + ", "
        + "clickHandler=" + clickHandler + ", "
        + "getPartnerFromConversationId=" + getPartnerFromConversationId + ", "
        + "isNetworkAvailable=" + isNetworkAvailable
        + "}";
  }

  /**
   * Returns true for the same instance. Otherwise it accepts any TextMessagePresenter and compares
   * it through the other object's accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextMessagePresenter) {
      TextMessagePresenter that = (TextMessagePresenter) o;
      // The listener comparison is null-aware: if both are null it matches, if exactly one is null
      // it fails, and otherwise the listener's own equals decides. Every other component is
      // compared directly with its own equals.
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.messageStatusPrinter.equals(that.messageStatusPrinter()))
           && (this.messagePresenterBinder.equals(that.messagePresenterBinder()))
           && ((this.messageClickListener == null) ? (that.messageClickListener() == null) : this.messageClickListener.equals(that.messageClickListener()))
           && (this.deleteMessage.equals(that.deleteMessage()))
           && (this.clickHandler.equals(that.clickHandler()))
           && (this.getPartnerFromConversationId.equals(that.getPartnerFromConversationId()))
           && (this.isNetworkAvailable.equals(that.isNetworkAvailable()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR scheme over the same components that equals checks,
   * so equal presenters hash alike.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.executionContext.hashCode();
    h$ *= 1000003;
    h$ ^= this.compositeDisposable.hashCode();
    h$ *= 1000003;
    h$ ^= this.ui.hashCode();
    h$ *= 1000003;
    h$ ^= this.messageStatusPrinter.hashCode();
    h$ *= 1000003;
    h$ ^= this.messagePresenterBinder.hashCode();
    h$ *= 1000003;
    // A null listener contributes 0. XOR with 0 leaves the running value unchanged, so that round
    // amounts to the multiply alone.
    h$ ^= (messageClickListener == null) ? 0 : this.messageClickListener.hashCode();
    h$ *= 1000003;
    h$ ^= this.deleteMessage.hashCode();
    h$ *= 1000003;
    h$ ^= this.clickHandler.hashCode();
    h$ *= 1000003;
    h$ ^= this.getPartnerFromConversationId.hashCode();
    h$ *= 1000003;
    // The final component is XORed in and the value is returned with no further multiply.
    h$ ^= this.isNetworkAvailable.hashCode();
    return h$;
  }

}
