/*
 * Immutable holder of the seven settings that InboxUseCase needs, created only through the nested
 * Builder because the constructor is private. The Builder rejects null objects in each setter, and
 * build() reports every unset property in one exception before calling the constructor, which
 * trusts its arguments and checks nothing itself. Equality, hashing and the text form cover all
 * six objects plus the page size, in declaration order.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.ConversationAdsMerger;
import com.oblera.domain.messaging.DisplayInboxMapper;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO;
import com.oblera.domain.messaging.model.ItemDataUi;

final class AutoValue_InboxUseCase extends InboxUseCase {

  private final MessagingAgent messagingAgent;
  private final AdProvider<ItemDataUi> adProvider;
  private final DisplayInboxMapper displayInboxMapper;
  private final UpdateConversationDAO updateConversationDAO;
  private final ConversationAdsMerger conversationAdsMerger;
  private final ItemIdFromDisplayConversation itemIdFromDisplayConversation;
  /**
   * The page size is not range-checked anywhere here; zero or a negative value passes through
   * build unchanged.
   */
  private final int conversationsPerPage;

  /**
   * Private, so build() is the only way in; it performs no null checks because the setters and
   * build() have already rejected nulls.
   */
  private AutoValue_InboxUseCase(
      MessagingAgent messagingAgent,
      AdProvider<ItemDataUi> adProvider,
      DisplayInboxMapper displayInboxMapper,
      UpdateConversationDAO updateConversationDAO,
      ConversationAdsMerger conversationAdsMerger,
      ItemIdFromDisplayConversation itemIdFromDisplayConversation,
      int conversationsPerPage) {
    this.messagingAgent = messagingAgent;
    this.adProvider = adProvider;
    this.displayInboxMapper = displayInboxMapper;
    this.updateConversationDAO = updateConversationDAO;
    this.conversationAdsMerger = conversationAdsMerger;
    this.itemIdFromDisplayConversation = itemIdFromDisplayConversation;
    this.conversationsPerPage = conversationsPerPage;
  }

  @NonNull
  @Override
  MessagingAgent messagingAgent() {
    return messagingAgent;
  }

  @NonNull
  @Override
  AdProvider<ItemDataUi> adProvider() {
    return adProvider;
  }

  @NonNull
  @Override
  DisplayInboxMapper displayInboxMapper() {
    return displayInboxMapper;
  }

  @NonNull
  @Override
  UpdateConversationDAO updateConversationDAO() {
    return updateConversationDAO;
  }

  @NonNull
  @Override
  ConversationAdsMerger conversationAdsMerger() {
    return conversationAdsMerger;
  }

  @NonNull
  @Override
  ItemIdFromDisplayConversation itemIdFromDisplayConversation() {
    return itemIdFromDisplayConversation;
  }

  @Override
  int conversationsPerPage() {
    return conversationsPerPage;
  }

  @Override
  public String toString() {
    return "InboxUseCase{"
        + "messagingAgent=" + messagingAgent + ", "
        + "adProvider=" + adProvider + ", "
        + "displayInboxMapper=" + displayInboxMapper + ", "
        + "updateConversationDAO=" + updateConversationDAO + ", "
        + "conversationAdsMerger=" + conversationAdsMerger + ", "
        + "itemIdFromDisplayConversation=" + itemIdFromDisplayConversation + ", "
        + "conversationsPerPage=" + conversationsPerPage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InboxUseCase) {
      InboxUseCase that = (InboxUseCase) o;
      return (this.messagingAgent.equals(that.messagingAgent()))
           && (this.adProvider.equals(that.adProvider()))
           && (this.displayInboxMapper.equals(that.displayInboxMapper()))
           && (this.updateConversationDAO.equals(that.updateConversationDAO()))
           && (this.conversationAdsMerger.equals(that.conversationAdsMerger()))
           && (this.itemIdFromDisplayConversation.equals(that.itemIdFromDisplayConversation()))
           && (this.conversationsPerPage == that.conversationsPerPage());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= messagingAgent.hashCode();
    h *= 1000003;
    h ^= adProvider.hashCode();
    h *= 1000003;
    h ^= displayInboxMapper.hashCode();
    h *= 1000003;
    h ^= updateConversationDAO.hashCode();
    h *= 1000003;
    h ^= conversationAdsMerger.hashCode();
    h *= 1000003;
    h ^= itemIdFromDisplayConversation.hashCode();
    h *= 1000003;
    // The page size is mixed in as its raw int value rather than through a hashCode call, so page
    // sizes 20 and 21 change only the low bit of this final XOR.
    h ^= conversationsPerPage;
    return h;
  }

  /**
   * Collects each setting in a plain mutable field. Setters may be called in any order and
   * repeated, a later call replacing the earlier value, and each returns this so that calls can be
   * chained.
   */
  static final class Builder extends InboxUseCase.Builder {
    private MessagingAgent messagingAgent;
    private AdProvider<ItemDataUi> adProvider;
    private DisplayInboxMapper displayInboxMapper;
    private UpdateConversationDAO updateConversationDAO;
    private ConversationAdsMerger conversationAdsMerger;
    private ItemIdFromDisplayConversation itemIdFromDisplayConversation;
    /**
     * Boxed so that "never set" (null) can be told apart from an explicit 0.
     */
    private Integer conversationsPerPage;
    @Override
    public InboxUseCase.Builder messagingAgent(MessagingAgent messagingAgent) {
      // Nulls are rejected in the setter, so the exception points at the call that passed them
      // rather than surfacing later in build().
      if (messagingAgent == null) {
        throw new NullPointerException("Null messagingAgent");
      }
      this.messagingAgent = messagingAgent;
      return this;
    }
    @Override
    public InboxUseCase.Builder adProvider(AdProvider<ItemDataUi> adProvider) {
      if (adProvider == null) {
        throw new NullPointerException("Null adProvider");
      }
      this.adProvider = adProvider;
      return this;
    }
    @Override
    public InboxUseCase.Builder displayInboxMapper(DisplayInboxMapper displayInboxMapper) {
      if (displayInboxMapper == null) {
        throw new NullPointerException("Null displayInboxMapper");
      }
      this.displayInboxMapper = displayInboxMapper;
      return this;
    }
    @Override
    public InboxUseCase.Builder updateConversationDAO(UpdateConversationDAO updateConversationDAO) {
      if (updateConversationDAO == null) {
        throw new NullPointerException("Null updateConversationDAO");
      }
      this.updateConversationDAO = updateConversationDAO;
      return this;
    }
    @Override
    public InboxUseCase.Builder conversationAdsMerger(ConversationAdsMerger conversationAdsMerger) {
      if (conversationAdsMerger == null) {
        throw new NullPointerException("Null conversationAdsMerger");
      }
      this.conversationAdsMerger = conversationAdsMerger;
      return this;
    }
    @Override
    public InboxUseCase.Builder itemIdFromDisplayConversation(ItemIdFromDisplayConversation itemIdFromDisplayConversation) {
      if (itemIdFromDisplayConversation == null) {
        throw new NullPointerException("Null itemIdFromDisplayConversation");
      }
      this.itemIdFromDisplayConversation = itemIdFromDisplayConversation;
      return this;
    }
    @Override
    public InboxUseCase.Builder conversationsPerPage(int conversationsPerPage) {
      // No null check is needed because the int parameter is boxed on assignment and can never be
      // null.
      this.conversationsPerPage = conversationsPerPage;
      return this;
    }
    @Override
    public InboxUseCase build() {
      // The names of unset properties are appended one by one, each with a leading space, so a
      // single exception lists every gap, e.g. "Missing required properties: adProvider
      // conversationsPerPage" when those two were never set.
      String missing = "";
      if (messagingAgent == null) {
        missing += " messagingAgent";
      }
      if (adProvider == null) {
        missing += " adProvider";
      }
      if (displayInboxMapper == null) {
        missing += " displayInboxMapper";
      }
      if (updateConversationDAO == null) {
        missing += " updateConversationDAO";
      }
      if (conversationAdsMerger == null) {
        missing += " conversationAdsMerger";
      }
      if (itemIdFromDisplayConversation == null) {
        missing += " itemIdFromDisplayConversation";
      }
      if (conversationsPerPage == null) {
        missing += " conversationsPerPage";
      }
      // An instance is created only after all seven checks pass. build() can be called again, and
      // each call returns a new instance that shares the same collaborator references.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed page size is unboxed here, and this cannot fail because the check above has
      // already ruled out null.
      return new AutoValue_InboxUseCase(
          this.messagingAgent,
          this.adProvider,
          this.displayInboxMapper,
          this.updateConversationDAO,
          this.conversationAdsMerger,
          this.itemIdFromDisplayConversation,
          this.conversationsPerPage);
    }
  }

}
