/*
 * Immutable chat message value made of an optional date, a direction flag, text, optional ids, a
 * first flag, a type string and optional type attributes. Values are set on the nested Builder,
 * whose package-private autoBuild checks the four required properties and then calls the private
 * constructor. toBuilder goes the other way, copying every property of an existing message into a
 * fresh Builder. This class defines no equals or hashCode of its own.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;
import java.util.Map;

final class AutoValue_DisplayMessage extends DisplayMessage {

    /**
     * The Date is stored by reference, so changes made to that object after building show through
     * getDate.
     */
    private final Date date;
    private final boolean directionIn;
    private final String text;
    private final String id;
    private final String conversationId;
    private final boolean first;
    private final String type;
    private final Map<String, String> typeAttributes;

    /**
     * Reached only from autoBuild, which has already rejected unset flags and a null text or type.
     * date, id, conversationId and typeAttributes may still be null.
     */
    private AutoValue_DisplayMessage(
            @Nullable Date date,
            boolean directionIn,
            String text,
            @Nullable String id,
            @Nullable String conversationId,
            boolean first,
            String type,
            @Nullable Map<String, String> typeAttributes) {
        this.date = date;
        this.directionIn = directionIn;
        this.text = text;
        this.id = id;
        this.conversationId = conversationId;
        this.first = first;
        this.type = type;
        this.typeAttributes = typeAttributes;
    }

    @Nullable
    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public boolean isDirectionIn() {
        return directionIn;
    }

    @NonNull
    @Override
    public String getText() {
        return text;
    }

    @Nullable
    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public boolean isFirst() {
        return first;
    }

    @NonNull
    @Override
    public String getType() {
        return type;
    }

    @Nullable
    @Override
    public Map<String, String> getTypeAttributes() {
        return typeAttributes;
    }

    /**
     * Lists all eight properties; a null one prints as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "DisplayMessage{" +
                "date=" + date +
                ", directionIn=" + directionIn +
                ", text=" + text +
                ", id=" + id +
                ", conversationId=" + conversationId +
                ", first=" + first +
                ", type=" + type +
                ", typeAttributes=" + typeAttributes +
                "}";
    }

    @Override
    public DisplayMessage.Builder toBuilder() {
        return new AutoValue_DisplayMessage.Builder(this);
    }

    /**
     * Mutable builder whose setters each return this so calls can chain. setDirectionIn and
     * autoBuild are package-private, so only code in this package can call them.
     */
    static final class Builder extends DisplayMessage.Builder {
        private Date date;
        /**
         * Boxed rather than primitive so that null can mean "never set". A primitive would default
         * to false and let a message build without the flag.
         */
        private Boolean directionIn;
        private String text;
        private String id;
        private String conversationId;
        /**
         * Boxed for the same reason as directionIn: null marks an unset flag for autoBuild.
         */
        private Boolean first;
        private String type;
        private Map<String, String> typeAttributes;
        Builder() {
        }
        /**
         * Copies every property from the source, boxing the two flags. Building it straight away
         * therefore reproduces the source's values.
         */
        private Builder(DisplayMessage source) {
            this.date = source.getDate();
            this.directionIn = source.isDirectionIn();
            this.text = source.getText();
            this.id = source.getId();
            this.conversationId = source.getConversationId();
            this.first = source.isFirst();
            this.type = source.getType();
            this.typeAttributes = source.getTypeAttributes();
        }
        @Override
        public DisplayMessage.Builder setDate(@Nullable Date date) {
            this.date = date;
            return this;
        }
        @Override
        DisplayMessage.Builder setDirectionIn(boolean directionIn) {
            this.directionIn = directionIn;
            return this;
        }
        @Override
        public DisplayMessage.Builder setText(String text) {
            // Refuses null instead of storing it, so autoBuild can report text as missing only
            // when setText was never called.
            if (text == null) {
                throw new NullPointerException("Null text");
            }
            this.text = text;
            return this;
        }
        @Override
        public DisplayMessage.Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }
        @Override
        public DisplayMessage.Builder setConversationId(@Nullable String conversationId) {
            this.conversationId = conversationId;
            return this;
        }
        @Override
        public DisplayMessage.Builder setFirst(boolean first) {
            this.first = first;
            return this;
        }
        @Override
        public DisplayMessage.Builder setType(String type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public DisplayMessage.Builder setTypeAttributes(@Nullable Map<String, String> typeAttributes) {
            this.typeAttributes = typeAttributes;
            return this;
        }
        @Override
        DisplayMessage autoBuild() {
            // Checks directionIn, text, first and type in that order. A builder with only text and
            // type set fails with "Missing required properties: directionIn first". The two
            // Boolean fields are unboxed in the constructor call, which cannot meet null once
            // these checks pass.
            String missing = "";
            if (this.directionIn == null) {
                missing += " directionIn";
            }
            if (this.text == null) {
                missing += " text";
            }
            if (this.first == null) {
                missing += " first";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DisplayMessage(
                    this.date,
                    this.directionIn,
                    this.text,
                    this.id,
                    this.conversationId,
                    this.first,
                    this.type,
                    this.typeAttributes);
        }
    }

}
