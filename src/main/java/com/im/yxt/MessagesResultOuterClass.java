package com.im.yxt;

public final class MessagesResultOuterClass {
  private MessagesResultOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface MessagesResultOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 taskId = 1;</code>
     * @return The taskId.
     */
    long getTaskId();

    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @return A list containing the messageIds.
     */
    java.util.List<java.lang.Long> getMessageIdsList();
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @return The count of messageIds.
     */
    int getMessageIdsCount();
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @param index The index of the element to return.
     * @return The messageIds at the given index.
     */
    long getMessageIds(int index);

    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    java.util.List<com.im.yxt.MessageBaseOuterClass.MessageBase> 
        getBodysList();
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    com.im.yxt.MessageBaseOuterClass.MessageBase getBodys(int index);
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    int getBodysCount();

    /**
     * <code>int64 beginMessageId = 4;</code>
     * @return The beginMessageId.
     */
    long getBeginMessageId();
  }
  public static final class MessagesResult extends
      com.google.protobuf.GeneratedMessageLite<
          MessagesResult, MessagesResult.Builder> implements
      MessagesResultOrBuilder {
    private MessagesResult() {
      messageIds_ = emptyLongList();
      bodys_ = emptyProtobufList();
    }
    public static final int TASKID_FIELD_NUMBER = 1;
    private long taskId_;
    /**
     * <code>int64 taskId = 1;</code>
     * @return The taskId.
     */
    @java.lang.Override
    public long getTaskId() {
      return taskId_;
    }
    /**
     * <code>int64 taskId = 1;</code>
     * @param value The taskId to set.
     */
    private void setTaskId(long value) {
      
      taskId_ = value;
    }
    /**
     * <code>int64 taskId = 1;</code>
     */
    private void clearTaskId() {

      taskId_ = 0L;
    }

    public static final int MESSAGEIDS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.LongList messageIds_;
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @return A list containing the messageIds.
     */
    @java.lang.Override
    public java.util.List<java.lang.Long>
        getMessageIdsList() {
      return messageIds_;
    }
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @return The count of messageIds.
     */
    public int getMessageIdsCount() {
      return messageIds_.size();
    }
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @param index The index of the element to return.
     * @return The messageIds at the given index.
     */
    public long getMessageIds(int index) {
      return messageIds_.getLong(index);
    }
    private int messageIdsMemoizedSerializedSize = -1;
    private void ensureMessageIdsIsMutable() {
      com.google.protobuf.Internal.LongList tmp = messageIds_;
      if (!tmp.isModifiable()) {
        messageIds_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @param index The index to set the value at.
     * @param value The messageIds to set.
     */
    private void setMessageIds(
        int index, long value) {
      ensureMessageIdsIsMutable();
      messageIds_.setLong(index, value);
    }
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @param value The messageIds to add.
     */
    private void addMessageIds(long value) {
      ensureMessageIdsIsMutable();
      messageIds_.addLong(value);
    }
    /**
     * <code>repeated int64 messageIds = 2;</code>
     * @param values The messageIds to add.
     */
    private void addAllMessageIds(
        java.lang.Iterable<? extends java.lang.Long> values) {
      ensureMessageIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, messageIds_);
    }
    /**
     * <code>repeated int64 messageIds = 2;</code>
     */
    private void clearMessageIds() {
      messageIds_ = emptyLongList();
    }

    public static final int BODYS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<com.im.yxt.MessageBaseOuterClass.MessageBase> bodys_;
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    @java.lang.Override
    public java.util.List<com.im.yxt.MessageBaseOuterClass.MessageBase> getBodysList() {
      return bodys_;
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    public java.util.List<? extends com.im.yxt.MessageBaseOuterClass.MessageBaseOrBuilder>
        getBodysOrBuilderList() {
      return bodys_;
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    @java.lang.Override
    public int getBodysCount() {
      return bodys_.size();
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    @java.lang.Override
    public com.im.yxt.MessageBaseOuterClass.MessageBase getBodys(int index) {
      return bodys_.get(index);
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    public com.im.yxt.MessageBaseOuterClass.MessageBaseOrBuilder getBodysOrBuilder(
        int index) {
      return bodys_.get(index);
    }
    private void ensureBodysIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.im.yxt.MessageBaseOuterClass.MessageBase> tmp = bodys_;
      if (!tmp.isModifiable()) {
        bodys_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    private void setBodys(
        int index, com.im.yxt.MessageBaseOuterClass.MessageBase value) {
      value.getClass();  // for forcefully converting null to a NPE
      ensureBodysIsMutable();
      bodys_.set(index, value);
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    private void addBodys(com.im.yxt.MessageBaseOuterClass.MessageBase value) {
      value.getClass();  // for forcefully converting null to a NPE
      ensureBodysIsMutable();
      bodys_.add(value);
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    private void addBodys(
        int index, com.im.yxt.MessageBaseOuterClass.MessageBase value) {
      value.getClass();  // for forcefully converting null to a NPE
      ensureBodysIsMutable();
      bodys_.add(index, value);
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    private void addAllBodys(
        java.lang.Iterable<? extends com.im.yxt.MessageBaseOuterClass.MessageBase> values) {
      ensureBodysIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, bodys_);
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    private void clearBodys() {
      bodys_ = emptyProtobufList();
    }
    /**
     * <code>repeated MessageBase bodys = 3;</code>
     */
    private void removeBodys(int index) {
      ensureBodysIsMutable();
      bodys_.remove(index);
    }

    public static final int BEGINMESSAGEID_FIELD_NUMBER = 4;
    private long beginMessageId_;
    /**
     * <code>int64 beginMessageId = 4;</code>
     * @return The beginMessageId.
     */
    @java.lang.Override
    public long getBeginMessageId() {
      return beginMessageId_;
    }
    /**
     * <code>int64 beginMessageId = 4;</code>
     * @param value The beginMessageId to set.
     */
    private void setBeginMessageId(long value) {
      
      beginMessageId_ = value;
    }
    /**
     * <code>int64 beginMessageId = 4;</code>
     */
    private void clearBeginMessageId() {

      beginMessageId_ = 0L;
    }

    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.im.yxt.MessagesResultOuterClass.MessagesResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.im.yxt.MessagesResultOuterClass.MessagesResult prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.im.yxt.MessagesResultOuterClass.MessagesResult, Builder>
        implements
        com.im.yxt.MessagesResultOuterClass.MessagesResultOrBuilder {
      // Construct using com.im.yxt.MessagesResultOuterClass.MessagesResult.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 taskId = 1;</code>
       * @return The taskId.
       */
      @java.lang.Override
      public long getTaskId() {
        return instance.getTaskId();
      }
      /**
       * <code>int64 taskId = 1;</code>
       * @param value The taskId to set.
       * @return This builder for chaining.
       */
      public Builder setTaskId(long value) {
        copyOnWrite();
        instance.setTaskId(value);
        return this;
      }
      /**
       * <code>int64 taskId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTaskId() {
        copyOnWrite();
        instance.clearTaskId();
        return this;
      }

      /**
       * <code>repeated int64 messageIds = 2;</code>
       * @return A list containing the messageIds.
       */
      @java.lang.Override
      public java.util.List<java.lang.Long>
          getMessageIdsList() {
        return java.util.Collections.unmodifiableList(
            instance.getMessageIdsList());
      }
      /**
       * <code>repeated int64 messageIds = 2;</code>
       * @return The count of messageIds.
       */
      @java.lang.Override
      public int getMessageIdsCount() {
        return instance.getMessageIdsCount();
      }
      /**
       * <code>repeated int64 messageIds = 2;</code>
       * @param index The index of the element to return.
       * @return The messageIds at the given index.
       */
      @java.lang.Override
      public long getMessageIds(int index) {
        return instance.getMessageIds(index);
      }
      /**
       * <code>repeated int64 messageIds = 2;</code>
       * @param index The index to set the value at.
       * @param value The messageIds to set.
       * @return This builder for chaining.
       */
      public Builder setMessageIds(
          int index, long value) {
        copyOnWrite();
        instance.setMessageIds(index, value);
        return this;
      }
      /**
       * <code>repeated int64 messageIds = 2;</code>
       * @param value The messageIds to add.
       * @return This builder for chaining.
       */
      public Builder addMessageIds(long value) {
        copyOnWrite();
        instance.addMessageIds(value);
        return this;
      }
      /**
       * <code>repeated int64 messageIds = 2;</code>
       * @param values The messageIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllMessageIds(
          java.lang.Iterable<? extends java.lang.Long> values) {
        copyOnWrite();
        instance.addAllMessageIds(values);
        return this;
      }
      /**
       * <code>repeated int64 messageIds = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMessageIds() {
        copyOnWrite();
        instance.clearMessageIds();
        return this;
      }

      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      @java.lang.Override
      public java.util.List<com.im.yxt.MessageBaseOuterClass.MessageBase> getBodysList() {
        return java.util.Collections.unmodifiableList(
            instance.getBodysList());
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      @java.lang.Override
      public int getBodysCount() {
        return instance.getBodysCount();
      }/**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      @java.lang.Override
      public com.im.yxt.MessageBaseOuterClass.MessageBase getBodys(int index) {
        return instance.getBodys(index);
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder setBodys(
          int index, com.im.yxt.MessageBaseOuterClass.MessageBase value) {
        copyOnWrite();
        instance.setBodys(index, value);
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder setBodys(
          int index, com.im.yxt.MessageBaseOuterClass.MessageBase.Builder builderForValue) {
        copyOnWrite();
        instance.setBodys(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder addBodys(com.im.yxt.MessageBaseOuterClass.MessageBase value) {
        copyOnWrite();
        instance.addBodys(value);
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder addBodys(
          int index, com.im.yxt.MessageBaseOuterClass.MessageBase value) {
        copyOnWrite();
        instance.addBodys(index, value);
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder addBodys(
          com.im.yxt.MessageBaseOuterClass.MessageBase.Builder builderForValue) {
        copyOnWrite();
        instance.addBodys(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder addBodys(
          int index, com.im.yxt.MessageBaseOuterClass.MessageBase.Builder builderForValue) {
        copyOnWrite();
        instance.addBodys(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder addAllBodys(
          java.lang.Iterable<? extends com.im.yxt.MessageBaseOuterClass.MessageBase> values) {
        copyOnWrite();
        instance.addAllBodys(values);
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder clearBodys() {
        copyOnWrite();
        instance.clearBodys();
        return this;
      }
      /**
       * <code>repeated MessageBase bodys = 3;</code>
       */
      public Builder removeBodys(int index) {
        copyOnWrite();
        instance.removeBodys(index);
        return this;
      }

      /**
       * <code>int64 beginMessageId = 4;</code>
       * @return The beginMessageId.
       */
      @java.lang.Override
      public long getBeginMessageId() {
        return instance.getBeginMessageId();
      }
      /**
       * <code>int64 beginMessageId = 4;</code>
       * @param value The beginMessageId to set.
       * @return This builder for chaining.
       */
      public Builder setBeginMessageId(long value) {
        copyOnWrite();
        instance.setBeginMessageId(value);
        return this;
      }
      /**
       * <code>int64 beginMessageId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearBeginMessageId() {
        copyOnWrite();
        instance.clearBeginMessageId();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.im.yxt.MessagesResultOuterClass.MessagesResult();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "taskId_",
              "messageIds_",
              "bodys_",
              com.im.yxt.MessageBaseOuterClass.MessageBase.class,
              "beginMessageId_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u0003\u0002&" +
                "\u0003\u001b\u0004\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.im.yxt.MessagesResultOuterClass.MessagesResult> parser = PARSER;
          if (parser == null) {
            synchronized (com.im.yxt.MessagesResultOuterClass.MessagesResult.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.im.yxt.MessagesResultOuterClass.MessagesResult>(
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


    private static final com.im.yxt.MessagesResultOuterClass.MessagesResult DEFAULT_INSTANCE;
    static {
      MessagesResult defaultInstance = new MessagesResult();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessagesResult.class, defaultInstance);
    }

    public static com.im.yxt.MessagesResultOuterClass.MessagesResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessagesResult> PARSER;

    public static com.google.protobuf.Parser<MessagesResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
