package com.im.yxt;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MessageBaseOuterClass {

    private MessageBaseOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class MessageBase extends
            GeneratedMessageLite<MessageBase, MessageBase.Builder> implements
            MessageBaseOrBuilder {
        private MessageBase() {
        }

        public static final int NONCE_FIELD_NUMBER = 1;
        private long nonce_;

        public long getNonce() {
            return nonce_;
        }

        private void setNonce(long value) {

            nonce_ = value;
        }

        private void clearNonce() {

            nonce_ = 0L;
        }

        public static final int MESSAGEID_FIELD_NUMBER = 2;
        private long messageId_;

        public long getMessageId() {
            return messageId_;
        }

        private void setMessageId(long value) {

            messageId_ = value;
        }

        private void clearMessageId() {

            messageId_ = 0L;
        }

        public static final int MESSAGETYPE_FIELD_NUMBER = 3;
        private int messageType_;

        public int getMessageType() {
            return messageType_;
        }

        private void setMessageType(int value) {

            messageType_ = value;
        }

        private void clearMessageType() {

            messageType_ = 0;
        }

        public static final int CHATTYPE_FIELD_NUMBER = 4;
        private int chatType_;

        public int getChatType() {
            return chatType_;
        }

        private void setChatType(int value) {

            chatType_ = value;
        }

        private void clearChatType() {

            chatType_ = 0;
        }

        public static final int SENDERID_FIELD_NUMBER = 5;
        private long senderId_;

        /**
         * <pre>
         *发送者ID
         * </pre>
         */
        public long getSenderId() {
            return senderId_;
        }

        /**
         * <pre>
         *发送者ID
         * </pre>
         */
        private void setSenderId(long value) {

            senderId_ = value;
        }

        /**
         * <pre>
         *发送者ID
         * </pre>
         */
        private void clearSenderId() {

            senderId_ = 0L;
        }

        public static final int SENDERNAME_FIELD_NUMBER = 6;
        private String senderName_ = "";

        /**
         * <pre>
         *昵称，发送者的名字
         * </pre>
         */
        public String getSenderName() {
            return senderName_;
        }

        /**
         * <pre>
         *昵称，发送者的名字
         * </pre>
         */
        public com.google.protobuf.ByteString
        getSenderNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(senderName_);
        }

        /**
         * <pre>
         *昵称，发送者的名字
         * </pre>
         */
        private void setSenderName(
                String value) {
            java.lang.Class<?> valueClass = value.getClass();

            senderName_ = value;
        }

        /**
         * <pre>
         *昵称，发送者的名字
         * </pre>
         */
        private void clearSenderName() {

            senderName_ = getDefaultInstance().getSenderName();
        }

        /**
         * <pre>
         *昵称，发送者的名字
         * </pre>
         */
        private void setSenderNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            senderName_ = value.toStringUtf8();

        }

        public static final int SENDERENCRYPTMD5_FIELD_NUMBER = 7;
        private String senderEncryptMd5_ = "";

        public String getSenderEncryptMd5() {
            return senderEncryptMd5_;
        }

        public com.google.protobuf.ByteString
        getSenderEncryptMd5Bytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(senderEncryptMd5_);
        }

        private void setSenderEncryptMd5(
                String value) {
            java.lang.Class<?> valueClass = value.getClass();

            senderEncryptMd5_ = value;
        }

        private void clearSenderEncryptMd5() {

            senderEncryptMd5_ = getDefaultInstance().getSenderEncryptMd5();
        }

        private void setSenderEncryptMd5Bytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            senderEncryptMd5_ = value.toStringUtf8();

        }

        public static final int RECEIVERID_FIELD_NUMBER = 8;
        private long receiverId_;

        public long getReceiverId() {
            return receiverId_;
        }

        private void setReceiverId(long value) {

            receiverId_ = value;
        }

        private void clearReceiverId() {

            receiverId_ = 0L;
        }

        public static final int RECEIVERNAME_FIELD_NUMBER = 9;
        private String receiverName_ = "";

        public String getReceiverName() {
            return receiverName_;
        }

        public com.google.protobuf.ByteString
        getReceiverNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(receiverName_);
        }

        private void setReceiverName(
                String value) {
            java.lang.Class<?> valueClass = value.getClass();

            receiverName_ = value;
        }

        private void clearReceiverName() {

            receiverName_ = getDefaultInstance().getReceiverName();
        }

        private void setReceiverNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            receiverName_ = value.toStringUtf8();

        }

        public static final int RECEIVERENCRYPTMD5_FIELD_NUMBER = 10;
        private String receiverEncryptMd5_ = "";

        public String getReceiverEncryptMd5() {
            return receiverEncryptMd5_;
        }

        public com.google.protobuf.ByteString
        getReceiverEncryptMd5Bytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(receiverEncryptMd5_);
        }

        private void setReceiverEncryptMd5(
                String value) {
            java.lang.Class<?> valueClass = value.getClass();

            receiverEncryptMd5_ = value;
        }

        private void clearReceiverEncryptMd5() {

            receiverEncryptMd5_ = getDefaultInstance().getReceiverEncryptMd5();
        }

        private void setReceiverEncryptMd5Bytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            receiverEncryptMd5_ = value.toStringUtf8();

        }

        public static final int CONTENT_FIELD_NUMBER = 11;
        private String content_ = "";

        public String getContent() {
            return content_;
        }

        public com.google.protobuf.ByteString
        getContentBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(content_);
        }

        private void setContent(
                String value) {
            java.lang.Class<?> valueClass = value.getClass();

            content_ = value;
        }

        private void clearContent() {

            content_ = getDefaultInstance().getContent();
        }

        private void setContentBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            content_ = value.toStringUtf8();

        }

        public static final int TIMESTAMP_FIELD_NUMBER = 12;
        private long timestamp_;

        public long getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static final int EXJSON_FIELD_NUMBER = 13;
        private String exJson_ = "";

        public String getExJson() {
            return exJson_;
        }

        public com.google.protobuf.ByteString
        getExJsonBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(exJson_);
        }

        private void setExJson(
                String value) {
            java.lang.Class<?> valueClass = value.getClass();

            exJson_ = value;
        }

        private void clearExJson() {

            exJson_ = getDefaultInstance().getExJson();
        }

        private void setExJsonBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            exJson_ = value.toStringUtf8();

        }

        public static final int EXPIRETIMESTAMP_FIELD_NUMBER = 14;
        private long expireTimestamp_;

        public long getExpireTimestamp() {
            return expireTimestamp_;
        }

        private void setExpireTimestamp(long value) {

            expireTimestamp_ = value;
        }

        private void clearExpireTimestamp() {

            expireTimestamp_ = 0L;
        }

        public static final int SENDERTYPE_FIELD_NUMBER = 15;
        private int senderType_;

        public int getSenderType() {
            return senderType_;
        }

        private void setSenderType(int value) {

            senderType_ = value;
        }

        private void clearSenderType() {

            senderType_ = 0;
        }

        public static final int ATUSERIDS_FIELD_NUMBER = 16;
        private String atUserIds_ = "";

        public String getAtUserIds() {
            return atUserIds_;
        }

        public com.google.protobuf.ByteString
        getAtUserIdsBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(atUserIds_);
        }

        private void setAtUserIds(
                String value) {
            java.lang.Class<?> valueClass = value.getClass();

            atUserIds_ = value;
        }

        private void clearAtUserIds() {

            atUserIds_ = getDefaultInstance().getAtUserIds();
        }

        private void setAtUserIdsBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            atUserIds_ = value.toStringUtf8();

        }

        public static final int RECVIDS_FIELD_NUMBER = 17;
        private com.google.protobuf.Internal.LongList recvIds_ = emptyLongList();

        public java.util.List<Long>
        getRecvIdsList() {
            return recvIds_;
        }

        public int getRecvIdsCount() {
            return recvIds_.size();
        }

        public long getRecvIds(int index) {
            return recvIds_.getLong(index);
        }

        private int recvIdsMemoizedSerializedSize = -1;

        private void ensureRecvIdsIsMutable() {
            com.google.protobuf.Internal.LongList tmp = recvIds_;
            if (!tmp.isModifiable()) {
                recvIds_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setRecvIds(
                int index, long value) {
            ensureRecvIdsIsMutable();
            recvIds_.setLong(index, value);
        }

        private void addRecvIds(long value) {
            ensureRecvIdsIsMutable();
            recvIds_.addLong(value);
        }

        private void addAllRecvIds(
                Iterable<? extends Long> values) {
            ensureRecvIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, recvIds_);
        }

        private void clearRecvIds() {
            recvIds_ = emptyLongList();
        }

        public static final int SEQ_FIELD_NUMBER = 18;
        private long seq_;

        public long getSeq() {
            return seq_;
        }

        private void setSeq(long value) {

            seq_ = value;
        }

        private void clearSeq() {

            seq_ = 0L;
        }

        public static MessageBase parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageBase parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageBase parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageBase parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageBase parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageBase parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageBase parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MessageBase parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageBase parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageBase parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageBase parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MessageBase parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageBase.Builder newBuilder() {
            return (MessageBase.Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static MessageBase.Builder newBuilder(MessageBase prototype) {
            return (MessageBase.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MessageBase, MessageBase.Builder>
                implements
                MessageBaseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public long getNonce() {
                return instance.getNonce();
            }

            public Builder setNonce(long value) {
                copyOnWrite();
                instance.setNonce(value);
                return this;
            }

            public Builder clearNonce() {
                copyOnWrite();
                instance.clearNonce();
                return this;
            }

            public long getMessageId() {
                return instance.getMessageId();
            }

            public Builder setMessageId(long value) {
                copyOnWrite();
                instance.setMessageId(value);
                return this;
            }

            public Builder clearMessageId() {
                copyOnWrite();
                instance.clearMessageId();
                return this;
            }

            public int getMessageType() {
                return instance.getMessageType();
            }

            public Builder setMessageType(int value) {
                copyOnWrite();
                instance.setMessageType(value);
                return this;
            }

            public Builder clearMessageType() {
                copyOnWrite();
                instance.clearMessageType();
                return this;
            }

            public int getChatType() {
                return instance.getChatType();
            }

            public Builder setChatType(int value) {
                copyOnWrite();
                instance.setChatType(value);
                return this;
            }

            public Builder clearChatType() {
                copyOnWrite();
                instance.clearChatType();
                return this;
            }

            /**
             * <pre>
             *发送者ID
             * </pre>
             */
            public long getSenderId() {
                return instance.getSenderId();
            }

            /**
             * <pre>
             *发送者ID
             * </pre>
             */
            public Builder setSenderId(long value) {
                copyOnWrite();
                instance.setSenderId(value);
                return this;
            }

            /**
             * <pre>
             *发送者ID
             * </pre>
             */
            public Builder clearSenderId() {
                copyOnWrite();
                instance.clearSenderId();
                return this;
            }

            /**
             * <pre>
             *昵称，发送者的名字
             * </pre>
             */
            public String getSenderName() {
                return instance.getSenderName();
            }

            /**
             * <pre>
             *昵称，发送者的名字
             * </pre>
             */
            public com.google.protobuf.ByteString
            getSenderNameBytes() {
                return instance.getSenderNameBytes();
            }

            /**
             * <pre>
             *昵称，发送者的名字
             * </pre>
             */
            public Builder setSenderName(
                    String value) {
                copyOnWrite();
                instance.setSenderName(value);
                return this;
            }

            /**
             * <pre>
             *昵称，发送者的名字
             * </pre>
             */
            public Builder clearSenderName() {
                copyOnWrite();
                instance.clearSenderName();
                return this;
            }

            /**
             * <pre>
             *昵称，发送者的名字
             * </pre>
             */
            public Builder setSenderNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSenderNameBytes(value);
                return this;
            }

            public String getSenderEncryptMd5() {
                return instance.getSenderEncryptMd5();
            }

            public com.google.protobuf.ByteString
            getSenderEncryptMd5Bytes() {
                return instance.getSenderEncryptMd5Bytes();
            }

            public Builder setSenderEncryptMd5(
                    String value) {
                copyOnWrite();
                instance.setSenderEncryptMd5(value);
                return this;
            }

            public Builder clearSenderEncryptMd5() {
                copyOnWrite();
                instance.clearSenderEncryptMd5();
                return this;
            }

            public Builder setSenderEncryptMd5Bytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSenderEncryptMd5Bytes(value);
                return this;
            }

            public long getReceiverId() {
                return instance.getReceiverId();
            }

            public Builder setReceiverId(long value) {
                copyOnWrite();
                instance.setReceiverId(value);
                return this;
            }

            public Builder clearReceiverId() {
                copyOnWrite();
                instance.clearReceiverId();
                return this;
            }

            public String getReceiverName() {
                return instance.getReceiverName();
            }

            public com.google.protobuf.ByteString
            getReceiverNameBytes() {
                return instance.getReceiverNameBytes();
            }

            public Builder setReceiverName(
                    String value) {
                copyOnWrite();
                instance.setReceiverName(value);
                return this;
            }

            public Builder clearReceiverName() {
                copyOnWrite();
                instance.clearReceiverName();
                return this;
            }

            public Builder setReceiverNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setReceiverNameBytes(value);
                return this;
            }

            public String getReceiverEncryptMd5() {
                return instance.getReceiverEncryptMd5();
            }

            public com.google.protobuf.ByteString
            getReceiverEncryptMd5Bytes() {
                return instance.getReceiverEncryptMd5Bytes();
            }

            public Builder setReceiverEncryptMd5(
                    String value) {
                copyOnWrite();
                instance.setReceiverEncryptMd5(value);
                return this;
            }

            public Builder clearReceiverEncryptMd5() {
                copyOnWrite();
                instance.clearReceiverEncryptMd5();
                return this;
            }

            public Builder setReceiverEncryptMd5Bytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setReceiverEncryptMd5Bytes(value);
                return this;
            }

            public String getContent() {
                return instance.getContent();
            }

            public com.google.protobuf.ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }

            public Builder setContent(
                    String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }

            public Builder clearContent() {
                copyOnWrite();
                instance.clearContent();
                return this;
            }

            public Builder setContentBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public String getExJson() {
                return instance.getExJson();
            }

            public com.google.protobuf.ByteString
            getExJsonBytes() {
                return instance.getExJsonBytes();
            }

            public Builder setExJson(
                    String value) {
                copyOnWrite();
                instance.setExJson(value);
                return this;
            }

            public Builder clearExJson() {
                copyOnWrite();
                instance.clearExJson();
                return this;
            }

            public Builder setExJsonBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setExJsonBytes(value);
                return this;
            }

            public long getExpireTimestamp() {
                return instance.getExpireTimestamp();
            }

            public Builder setExpireTimestamp(long value) {
                copyOnWrite();
                instance.setExpireTimestamp(value);
                return this;
            }

            public Builder clearExpireTimestamp() {
                copyOnWrite();
                instance.clearExpireTimestamp();
                return this;
            }

            public int getSenderType() {
                return instance.getSenderType();
            }

            public Builder setSenderType(int value) {
                copyOnWrite();
                instance.setSenderType(value);
                return this;
            }

            public Builder clearSenderType() {
                copyOnWrite();
                instance.clearSenderType();
                return this;
            }

            public String getAtUserIds() {
                return instance.getAtUserIds();
            }

            public com.google.protobuf.ByteString
            getAtUserIdsBytes() {
                return instance.getAtUserIdsBytes();
            }

            public Builder setAtUserIds(
                    String value) {
                copyOnWrite();
                instance.setAtUserIds(value);
                return this;
            }

            public Builder clearAtUserIds() {
                copyOnWrite();
                instance.clearAtUserIds();
                return this;
            }

            public Builder setAtUserIdsBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAtUserIdsBytes(value);
                return this;
            }

            public java.util.List<Long>
            getRecvIdsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getRecvIdsList());
            }

            public int getRecvIdsCount() {
                return instance.getRecvIdsCount();
            }

            public long getRecvIds(int index) {
                return instance.getRecvIds(index);
            }

            public Builder setRecvIds(
                    int index, long value) {
                copyOnWrite();
                instance.setRecvIds(index, value);
                return this;
            }

            public Builder addRecvIds(long value) {
                copyOnWrite();
                instance.addRecvIds(value);
                return this;
            }

            public Builder addAllRecvIds(
                    Iterable<? extends Long> values) {
                copyOnWrite();
                instance.addAllRecvIds(values);
                return this;
            }

            public Builder clearRecvIds() {
                copyOnWrite();
                instance.clearRecvIds();
                return this;
            }

            public long getSeq() {
                return instance.getSeq();
            }

            public Builder setSeq(long value) {
                copyOnWrite();
                instance.setSeq(value);
                return this;
            }

            public Builder clearSeq() {
                copyOnWrite();
                instance.clearSeq();
                return this;
            }

        }

        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageBase();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "nonce_",
                            "messageId_",
                            "messageType_",
                            "chatType_",
                            "senderId_",
                            "senderName_",
                            "senderEncryptMd5_",
                            "receiverId_",
                            "receiverName_",
                            "receiverEncryptMd5_",
                            "content_",
                            "timestamp_",
                            "exJson_",
                            "expireTimestamp_",
                            "senderType_",
                            "atUserIds_",
                            "recvIds_",
                            "seq_",
                    };
                    String info =
                            "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0001\u0000\u0001\u0003\u0002\u0003" +
                                    "\u0003\u000b\u0004\u000b\u0005\u0003\u0006\u0208\u0007\u0208\b\u0003\t\u0208\n\u0208" +
                                    "\u000b\u0208\f\u0003\r\u0208\u000e\u0003\u000f\u000b\u0010\u0208\u0011&\u0012\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<MessageBase> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageBase.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MessageBase>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final MessageBase DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new MessageBase();
            GeneratedMessageLite.registerDefaultInstance(
                    MessageBase.class, DEFAULT_INSTANCE);
        }

        public static MessageBase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MessageBase> PARSER;

        public static com.google.protobuf.Parser<MessageBase> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MessageBaseOrBuilder extends
            MessageLiteOrBuilder {

        long getNonce();

        long getMessageId();

        int getMessageType();

        int getChatType();

        /**
         * <pre>
         *发送者ID
         * </pre>
         */
        long getSenderId();

        /**
         * <pre>
         *昵称，发送者的名字
         * </pre>
         */
        String getSenderName();

        /**
         * <pre>
         *昵称，发送者的名字
         * </pre>
         */
        com.google.protobuf.ByteString
        getSenderNameBytes();

        String getSenderEncryptMd5();

        com.google.protobuf.ByteString
        getSenderEncryptMd5Bytes();

        long getReceiverId();

        String getReceiverName();

        com.google.protobuf.ByteString
        getReceiverNameBytes();

        String getReceiverEncryptMd5();

        com.google.protobuf.ByteString
        getReceiverEncryptMd5Bytes();

        String getContent();

        com.google.protobuf.ByteString
        getContentBytes();

        long getTimestamp();

        String getExJson();

        com.google.protobuf.ByteString
        getExJsonBytes();

        long getExpireTimestamp();

        int getSenderType();

        String getAtUserIds();

        com.google.protobuf.ByteString
        getAtUserIdsBytes();

        java.util.List<Long> getRecvIdsList();

        int getRecvIdsCount();

        long getRecvIds(int index);

        long getSeq();
    }
}
