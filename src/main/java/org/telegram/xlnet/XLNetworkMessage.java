/*
 * Defines two binary wire messages, a request and a response, each an immutable value paired with
 * a mutable Builder. Bytes come in through the static parseFrom and parseDelimitedFrom methods,
 * which use a shared PARSER whose parsePartialFrom runs a tag-reading constructor. Bytes go out
 * through writeTo, with getSerializedSize computing the length first; both skip any field still at
 * its zero or empty default. Builders start from DEFAULT_INSTANCE through toBuilder, take values
 * from setters or merges, and buildPartial copies every field into a new message. The outer static
 * block builds the descriptors and field accessor tables that reflective calls such as setField
 * and getDescriptorForType rely on.
 */
package org.telegram.xlnet;

import com.google.protobuf.ByteString;

/**
 * 
 * 网络请求及响应消息定义
 *
 */
public final class XLNetworkMessage {
	/**
	 * The outer class only holds nested types and static descriptor state, so the private
	 * constructor keeps it from being instantiated.
	 */
	private XLNetworkMessage() {}

	/**
	 * No extension fields are declared for these messages, so registering them adds nothing to the
	 * given registry.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
		// The full registry is a subtype of the lite one, so this overload just widens the
		// argument and reuses the no-op above.
		registerAllExtensions(
				(com.google.protobuf.ExtensionRegistryLite) registry);
	}

	/**
	 * 网络请求消息结构定义
	 *
	 */
	public static final class XLNetworkRequest extends
			com.google.protobuf.GeneratedMessageV3 implements
			XLNetworkRequestOrBuilder {
		// Use XLNetworkRequest.newBuilder() to construct.
		private XLNetworkRequest(
				com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
			// The base constructor takes over builder bookkeeping; the caller, buildPartial,
			// copies the field values in afterwards.
			super(builder);
		}
		/**
		 * Sets every field to its wire default: 0 for numbers and the empty byte string for body.
		 * DEFAULT_INSTANCE and the parsing constructor both start from this state.
		 */
		private XLNetworkRequest() {
			messageSeq_ = 0L;
			deviceId_ = 0L;
			sessionId_ = 0L;
			uid_ = 0L;
			protocolVersion_ = 0;
			destId_ = 0L;
			body_ = com.google.protobuf.ByteString.EMPTY;
			acceptedBodyFormat_ = 0;
		}

		/**
		 * Always reports an empty unknown-field set, because the parsing loop below discards any
		 * tag it does not recognise instead of storing it.
		 */
		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
			return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
		}
		/**
		 * Reads tag/value pairs until the input ends. A field that appears more than once keeps
		 * its last value, and a field that never appears keeps the default set by this().
		 */
		private XLNetworkRequest(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			this();
			boolean done = false;
			try {
				while (!done) {
					// A tag packs the field number and wire type as (number << 3) | type, and
					// readTag returns 0 once the input is exhausted.
					int tag = input.readTag();
					switch (tag) {
					// Tag 0 means no bytes are left, so an empty input yields a message with all
					// fields at their defaults.
					case 0:
						done = true;
						break;
					default: {
						// Unrecognised tags are consumed and dropped. skipField returns false only
						// for an end-group tag, and parsing stops there.
						if (!input.skipField(tag)) {
							done = true;
						}
						break;
					}
					// 16 is (2 << 3) | 0: field 2, messageSeq, sent as a varint.
					case 16: {

						messageSeq_ = input.readInt64();
						break;
					}
					case 24: {

						deviceId_ = input.readInt64();
						break;
					}
					case 32: {

						sessionId_ = input.readInt64();
						break;
					}
					case 40: {

						uid_ = input.readInt64();
						break;
					}
					case 48: {

						protocolVersion_ = input.readInt32();
						break;
					}
					case 56: {

						destId_ = input.readInt64();
						break;
					}
					// 66 is (8 << 3) | 2: field 8 as a length-delimited value, so readBytes first
					// reads a varint length and then that many bytes.
					case 66: {

						body_ = input.readBytes();
						break;
					}
					// 72 is (9 << 3) | 0: field 9 as a varint, read as a 32-bit signed value.
					case 72: {

						acceptedBodyFormat_ = input.readInt32();
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				// Attaches this partly filled object to the exception, so Builder.mergeFrom can
				// still merge whatever fields were read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Plain I/O failures are wrapped into the protobuf exception type, so the
				// constructor declares only one checked exception and the partial message still
				// travels with it.
				throw new com.google.protobuf.InvalidProtocolBufferException(
						e).setUnfinishedMessage(this);
			} finally {
				// Runs even when parsing fails. There are no extensions, but the base class
				// expects the call once the fields are final.
				makeExtensionsImmutable();
			}
		}

		/**
		 * Returns the descriptor that the outer static block sets up, so it can be used only after
		 * the outer class has finished initialising.
		 */
		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkRequest_descriptor;
		}
		/**
		 * Binds the reflective accessor table to this class and its Builder on first use. The
		 * table finds getters and setters by the names listed in the outer static block, so
		 * renaming a getter breaks reflective access.
		 */
		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.class,
							org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder.class);
		}

		/**
		 * Used as a salt in hashCode. It must stay equal to the number written in writeTo and to
		 * the tag read in the parsing constructor.
		 */
		public static final int MESSAGESEQ_FIELD_NUMBER = 2;
		private long messageSeq_;
		/**
		 * <code>optional int64 messageSeq = 2;</code>
		 */
		public long getMessageSeq() {
			return messageSeq_;
		}
		/**
		 * 设备id
		 * <code>optional int64 deviceId = 3;</code>
		 */
		public static final int DEVICEID_FIELD_NUMBER = 3;
		private long deviceId_;
		public long getDeviceId() {
			return deviceId_;
		}
		/**
		 * 会话id
		 * <code>optional int64 sessionId = 4;</code>
		 */
		public static final int SESSIONID_FIELD_NUMBER = 4;
		private long sessionId_;
		public long getSessionId() {
			return sessionId_;
		}
		/**
		 * 用户id
		 * <code>optional int64 uid = 5;</code>
		 */
		public static final int UID_FIELD_NUMBER = 5;
		private long uid_;
		public long getUid() {
			return uid_;
		}
		/**
		 * 协议版本号
		 * <code>optional int32 protocolVersion = 6;</code>
		 */
		public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
		private int protocolVersion_;
		public int getProtocolVersion() {
			return protocolVersion_;
		}
		/**
		 * 目的地id
		 * <code>optional int64 destId = 7;</code>
		 */
		public static final int DESTID_FIELD_NUMBER = 7;
		private long destId_;
		public long getDestId() {
			return destId_;
		}
		/**
		 * 消息体内容
		 * <code>optional bytes body = 8;</code>
		 */
		public static final int BODY_FIELD_NUMBER = 8;
		/**
		 * Never null in a built message: it starts as EMPTY and is otherwise filled from a parse
		 * or from a builder whose setter rejects null.
		 */
		private com.google.protobuf.ByteString body_;
		public ByteString getBody() {
			return body_;
		}
		/**
		 * 请求接收响应消息体格式
		 * <code>optional int32 acceptedBodyFormat = 9;</code>
		 */
		public static final int ACCEPTEDBODYFORMAT_FIELD_NUMBER = 9;
		private int acceptedBodyFormat_;
		public int getAcceptedBodyFormat() {
			return acceptedBodyFormat_;
		}

		/**
		 * Three states: -1 not yet checked, 0 known false, 1 known true. No field here is
		 * required, so the check always settles on 1.
		 */
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			// Nothing can be missing, so the first call caches true and later calls return at the
			// first test.
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes fields in ascending field-number order and leaves out every field still at its
		 * default. For example, a request with only uid = 7 writes just two bytes: tag 40, then 7.
		 */
		@Override
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			if (messageSeq_ != 0L) {
				output.writeInt64(2, messageSeq_);
			}
			if (deviceId_ != 0L) {
				output.writeInt64(3, deviceId_);
			}
			if (sessionId_ != 0L) {
				output.writeInt64(4, sessionId_);
			}
			if (uid_ != 0L) {
				output.writeInt64(5, uid_);
			}
			if (protocolVersion_ != 0) {
				output.writeInt32(6, protocolVersion_);
			}
			if (destId_ != 0L) {
				output.writeInt64(7, destId_);
			}
			// An empty body is treated like an unset one and is not written; a reader then sees
			// EMPTY either way.
			if (!body_.isEmpty()) {
				output.writeBytes(8, body_);
			}
			if (acceptedBodyFormat_ != 0) {
				output.writeInt32(9, acceptedBodyFormat_);
			}
		}

		/**
		 * Must apply exactly the same skip rules as writeTo, or a length prefix written from this
		 * value would not match the bytes that follow it.
		 */
		@Override
		public int getSerializedSize() {
			int size = memoizedSize;
			// memoizedSize comes from the base class and starts at -1. The message is immutable,
			// so the first computed size can be reused.
			if (size != -1)
				return size;

			size = 0;
			if (messageSeq_ != 0L) {
				// Counts the tag byte plus the varint length. For example, messageSeq = 1 costs 1
				// + 1 = 2 bytes, and any negative int64 costs 1 + 10 = 11 bytes.
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(2, messageSeq_);
			}
			if (deviceId_ != 0L) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(3, deviceId_);
			}
			if (sessionId_ != 0L) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(4, sessionId_);
			}
			if (uid_ != 0L) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(5, uid_);
			}
			if (protocolVersion_ != 0) {
				// A negative int32 is sign-extended to 64 bits on the wire, so protocolVersion =
				// -1 costs 11 bytes, not 5.
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(6, protocolVersion_);
			}
			if (destId_ != 0L) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(7, destId_);
			}
			if (!body_.isEmpty()) {
				// The size is the tag, plus a varint holding the length, plus the body bytes: a
				// 300-byte body costs 1 + 2 + 300 = 303.
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(8, body_);
			}
			if (acceptedBodyFormat_ != 0) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(9, acceptedBodyFormat_);
			}
			memoizedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		/**
		 * Compares field by field, reading through the getters, so two messages built separately
		 * with the same values are equal.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest)) {
				// For other objects the base class decides, comparing through the descriptor and
				// reflective field values.
				return super.equals(obj);
			}
			org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest other = (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest) obj;

			boolean result = true;
			result = result
					&& (getMessageSeq() == other.getMessageSeq());
			result = result && (getDeviceId() == other.getDeviceId());
			result = result
					&& (getSessionId() == other.getSessionId());
			result = result && (getUid() == other.getUid());
			result = result
					&& (getProtocolVersion() == other.getProtocolVersion());
			result = result && (getDestId() == other.getDestId());
			// ByteString equality compares content, so two separate byte strings holding the same
			// bytes count as equal.
			result = result && getBody().equals(other.getBody());
			result = result
					&& (getAcceptedBodyFormat() == other.getAcceptedBodyFormat());
			return result;
		}

		/**
		 * Mixes the descriptor, then each field number and value, using fixed multipliers. int
		 * arithmetic wraps on overflow, which is harmless for a hash.
		 */
		@Override
		public int hashCode() {
			// 0 marks the hash as not yet computed. A message whose real hash is 0 just recomputes
			// it on every call, with the same result.
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			hash = (37 * hash) + MESSAGESEQ_FIELD_NUMBER;
			// hashLong folds the 64-bit value into 32 bits by XORing its high half into its low
			// half; for example 1 gives 1.
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getMessageSeq());
			hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getDeviceId());
			hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getSessionId());
			hash = (37 * hash) + UID_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getUid());
			hash = (37 * hash) + PROTOCOLVERSION_FIELD_NUMBER;
			hash = (53 * hash) + getProtocolVersion();
			hash = (37 * hash) + DESTID_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getDestId());
			hash = (37 * hash) + BODY_FIELD_NUMBER;
			hash = (53 * hash) + getBody().hashCode();
			hash = (37 * hash) + ACCEPTEDBODYFORMAT_FIELD_NUMBER;
			hash = (53 * hash) + getAcceptedBodyFormat();
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * Each byte-source overload hands its input straight to PARSER, which builds the message
		 * and throws InvalidProtocolBufferException on malformed input.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				java.nio.ByteBuffer data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				java.nio.ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		/**
		 * Stream overloads go through parseWithIOException, so a read failure reaches the caller
		 * as the underlying IOException and not as a protobuf exception.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				java.io.InputStream input) throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix first and then exactly that many bytes, so several messages
		 * can follow one another on one stream; it returns null if the stream is already at its
		 * end.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseDelimitedFrom(
				java.io.InputStream input) throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input,
							extensionRegistry);
		}
		/**
		 * For a caller that already holds a CodedInputStream; reading stops at the end of that
		 * stream, not at a length boundary.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				com.google.protobuf.CodedInputStream input) throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input, extensionRegistry);
		}

		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder newBuilderForType() {
			// Ignores this instance's values; it gives the same empty builder that newBuilder()
			// gives.
			return newBuilder();
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder newBuilder() {
			// The default instance's toBuilder takes the short path and makes a fresh empty
			// builder.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder newBuilder(
				org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest prototype) {
			// Copies only the prototype's non-default fields into an empty builder, which gives
			// the same values as the prototype.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder toBuilder() {
			// The default instance has nothing to copy, so it skips the merge. Any other instance
			// is copied through the typed mergeFrom.
			return this == DEFAULT_INSTANCE ? new org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder()
					: new org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder().mergeFrom(this);
		}

		/**
		 * Used when this message sits inside another message's builder: the parent is told when
		 * this builder changes.
		 */
		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder newBuilderForType(
				com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
			org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder builder = new org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder(
					parent);
			return builder;
		}

		/**
		 *  Protobuf type {@code XLNetworkRequest}
		 */
		public static final class Builder
				extends
				com.google.protobuf.GeneratedMessageV3.Builder<org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder>
				implements
				org.telegram.xlnet.XLNetworkMessage.XLNetworkRequestOrBuilder {
			/**
			 * Same descriptor as the message class, exposed statically on the builder.
			 */
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkRequest_descriptor;
			}
			@Override
			public FieldAccessorTable internalGetFieldAccessorTable() {
				// The builder shares the message's accessor table, so reflective set and clear on
				// a builder use the same name list.
				return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.class,
								org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder.class);
			}

			// Construct using org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.newBuilder()
			private Builder() {
				// Every builder field already has its default at declaration, so nothing more is
				// needed here.
				maybeForceBuilderInitialization();
			}

			private Builder(
					com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
				// Keeps the parent link so that onChanged can tell the enclosing builder about
				// edits.
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * Empty because no field holds a nested message builder that would need creating
			 * early.
			 */
			private void maybeForceBuilderInitialization() {
			}
			/**
			 * Returns the builder to an all-default state, the same values the message's no-arg
			 * constructor sets.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clear() {
				// Runs first so the base class resets its own state before the fields are zeroed.
				super.clear();
				messageSeq_ = 0L;

				deviceId_ = 0L;

				sessionId_ = 0L;

				uid_ = 0L;

				protocolVersion_ = 0;

				destId_ = 0L;

				body_ = com.google.protobuf.ByteString.EMPTY;

				acceptedBodyFormat_ = 0;

				return this;
			}

			@Override
			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkRequest_descriptor;
			}

			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest getDefaultInstanceForType() {
				return org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest
						.getDefaultInstance();
			}

			/**
			 * No field is required, so isInitialized is always true and this never throws; in
			 * practice it does the same as buildPartial.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest build() {
				org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies each field by value; body is a ByteString, so the message and the builder can
			 * share it. Later builder edits change only the builder's fields.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest buildPartial() {
				org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest result = new org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest(
						this);
				result.messageSeq_ = messageSeq_;
				result.deviceId_ = deviceId_;
				result.sessionId_ = sessionId_;
				result.uid_ = uid_;
				result.protocolVersion_ = protocolVersion_;
				result.destId_ = destId_;
				result.body_ = body_;
				result.acceptedBodyFormat_ = acceptedBodyFormat_;
				// Lets the base class record that a message was produced, so later edits follow
				// its change-tracking rules.
				onBuilt();
				return result;
			}

			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clone() {
				// Clones through the base class; the casts on this and the following overrides
				// only narrow the return type for chaining.
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder) super
						.clone();
			}
			/**
			 * The reflective field methods go through the accessor table set up in the outer
			 * class, which maps each descriptor field to the named setter and getter.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setField(
					com.google.protobuf.Descriptors.FieldDescriptor field,
					Object value) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder) super
						.setField(field, value);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearField(
					com.google.protobuf.Descriptors.FieldDescriptor field) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder) super
						.clearField(field);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearOneof(
					com.google.protobuf.Descriptors.OneofDescriptor oneof) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder) super
						.clearOneof(oneof);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setRepeatedField(
					com.google.protobuf.Descriptors.FieldDescriptor field,
					int index, Object value) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder) super
						.setRepeatedField(field, index, value);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder addRepeatedField(
					com.google.protobuf.Descriptors.FieldDescriptor field,
					Object value) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder) super
						.addRepeatedField(field, value);
			}
			/**
			 * A message of the same type takes the typed path; any other message is merged by the
			 * base class through descriptors.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder mergeFrom(
					com.google.protobuf.Message other) {
				if (other instanceof org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest) {
					return mergeFrom((org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder mergeFrom(
					org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest other) {
				// The default instance holds only defaults, so merging it would change nothing.
				if (other == org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest
						.getDefaultInstance())
					return this;
				// Only non-default values overwrite. Merging {messageSeq = 0, uid = 9} into a
				// builder holding {messageSeq = 4, uid = 1} gives {messageSeq = 4, uid = 9}, so a
				// zero can never clear a value.
				if (other.getMessageSeq() != 0L) {
					setMessageSeq(other.getMessageSeq());
				}
				if (other.getDeviceId() != 0L) {
					setDeviceId(other.getDeviceId());
				}
				if (other.getSessionId() != 0L) {
					setSessionId(other.getSessionId());
				}
				if (other.getUid() != 0L) {
					setUid(other.getUid());
				}
				if (other.getProtocolVersion() != 0) {
					setProtocolVersion(other.getProtocolVersion());
				}
				if (other.getDestId() != 0L) {
					setDestId(other.getDestId());
				}
				// Compares against the shared EMPTY instance by reference before copying the body.
				if (other.getBody() != com.google.protobuf.ByteString.EMPTY) {
					setBody(other.getBody());
				}
				if (other.getAcceptedBodyFormat() != 0) {
					setAcceptedBodyFormat(other.getAcceptedBodyFormat());
				}
				// Called once after all copies, even if no field changed.
				onChanged();
				return this;
			}

			/**
			 * No field is required, so a builder is always ready to build.
			 */
			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a whole message from the stream and then merges its non-default fields into
			 * this builder.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					// On failure, takes the fields read before the error so that the finally block
					// can still merge them.
					parsedMessage = (org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest) e
							.getUnfinishedMessage();
					// Rethrows the underlying IOException if the failure was one, otherwise the
					// protobuf exception itself. Either way, this builder already holds the
					// partial fields when the caller sees the error.
					throw e.unwrapIOException();
				} finally {
					// parsedMessage stays null only if no partial message came back, and then
					// there is nothing to merge.
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Builder fields mirror the message fields and default to 0 until a setter or merge
			 * changes them.
			 */
			private long messageSeq_;
			/**
			 * <code>optional int64 messageSeq = 2;</code>
			 */
			public long getMessageSeq() {
				return messageSeq_;
			}
			/**
			 * <code>optional int64 messageSeq = 2;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setMessageSeq(long value) {

				// Any long is accepted, including 0, which writeTo will then leave out.
				messageSeq_ = value;
				// Each setter and clearer ends with this call, so a parent builder learns of the
				// change.
				onChanged();
				return this;
			}
			/**
			 * <code>optional int64 messageSeq = 2;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearMessageSeq() {

				// Clearing sets the field back to 0, which is the value writeTo treats as absent.
				messageSeq_ = 0L;
				onChanged();
				return this;
			}

			private long deviceId_;
			/**
			 * <code>optional int64 deviceId = 3;</code>
			 */
			public long getDeviceId() {
				return deviceId_;
			}
			/**
			 * <code>optional int64 deviceId = 3;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setDeviceId(long value) {

				deviceId_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>optional int64 deviceId = 3;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearDeviceId() {

				deviceId_ = 0L;
				onChanged();
				return this;
			}

			private long sessionId_;
			/**
			 * <code>optional int64 sessionId = 4;</code>
			 */
			public long getSessionId() {
				return sessionId_;
			}
			/**
			 * <code>optional int64 sessionId = 4;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setSessionId(long value) {

				sessionId_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>optional int64 sessionId = 4;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearSessionId() {

				sessionId_ = 0L;
				onChanged();
				return this;
			}

			private long uid_;
			/**
			 * <code>optional int64 uid = 5;</code>
			 */
			public long getUid() {
				return uid_;
			}
			/**
			 * <code>optional int64 uid = 5;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setUid(long value) {

				uid_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>optional int64 uid = 5;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearUid() {

				uid_ = 0L;
				onChanged();
				return this;
			}

			private int protocolVersion_;
			/**
			 * <pre>
			 * 协议版本号
			 * </pre>
			 *
			 * <code>optional int32 protocolVersion = 6;</code>
			 */
			public int getProtocolVersion() {
				return protocolVersion_;
			}
			/**
			 * <pre>
			 * 协议版本号
			 * </pre>
			 *
			 * <code>optional int32 protocolVersion = 6;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setProtocolVersion(int value) {

				protocolVersion_ = value;
				onChanged();
				return this;
			}
			/**
			 * <pre>
			 * 协议版本号
			 * </pre>
			 *
			 * <code>optional int32 protocolVersion = 6;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearProtocolVersion() {

				protocolVersion_ = 0;
				onChanged();
				return this;
			}

			private long destId_;
			/**
			 * <code>optional int64 destId = 7;</code>
			 */
			public long getDestId() {
				return destId_;
			}
			/**
			 * <code>optional int64 destId = 7;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setDestId(long value) {

				destId_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>optional int64 destId = 7;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearDestId() {

				destId_ = 0L;
				onChanged();
				return this;
			}

			/**
			 * Starts as EMPTY, so getBody never returns null even before setBody is called.
			 */
			private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
			/**
			 * <pre>
			 * 消息体内容
			 * </pre>
			 *
			 * <code>optional bytes body = 8;</code>
			 */
			public com.google.protobuf.ByteString getBody() {
				return body_;
			}
			/**
			 * <pre>
			 * 消息体内容
			 * </pre>
			 *
			 * <code>optional bytes body = 8;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setBody(com.google.protobuf.ByteString value) {
				// Nulls are rejected here so that writeTo and getSerializedSize can call isEmpty
				// on body without a check.
				if (value == null) {
					throw new NullPointerException();
				}

				body_ = value;
				onChanged();
				return this;
			}
			/**
			 * <pre>
			 * 消息体内容
			 * </pre>
			 *
			 * <code>optional bytes body = 8;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearBody() {

				// Resets to the default instance's body, which is the EMPTY set in its
				// constructor.
				body_ = getDefaultInstance().getBody();
				onChanged();
				return this;
			}

			private int acceptedBodyFormat_;
			/**
			 * <pre>
			 * 请求接收响应消息体格式
			 * </pre>
			 *
			 * <code>optional int32 acceptedBodyFormat = 9;</code>
			 */
			public int getAcceptedBodyFormat() {
				return acceptedBodyFormat_;
			}
			/**
			 * <pre>
			 * 请求接收响应消息体格式
			 * </pre>
			 *
			 * <code>optional int32 acceptedBodyFormat = 9;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setAcceptedBodyFormat(int value) {

				acceptedBodyFormat_ = value;
				onChanged();
				return this;
			}
			/**
			 * <pre>
			 * 请求接收响应消息体格式
			 * </pre>
			 *
			 * <code>optional int32 acceptedBodyFormat = 9;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder clearAcceptedBodyFormat() {

				acceptedBodyFormat_ = 0;
				onChanged();
				return this;
			}

			/**
			 * Ignores the given set: these builders keep no unknown fields.
			 */
			@Override
			public final org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder setUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				return this;
			}

			/**
			 * Unknown fields are dropped on merge as well, in line with the parser discarding tags
			 * it does not know.
			 */
			@Override
			public final org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest.Builder mergeUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				return this;
			}
		}

		/**
		 * Shared all-default request that newBuilder, toBuilder and getDefaultInstance all depend
		 * on. Because it is immutable, every caller can share it.
		 */
		private static final org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest DEFAULT_INSTANCE;
		static {
			// Built with the no-arg constructor, so every field is 0 or EMPTY.
			DEFAULT_INSTANCE = new org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest();
		}

		/**
		 * Callers can compare against this instance by reference to spot an untouched message, as
		 * the typed mergeFrom does.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Single stateless parser shared by every parseFrom overload and by Builder.mergeFrom.
		 */
		private static final com.google.protobuf.Parser<XLNetworkRequest> PARSER = new com.google.protobuf.AbstractParser<XLNetworkRequest>() {
			@Override
			public XLNetworkRequest parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				// All tag handling happens in the private parsing constructor, so adding a field
				// means adding a case there as well as a getter.
				return new XLNetworkRequest(input, extensionRegistry);
			}
		};

		/**
		 * Exposes the same PARSER for code that wants to parse without naming the class.
		 */
		public static com.google.protobuf.Parser<XLNetworkRequest> parser() {
			return PARSER;
		}

		@Override
		public com.google.protobuf.Parser<XLNetworkRequest> getParserForType() {
			return PARSER;
		}

		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Read-only view shared by the message and its builder, so code can read either one through
	 * the same getters.
	 */
	public interface XLNetworkRequestOrBuilder
			extends
			com.google.protobuf.MessageOrBuilder {

		/**
		 * <code>optional int64 messageSeq = 2;</code>
		 */
		long getMessageSeq();

		/**
		 * <code>optional int64 deviceId = 3;</code>
		 */
		long getDeviceId();

		/**
		 * <code>optional int64 sessionId = 4;</code>
		 */
		long getSessionId();

		/**
		 * <code>optional int64 uid = 5;</code>
		 */
		long getUid();

		/**
		 * <pre>
		 * 协议版本号
		 * </pre>
		 *
		 * <code>optional int32 protocolVersion = 6;</code>
		 */
		int getProtocolVersion();

		/**
		 * <code>optional int64 destId = 7;</code>
		 */
		long getDestId();

		/**
		 * <pre>
		 * 消息体内容
		 * </pre>
		 *
		 * <code>optional bytes body = 8;</code>
		 */
		com.google.protobuf.ByteString getBody();

		/**
		 * <pre>
		 * 请求接收响应消息体格式
		 * </pre>
		 *
		 * <code>optional int32 acceptedBodyFormat = 9;</code>
		 */
		int getAcceptedBodyFormat();
	}

	/**
	 * Counterpart of the request for replies: no sessionId or destId, and field 9 is read as
	 * bodyFormat. The parsing, sizing, equality and builder logic follow the same rules as the
	 * request.
	 */
	public static final class XLNetworkResponse extends
			com.google.protobuf.GeneratedMessageV3 implements
			XLNetworkResponseOrBuilder {
		// Use XLNetworkResponse.newBuilder() to construct.
		private XLNetworkResponse(
				com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}
		/**
		 * Sets all six fields to their wire defaults; used by DEFAULT_INSTANCE and as the starting
		 * state for parsing.
		 */
		private XLNetworkResponse() {
			messageSeq_ = 0L;
			deviceId_ = 0L;
			uid_ = 0L;
			protocolVersion_ = 0;
			body_ = com.google.protobuf.ByteString.EMPTY;
			bodyFormat_ = 0;
		}

		/**
		 * Always empty, because the parsing loop drops any tag it has no case for.
		 */
		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
			return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
		}
		/**
		 * Same loop as the request's. Tags 32 and 56, which the request reads as sessionId and
		 * destId, fall to the default branch here and are skipped.
		 */
		private XLNetworkResponse(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			this();
			boolean done = false;
			try {
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!input.skipField(tag)) {
							done = true;
						}
						break;
					}
					case 16: {

						messageSeq_ = input.readInt64();
						break;
					}
					case 24: {

						deviceId_ = input.readInt64();
						break;
					}
					// 40 is (5 << 3) | 0: field 5, uid. Field 4 has no case here, so numbers need
					// not be contiguous.
					case 40: {

						uid_ = input.readInt64();
						break;
					}
					case 48: {

						protocolVersion_ = input.readInt32();
						break;
					}
					case 66: {

						body_ = input.readBytes();
						break;
					}
					// Same tag 72 as acceptedBodyFormat in the request, so a request's field 9
					// would be read here as bodyFormat.
					case 72: {

						bodyFormat_ = input.readInt32();
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				// Hands the partly filled response to the caller through the exception so that a
				// builder can keep what was read.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new com.google.protobuf.InvalidProtocolBufferException(
						e).setUnfinishedMessage(this);
			} finally {
				makeExtensionsImmutable();
			}
		}

		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkResponse_descriptor;
		}

		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			// Accessor names come from the response list in the outer static block, which has six
			// entries against the request's eight.
			return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkResponse_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.class,
							org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder.class);
		}

		/**
		 * Shares numbers 2, 3, 5, 6, 8 and 9 with the request, so the two messages agree on the
		 * wire for those fields.
		 */
		public static final int MESSAGESEQ_FIELD_NUMBER = 2;
		private long messageSeq_;
		/**
		 * <code>optional int64 messageSeq = 2;</code>
		 */
		public long getMessageSeq() {
			return messageSeq_;
		}

		public static final int DEVICEID_FIELD_NUMBER = 3;
		private long deviceId_;
		/**
		 * <pre>
		 * 设备id
		 * </pre>
		 *
		 * <code>optional int64 deviceId = 3;</code>
		 */
		public long getDeviceId() {
			return deviceId_;
		}

		public static final int UID_FIELD_NUMBER = 5;
		private long uid_;
		/**
		 * <pre>
		 * 用户id
		 * </pre>
		 *
		 * <code>optional int64 uid = 5;</code>
		 */
		public long getUid() {
			return uid_;
		}

		public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
		private int protocolVersion_;
		/**
		 * <pre>
		 * 协议版本号
		 * </pre>
		 *
		 * <code>optional int32 protocolVersion = 6;</code>
		 */
		public int getProtocolVersion() {
			return protocolVersion_;
		}

		public static final int BODY_FIELD_NUMBER = 8;
		private com.google.protobuf.ByteString body_;
		/**
		 * <code>optional bytes body = 8;</code>
		 */
		public com.google.protobuf.ByteString getBody() {
			return body_;
		}

		public static final int BODYFORMAT_FIELD_NUMBER = 9;
		private int bodyFormat_;
		/**
		 * <code>optional int32 bodyFormat = 9;</code>
		 */
		public int getBodyFormat() {
			return bodyFormat_;
		}

		/**
		 * Same tri-state cache as the request: -1 not checked, then 1 because there are no
		 * required fields.
		 */
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes in field-number order and leaves out zeros and an empty body, so an all-default
		 * response serializes to zero bytes.
		 */
		@Override
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			if (messageSeq_ != 0L) {
				output.writeInt64(2, messageSeq_);
			}
			if (deviceId_ != 0L) {
				output.writeInt64(3, deviceId_);
			}
			if (uid_ != 0L) {
				output.writeInt64(5, uid_);
			}
			if (protocolVersion_ != 0) {
				output.writeInt32(6, protocolVersion_);
			}
			if (!body_.isEmpty()) {
				output.writeBytes(8, body_);
			}
			if (bodyFormat_ != 0) {
				output.writeInt32(9, bodyFormat_);
			}
		}

		/**
		 * Memoized like the request's size and kept in step with writeTo's skip rules; for
		 * example, uid = 300 alone costs 1 + 2 = 3 bytes.
		 */
		@Override
		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if (messageSeq_ != 0L) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(2, messageSeq_);
			}
			if (deviceId_ != 0L) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(3, deviceId_);
			}
			if (uid_ != 0L) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt64Size(5, uid_);
			}
			if (protocolVersion_ != 0) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(6, protocolVersion_);
			}
			if (!body_.isEmpty()) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(8, body_);
			}
			if (bodyFormat_ != 0) {
				size += com.google.protobuf.CodedOutputStream
						.computeInt32Size(9, bodyFormat_);
			}
			memoizedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		/**
		 * Compares the six response fields directly; any other type is left to the base class.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse)) {
				return super.equals(obj);
			}
			org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse other = (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse) obj;

			boolean result = true;
			result = result
					&& (getMessageSeq() == other.getMessageSeq());
			result = result && (getDeviceId() == other.getDeviceId());
			result = result && (getUid() == other.getUid());
			result = result
					&& (getProtocolVersion() == other.getProtocolVersion());
			result = result && getBody().equals(other.getBody());
			result = result
					&& (getBodyFormat() == other.getBodyFormat());
			return result;
		}

		/**
		 * Same mixing scheme as the request; because the descriptor hash is mixed in first, a
		 * request and a response with the same values still hash differently.
		 */
		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			hash = (37 * hash) + MESSAGESEQ_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getMessageSeq());
			hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getDeviceId());
			hash = (37 * hash) + UID_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.Internal
					.hashLong(getUid());
			hash = (37 * hash) + PROTOCOLVERSION_FIELD_NUMBER;
			hash = (53 * hash) + getProtocolVersion();
			hash = (37 * hash) + BODY_FIELD_NUMBER;
			hash = (53 * hash) + getBody().hashCode();
			hash = (37 * hash) + BODYFORMAT_FIELD_NUMBER;
			hash = (53 * hash) + getBodyFormat();
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * Byte-source parsing goes straight to PARSER and reports bad input as
		 * InvalidProtocolBufferException.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				java.nio.ByteBuffer data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				java.nio.ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		/**
		 * Stream overloads unwrap parser failures back into IOException through
		 * parseWithIOException.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				java.io.InputStream input) throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input, extensionRegistry);
		}
		/**
		 * Expects a varint length before the message bytes; this is the form to use when several
		 * responses share one stream.
		 */
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseDelimitedFrom(
				java.io.InputStream input) throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input,
							extensionRegistry);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				com.google.protobuf.CodedInputStream input) throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input);
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageV3.parseWithIOException(
					PARSER, input, extensionRegistry);
		}

		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder newBuilderForType() {
			return newBuilder();
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder newBuilder() {
			// The default instance's toBuilder returns a brand-new empty builder without merging.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder newBuilder(
				org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse prototype) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder toBuilder() {
			// Non-default instances are copied into the new builder through the typed mergeFrom,
			// which skips zero fields; the zeros already in a fresh builder make the result match.
			return this == DEFAULT_INSTANCE
					? new org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder()
					: new org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder().mergeFrom(this);
		}

		/**
		 * Builder bound to a parent so that its changes reach the enclosing builder.
		 */
		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder newBuilderForType(
				com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
			org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder builder = new org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder(
					parent);
			return builder;
		}
		/**
		 *  Protobuf type {@code XLNetworkResponse}
		 */
		public static final class Builder
				extends
				com.google.protobuf.GeneratedMessageV3.Builder<org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder>
				implements
				org.telegram.xlnet.XLNetworkMessage.XLNetworkResponseOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkResponse_descriptor;
			}
			@Override
			public FieldAccessorTable internalGetFieldAccessorTable() {
				return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkResponse_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.class,
								org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder.class);
			}

			// Construct using org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
				// Stores the parent for onChanged to notify.
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * No nested message fields exist, so there are no child builders to create.
			 */
			private void maybeForceBuilderInitialization() {
			}
			/**
			 * Resets base state first, then each of the six fields to the same defaults as the
			 * no-arg constructor.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clear() {
				super.clear();
				messageSeq_ = 0L;

				deviceId_ = 0L;

				uid_ = 0L;

				protocolVersion_ = 0;

				body_ = com.google.protobuf.ByteString.EMPTY;

				bodyFormat_ = 0;

				return this;
			}

			@Override
			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return org.telegram.xlnet.XLNetworkMessage.internal_static_XLNetworkResponse_descriptor;
			}

			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse getDefaultInstanceForType() {
				return org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse
						.getDefaultInstance();
			}

			/**
			 * isInitialized is always true, so this returns the buildPartial result without
			 * throwing.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse build() {
				org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies each field into a new response; a shared body reference is fine because
			 * ByteString values do not change.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse buildPartial() {
				org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse result = new org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse(
						this);
				result.messageSeq_ = messageSeq_;
				result.deviceId_ = deviceId_;
				result.uid_ = uid_;
				result.protocolVersion_ = protocolVersion_;
				result.body_ = body_;
				result.bodyFormat_ = bodyFormat_;
				onBuilt();
				return result;
			}

			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clone() {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder) super
						.clone();
			}
			/**
			 * Reflective setters dispatch through the response accessor table, so the names listed
			 * in the outer static block must match these builder methods.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setField(
					com.google.protobuf.Descriptors.FieldDescriptor field,
					Object value) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder) super
						.setField(field, value);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearField(
					com.google.protobuf.Descriptors.FieldDescriptor field) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder) super
						.clearField(field);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearOneof(
					com.google.protobuf.Descriptors.OneofDescriptor oneof) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder) super
						.clearOneof(oneof);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setRepeatedField(
					com.google.protobuf.Descriptors.FieldDescriptor field,
					int index, Object value) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder) super
						.setRepeatedField(field, index, value);
			}
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder addRepeatedField(
					com.google.protobuf.Descriptors.FieldDescriptor field,
					Object value) {
				return (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder) super
						.addRepeatedField(field, value);
			}
			/**
			 * Routes same-type messages to the field-by-field merge and leaves other types to the
			 * base class.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder mergeFrom(
					com.google.protobuf.Message other) {
				if (other instanceof org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse) {
					return mergeFrom((org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder mergeFrom(
					org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse other) {
				// Nothing to copy from the shared default instance.
				if (other == org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse
						.getDefaultInstance())
					return this;
				// Non-zero values win and zeros are ignored, so merging {uid = 0} into a builder
				// with uid = 3 leaves uid at 3.
				if (other.getMessageSeq() != 0L) {
					setMessageSeq(other.getMessageSeq());
				}
				if (other.getDeviceId() != 0L) {
					setDeviceId(other.getDeviceId());
				}
				if (other.getUid() != 0L) {
					setUid(other.getUid());
				}
				if (other.getProtocolVersion() != 0) {
					setProtocolVersion(other.getProtocolVersion());
				}
				// The body is copied unless it is the shared EMPTY instance.
				if (other.getBody() != com.google.protobuf.ByteString.EMPTY) {
					setBody(other.getBody());
				}
				if (other.getBodyFormat() != 0) {
					setBodyFormat(other.getBodyFormat());
				}
				// One notification after all copies, whether or not anything changed.
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a full response and merges its non-default fields; on error the partial
			 * result is merged before the exception reaches the caller.
			 */
			@Override
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					parsedMessage = (org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse) e
							.getUnfinishedMessage();
					// A plain I/O failure comes back out as its original IOException, not the
					// wrapper.
					throw e.unwrapIOException();
				} finally {
					// Runs on success and on failure, so the builder may hold some fields even
					// after an exception.
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Starts at 0, which writeTo treats as unset.
			 */
			private long messageSeq_;
			/**
			 * <code>optional int64 messageSeq = 2;</code>
			 */
			public long getMessageSeq() {
				return messageSeq_;
			}
			/**
			 * <code>optional int64 messageSeq = 2;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setMessageSeq(long value) {

				messageSeq_ = value;
				// Notifies any parent builder after each change.
				onChanged();
				return this;
			}
			/**
			 * <code>optional int64 messageSeq = 2;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearMessageSeq() {

				messageSeq_ = 0L;
				onChanged();
				return this;
			}

			private long deviceId_;
			/**
			 * <pre>
			 * 设备id
			 * </pre>
			 *
			 * <code>optional int64 deviceId = 3;</code>
			 */
			public long getDeviceId() {
				return deviceId_;
			}
			/**
			 * <pre>
			 * 设备id
			 * </pre>
			 *
			 * <code>optional int64 deviceId = 3;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setDeviceId(long value) {

				deviceId_ = value;
				onChanged();
				return this;
			}
			/**
			 * <pre>
			 * 设备id
			 * </pre>
			 *
			 * <code>optional int64 deviceId = 3;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearDeviceId() {

				deviceId_ = 0L;
				onChanged();
				return this;
			}

			private long uid_;
			/**
			 * <pre>
			 * 用户id
			 * </pre>
			 *
			 * <code>optional int64 uid = 5;</code>
			 */
			public long getUid() {
				return uid_;
			}
			/**
			 * <pre>
			 * 用户id
			 * </pre>
			 *
			 * <code>optional int64 uid = 5;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setUid(long value) {

				uid_ = value;
				onChanged();
				return this;
			}
			/**
			 * <pre>
			 * 用户id
			 * </pre>
			 *
			 * <code>optional int64 uid = 5;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearUid() {

				uid_ = 0L;
				onChanged();
				return this;
			}

			private int protocolVersion_;
			/**
			 * <pre>
			 * 协议版本号
			 * </pre>
			 *
			 * <code>optional int32 protocolVersion = 6;</code>
			 */
			public int getProtocolVersion() {
				return protocolVersion_;
			}
			/**
			 * <pre>
			 * 协议版本号
			 * </pre>
			 *
			 * <code>optional int32 protocolVersion = 6;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setProtocolVersion(int value) {

				protocolVersion_ = value;
				onChanged();
				return this;
			}
			/**
			 * <pre>
			 * 协议版本号
			 * </pre>
			 *
			 * <code>optional int32 protocolVersion = 6;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearProtocolVersion() {

				protocolVersion_ = 0;
				onChanged();
				return this;
			}

			/**
			 * Defaults to EMPTY so the builder can build without a body ever being set.
			 */
			private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
			/**
			 * <code>optional bytes body = 8;</code>
			 */
			public com.google.protobuf.ByteString getBody() {
				return body_;
			}
			/**
			 * <code>optional bytes body = 8;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setBody(com.google.protobuf.ByteString value) {
				// Refuses null so that a built response's body always supports isEmpty and equals.
				if (value == null) {
					throw new NullPointerException();
				}

				body_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>optional bytes body = 8;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearBody() {

				// Goes back to the default instance's EMPTY body.
				body_ = getDefaultInstance().getBody();
				onChanged();
				return this;
			}

			/**
			 * Field 9 of the response, with the same wire slot and width as acceptedBodyFormat in
			 * the request.
			 */
			private int bodyFormat_;
			/**
			 * <code>optional int32 bodyFormat = 9;</code>
			 */
			public int getBodyFormat() {
				return bodyFormat_;
			}
			/**
			 * <code>optional int32 bodyFormat = 9;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setBodyFormat(int value) {

				// Any int is accepted; 0 means it is not sent.
				bodyFormat_ = value;
				onChanged();
				return this;
			}
			/**
			 * <code>optional int32 bodyFormat = 9;</code>
			 */
			public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder clearBodyFormat() {

				bodyFormat_ = 0;
				onChanged();
				return this;
			}

			/**
			 * Discards the supplied unknown fields, in line with getUnknownFields always being
			 * empty.
			 */
			@Override
			public final org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder setUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				return this;
			}

			/**
			 * Merged unknown fields are dropped too.
			 */
			@Override
			public final org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse.Builder mergeUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				return this;
			}
		}

		/**
		 * All-default response shared by newBuilder, toBuilder and the merge shortcut.
		 */
		private static final org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse DEFAULT_INSTANCE;
		static {
			// Created once during class initialisation with the no-arg constructor.
			DEFAULT_INSTANCE = new org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse();
		}

		public static org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Stateless parser reused by every response parse path.
		 */
		private static final com.google.protobuf.Parser<XLNetworkResponse> PARSER = new com.google.protobuf.AbstractParser<XLNetworkResponse>() {
			@Override
			public XLNetworkResponse parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				// All tag decoding lives in the private parsing constructor.
				return new XLNetworkResponse(input, extensionRegistry);
			}
		};

		public static com.google.protobuf.Parser<XLNetworkResponse> parser() {
			return PARSER;
		}

		@Override
		public com.google.protobuf.Parser<XLNetworkResponse> getParserForType() {
			return PARSER;
		}

		@Override
		public org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Getter contract shared by the response and its builder; it has no sessionId or destId, and
	 * bodyFormat stands in for acceptedBodyFormat.
	 */
	public interface XLNetworkResponseOrBuilder extends
			com.google.protobuf.MessageOrBuilder {

		/**
		 * <code>optional int64 messageSeq = 2;</code>
		 */
		long getMessageSeq();

		/**
		 * <pre>
		 * 设备id
		 * </pre>
		 *
		 * <code>optional int64 deviceId = 3;</code>
		 */
		long getDeviceId();

		/**
		 * <pre>
		 * 用户id
		 * </pre>
		 *
		 * <code>optional int64 uid = 5;</code>
		 */
		long getUid();

		/**
		 * <pre>
		 * 协议版本号
		 * </pre>
		 *
		 * <code>optional int32 protocolVersion = 6;</code>
		 */
		int getProtocolVersion();

		/**
		 * <code>optional bytes body = 8;</code>
		 */
		com.google.protobuf.ByteString getBody();

		/**
		 * <code>optional int32 bodyFormat = 9;</code>
		 */
		int getBodyFormat();
	}

	/**
	 * Filled once by the static block below; every getDescriptor and accessor-table call in the
	 * nested classes reads these.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor internal_static_XLNetworkRequest_descriptor;
	private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_XLNetworkRequest_fieldAccessorTable;
	private static final com.google.protobuf.Descriptors.Descriptor internal_static_XLNetworkResponse_descriptor;
	private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_XLNetworkResponse_fieldAccessorTable;

	/**
	 * Valid only after the static block has run, which happens before any nested class can use the
	 * outer statics.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
	/**
	 * Left non-final because it is assigned from inside the assigner callback and not directly in
	 * the static block.
	 */
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file definition kept as split string literals and concatenated; the library
		// parses it, and nothing else here reads its bytes.
		java.lang.String[] descriptorData = { "\n\033xlrpc.network.message.proto\"\253\001\n\020XLNetworkRequest"
				+ "\022\022\n\nmessageSeq\030\002 \001(\003\022\020\n\010deviceId\030\003 \001(\003\022\021\n\tsess"
				+ "ionId\030\004 \001(\003\022\013\n\003uid\030\005 \001(\003\022\027\n\017protocolVersion\030"
				+ "\006 \001(\005\022\016\n\006destId\030\007 \001(\003\022\014\n\004body\030\010 \001(\014\022\032\n\022acce"
				+ "ptedBodyFormat\030\t \001(\005\"\201\001\n\021XLNetworkRespons"
				+ "e\022\022\n\nmessageSeq\030\002 \001(\003\022\020\n\010deviceId\030\003 \001(\003\022\013\n"
				+ "\003uid\030\005 \001(\003\022\027\n\017protocolVersion\030\006 \001(\005\022\014\n\004bod"
				+ "y\030\010 \001(\014\022\022\n\nbodyFormat\030\t \001(\005B&\n\022org.telegra"
				+ "m.xlnetB\020XLNetworkMessageb\006proto3" };
		// The library hands the built descriptor back through this callback, not as a return
		// value.
		com.google.protobuf.Descriptors.FileDescriptor.
			InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.
				FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
				// Must be stored before getDescriptor is called below, since the lookups that
				// follow read this field.
				descriptor = root;
				// Returning null tells the library there is no extension registry to apply to this
				// file.
				return null;
			}
		};
		// Builds the file descriptor from the serialized data with an empty dependency list and
		// calls the assigner once it is built.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
			new com.google.protobuf.Descriptors.FileDescriptor[] {
		}, assigner);
		// Message types are indexed in declaration order; the code takes index 0 for the request
		// and index 1 for the response.
		internal_static_XLNetworkRequest_descriptor =
			getDescriptor().getMessageTypes().get(0);
		// The camel-case names are matched reflectively against get and set methods, so they must
		// keep both the spelling and the field order of the request's accessors.
		internal_static_XLNetworkRequest_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_XLNetworkRequest_descriptor,
				new java.lang.String[] { "MessageSeq", "DeviceId", "SessionId", "Uid", "ProtocolVersion", "DestId", "Body", "AcceptedBodyFormat", });
		internal_static_XLNetworkResponse_descriptor =
			getDescriptor().getMessageTypes().get(1);
		// Six names for the response, which must match its getters, including BodyFormat for
		// getBodyFormat.
		internal_static_XLNetworkResponse_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_XLNetworkResponse_descriptor,
				new java.lang.String[] { "MessageSeq", "DeviceId", "Uid", "ProtocolVersion", "Body", "BodyFormat", });
	}
}
