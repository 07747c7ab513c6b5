/*
 * Holds the thirteen values an InboxItemPresenter reads through its accessors: the inbox binder,
 * the selected-conversation cache, the elapsed-time display, the conversation loader kept in
 * messageBus, the configuration and integration lookups, the integration icon URL extension
 * string, an avatar flag, the partner loader and the shared execution context, disposables and ui.
 * The constructor rejects null for the twelve reference fields, in parameter order, and stores the
 * boolean as given. toString, equals and hashCode each go over all thirteen fields in declaration
 * order. An instance equals another InboxItemPresenter only when every value matches.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.actions.GetConfiguration;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.actions.GetIconForIntegration;
import com.oblera.domain.messaging.ui.actions.GetIntegrationByName;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;

import io.reactivex.disposables.CompositeDisposable;

final class AutoValue_InboxItemPresenter extends InboxItemPresenter {

  private final ExecutionContext executionContext;
  private final CompositeDisposable compositeDisposable;
  private final Ui ui;
  private final InboxItemPresenterBinder inboxPresenter;
  private final MessagingMemCacheSelectedConversation memCacheSelectedConversation;
  private final MessagingElapsedTimeDisplay elapsedTimeDisplay;
  private final LoadConversationFromDatabase messageBus;
  private final GetConfiguration getConfiguration;
  private final GetIconForIntegration getIconForIntegration;
  private final GetIntegrationByName getIntegrationByName;
  /**
   * This is a plain String, so equality and hashing depend on its characters, not on which String
   * object was passed.
   */
  private final String integrationIconUrlExtension;
  private final boolean isAvatarActive;
  private final LoadPartnerFromDatabase loadPartnerFromDatabase;

  /**
   * The null checks run in parameter order, and the boolean sits between
   * integrationIconUrlExtension and loadPartnerFromDatabase. A null partner loader is therefore
   * reported only after every earlier field, the flag included, has been assigned. The object is
   * then abandoned along with the exception.
   */
  AutoValue_InboxItemPresenter(
      ExecutionContext executionContext,
      CompositeDisposable compositeDisposable,
      Ui ui,
      InboxItemPresenterBinder inboxPresenter,
      MessagingMemCacheSelectedConversation memCacheSelectedConversation,
      MessagingElapsedTimeDisplay elapsedTimeDisplay,
      LoadConversationFromDatabase messageBus,
      GetConfiguration getConfiguration,
      GetIconForIntegration getIconForIntegration,
      GetIntegrationByName getIntegrationByName,
      String integrationIconUrlExtension,
      boolean isAvatarActive,
      LoadPartnerFromDatabase loadPartnerFromDatabase) {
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
    if (inboxPresenter == null) {
      throw new NullPointerException("Null inboxPresenter");
    }
    this.inboxPresenter = inboxPresenter;
    if (memCacheSelectedConversation == null) {
      throw new NullPointerException("Null memCacheSelectedConversation");
    }
    this.memCacheSelectedConversation = memCacheSelectedConversation;
    if (elapsedTimeDisplay == null) {
      throw new NullPointerException("Null elapsedTimeDisplay");
    }
    this.elapsedTimeDisplay = elapsedTimeDisplay;
    if (messageBus == null) {
      throw new NullPointerException("Null messageBus");
    }
    this.messageBus = messageBus;
    if (getConfiguration == null) {
      throw new NullPointerException("Null getConfiguration");
    }
    this.getConfiguration = getConfiguration;
    if (getIconForIntegration == null) {
      throw new NullPointerException("Null getIconForIntegration");
    }
    this.getIconForIntegration = getIconForIntegration;
    if (getIntegrationByName == null) {
      throw new NullPointerException("Null getIntegrationByName");
    }
    this.getIntegrationByName = getIntegrationByName;
    // An empty string passes this check; only null is rejected.
    if (integrationIconUrlExtension == null) {
      throw new NullPointerException("Null integrationIconUrlExtension");
    }
    this.integrationIconUrlExtension = integrationIconUrlExtension;
    // Stored unchecked because a primitive boolean cannot be null.
    this.isAvatarActive = isAvatarActive;
    if (loadPartnerFromDatabase == null) {
      throw new NullPointerException("Null loadPartnerFromDatabase");
    }
    this.loadPartnerFromDatabase = loadPartnerFromDatabase;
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
  public Ui ui() {
    return ui;
  }

  /**
   * The accessors without public are package-private, so only code in this package reaches these
   * collaborators. executionContext, compositeDisposable and ui are public.
   */
  @Override
  @NonNull
  InboxItemPresenterBinder inboxPresenter() {
    return inboxPresenter;
  }

  @Override
  @NonNull
  MessagingMemCacheSelectedConversation memCacheSelectedConversation() {
    return memCacheSelectedConversation;
  }

  @Override
  @NonNull
  MessagingElapsedTimeDisplay elapsedTimeDisplay() {
    return elapsedTimeDisplay;
  }

  @Override
  @NonNull
  LoadConversationFromDatabase messageBus() {
    return messageBus;
  }

  @Override
  @NonNull
  GetConfiguration getConfiguration() {
    return getConfiguration;
  }

  @Override
  @NonNull
  GetIconForIntegration getIconForIntegration() {
    return getIconForIntegration;
  }

  @Override
  @NonNull
  GetIntegrationByName getIntegrationByName() {
    return getIntegrationByName;
  }

  @Override
  @NonNull
  String integrationIconUrlExtension() {
    return integrationIconUrlExtension;
  }

  @Override
  boolean isAvatarActive() {
    return isAvatarActive;
  }

  @Override
  @NonNull
  LoadPartnerFromDatabase loadPartnerFromDatabase() {
    return loadPartnerFromDatabase;
  }

  @Override
  public String toString() {
    // Prints the boolean as true or false and every other field through its own toString, in
    // declaration order.
    return "InboxItemPresenter{"
        + "executionContext=" + executionContext + ", "
        + "compositeDisposable=" + compositeDisposable + ", "
        + "ui=" + ui + ", "
        + "inboxPresenter=" + inboxPresenter + ", "
        + "memCacheSelectedConversation=" + memCacheSelectedConversation + ", "
        + "elapsedTimeDisplay=" + elapsedTimeDisplay + ", "
        + "messageBus=" + messageBus + ", "
        + "getConfiguration=" + getConfiguration + ", "
        + "getIconForIntegration=" + getIconForIntegration + ", "
        + "getIntegrationByName=" + getIntegrationByName + ", "
        + "integrationIconUrlExtension=" + integrationIconUrlExtension + ", "
        + "isAvatarActive=" + isAvatarActive + ", "
        + "loadPartnerFromDatabase=" + loadPartnerFromDatabase
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InboxItemPresenter subclass may match, so the other object's values come through its
    // accessors. Null and other types return false.
    if (o instanceof InboxItemPresenter) {
      InboxItemPresenter that = (InboxItemPresenter) o;
      // Comparison stops at the first unequal pair. The flag is compared with ==, and every other
      // field, the String included, uses equals.
      return (this.executionContext.equals(that.executionContext()))
           && (this.compositeDisposable.equals(that.compositeDisposable()))
           && (this.ui.equals(that.ui()))
           && (this.inboxPresenter.equals(that.inboxPresenter()))
           && (this.memCacheSelectedConversation.equals(that.memCacheSelectedConversation()))
           && (this.elapsedTimeDisplay.equals(that.elapsedTimeDisplay()))
           && (this.messageBus.equals(that.messageBus()))
           && (this.getConfiguration.equals(that.getConfiguration()))
           && (this.getIconForIntegration.equals(that.getIconForIntegration()))
           && (this.getIntegrationByName.equals(that.getIntegrationByName()))
           && (this.integrationIconUrlExtension.equals(that.integrationIconUrlExtension()))
           && (this.isAvatarActive == that.isAvatarActive())
           && (this.loadPartnerFromDatabase.equals(that.loadPartnerFromDatabase()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeded with 1, each of the thirteen rounds multiplies by 1000003 and XORs in one field's
    // hash, wrapping on int overflow. A zero hash for executionContext would leave 1000003, and
    // the next multiply would wrap it to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= executionContext.hashCode();
    h$ *= 1000003;
    h$ ^= compositeDisposable.hashCode();
    h$ *= 1000003;
    h$ ^= ui.hashCode();
    h$ *= 1000003;
    h$ ^= inboxPresenter.hashCode();
    h$ *= 1000003;
    h$ ^= memCacheSelectedConversation.hashCode();
    h$ *= 1000003;
    h$ ^= elapsedTimeDisplay.hashCode();
    h$ *= 1000003;
    h$ ^= messageBus.hashCode();
    h$ *= 1000003;
    h$ ^= getConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= getIconForIntegration.hashCode();
    h$ *= 1000003;
    h$ ^= getIntegrationByName.hashCode();
    h$ *= 1000003;
    // String.hashCode depends only on the characters, so two equal extension strings add the same
    // term.
    h$ ^= integrationIconUrlExtension.hashCode();
    h$ *= 1000003;
    // The flag adds 1231 when true and 1237 when false, the same values Boolean.hashCode returns.
    // One more round then mixes in loadPartnerFromDatabase.
    h$ ^= isAvatarActive ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= loadPartnerFromDatabase.hashCode();
    return h$;
  }

}
