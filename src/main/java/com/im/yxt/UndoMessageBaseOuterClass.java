package com.im.yxt;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UndoMessageBaseOuterClass {
    private UndoMessageBaseOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class UndoMessageBase extends GeneratedMessageLite<UndoMessageBase, UndoMessageBase.Builder> implements UndoMessageBaseOrBuilder {
        public static final int BASE_FIELD_NUMBER = 1;
        private static final UndoMessageBase DEFAULT_INSTANCE = new UndoMessageBase();
        private static volatile Parser<UndoMessageBase> PARSER = null;
        public static final int UNDOCODE_FIELD_NUMBER = 2;
        public static final int UNDODESC_FIELD_NUMBER = 3;
        private int bitField0_;
        private MessageBaseOuterClass.MessageBase base_;
        private int undoCode_;
        private String undoDesc_ = "";

        private UndoMessageBase() {
        }

        private void setUndoCode(int i) {
            this.undoCode_ = i;
        }

        private void setUndoDesc(String str) {
            str.getClass();
            this.undoDesc_ = str;
        }

        public boolean hasBase() {
            return (this.bitField0_ & 1) != 0;
        }

        public MessageBaseOuterClass.MessageBase getBase() {
            MessageBaseOuterClass.MessageBase base = this.base_;
            return base == null ? MessageBaseOuterClass.MessageBase.getDefaultInstance() : base;
        }

        private void setBase( MessageBaseOuterClass.MessageBase messageBase) {
            messageBase.getClass();
            this.base_ = messageBase;
            this.bitField0_ |= 1;
        }

        private void mergeBase( MessageBaseOuterClass.MessageBase messageBase) {
            messageBase.getClass();
            MessageBaseOuterClass.MessageBase base = this.base_;
            if (base == null || base == MessageBaseOuterClass.MessageBase.getDefaultInstance()) {
                this.base_ = messageBase;
            } else {
                this.base_ = MessageBaseOuterClass.MessageBase.newBuilder(this.base_).mergeFrom(messageBase).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearBase() {
            this.base_ = null;
            this.bitField0_ &= -2;
        }

        public int getUndoCode() {
            return this.undoCode_;
        }

        private void clearUndoCode() {
            this.undoCode_ = 0;
        }

        public String getUndoDesc() {
            return this.undoDesc_;
        }

        public ByteString getUndoDescBytes() {
            return ByteString.copyFromUtf8(this.undoDesc_);
        }

        private void clearUndoDesc() {
            this.undoDesc_ = getDefaultInstance().getUndoDesc();
        }

        private void setUndoDescBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.undoDesc_ = byteString.toStringUtf8();
        }

        public static UndoMessageBase parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static UndoMessageBase parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static UndoMessageBase parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UndoMessageBase parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static UndoMessageBase parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static UndoMessageBase parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static UndoMessageBase parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UndoMessageBase parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static UndoMessageBase parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UndoMessageBase parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static UndoMessageBase parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static UndoMessageBase parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UndoMessageBase undoMessageBase) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(undoMessageBase);
        }


        public static UndoMessageBase getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UndoMessageBase> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u000b\u0003Ȉ", new Object[]{"bitField0_", "base_", "undoCode_", "undoDesc_"});
                case NEW_MUTABLE_INSTANCE:
                    return new UndoMessageBase();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (UndoMessageBase.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(UndoMessageBase.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UndoMessageBase, Builder> implements UndoMessageBaseOrBuilder {
            private Builder() {
                super(UndoMessageBase.DEFAULT_INSTANCE);
            }

            public boolean hasBase() {
                return this.instance.hasBase();
            }

            public MessageBaseOuterClass.MessageBase getBase() {
                return this.instance.getBase();
            }

            public Builder setBase( MessageBaseOuterClass.MessageBase messageBase) {
                copyOnWrite();
                ((UndoMessageBase) this.instance).setBase(messageBase);
                return this;
            }

            public Builder setBase( MessageBaseOuterClass.MessageBase.Builder builder) {
                copyOnWrite();
                ((UndoMessageBase) this.instance).setBase(builder.build());
                return this;
            }

            public Builder mergeBase( MessageBaseOuterClass.MessageBase messageBase) {
                copyOnWrite();
                ((UndoMessageBase) this.instance).mergeBase(messageBase);
                return this;
            }

            public Builder clearBase() {
                copyOnWrite();
                ((UndoMessageBase) this.instance).clearBase();
                return this;
            }

            public int getUndoCode() {
                return this.instance.getUndoCode();
            }

            public Builder setUndoCode(int i) {
                copyOnWrite();
                ((UndoMessageBase) this.instance).setUndoCode(i);
                return this;
            }

            public Builder clearUndoCode() {
                copyOnWrite();
                ((UndoMessageBase) this.instance).clearUndoCode();
                return this;
            }

            public String getUndoDesc() {
                return this.instance.getUndoDesc();
            }

            public ByteString getUndoDescBytes() {
                return this.instance.getUndoDescBytes();
            }

            public Builder setUndoDesc(String str) {
                copyOnWrite();
                ((UndoMessageBase) this.instance).setUndoDesc(str);
                return this;
            }

            public Builder clearUndoDesc() {
                copyOnWrite();
                ((UndoMessageBase) this.instance).clearUndoDesc();
                return this;
            }

            public Builder setUndoDescBytes(ByteString byteString) {
                copyOnWrite();
                ((UndoMessageBase) this.instance).setUndoDescBytes(byteString);
                return this;
            }
        }
    }

    public interface UndoMessageBaseOrBuilder extends MessageLiteOrBuilder {
        MessageBaseOuterClass.MessageBase getBase();

        int getUndoCode();

        String getUndoDesc();

        ByteString getUndoDescBytes();

        boolean hasBase();
    }
}
