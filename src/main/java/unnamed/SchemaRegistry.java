/*
 * Returns the schema for a message class, building it at most once per class and caching it in a
 * concurrent map. Only subclasses of GeneratedMessageBase are supported; for other classes, or
 * when the default instance's info cannot be read, a failure is reported and null is returned.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
	public static final SchemaRegistry INSTANCE = new SchemaRegistry();
	public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();

	public final MessageSchema getSchema(Class messageClass) {
		ConcurrentHashMap cache = this.schemaCache;
		Object cached = cache.get(messageClass);
		if (cached == null) {
			UnknownFieldsSchema unknownFields = SchemaUtils.UNKNOWN_FIELDS;
			if (!GeneratedMessageBase.class.isAssignableFrom(messageClass)) {
				int level = RuntimeFlags.level;
			}
			int level = RuntimeFlags.level;
			boolean generated = GeneratedMessageBase.class.isAssignableFrom(messageClass);
			ExtensionHandler noExtensions = null;
			if (generated) {
				RawSchemaInfo info;
				try {
					info = (RawSchemaInfo) GeneratedMessageBase.defaultInstanceOf(messageClass.asSubclass(GeneratedMessageBase.class)).dynamicMethod(3);
				} catch (Exception e) {
					ErrorUtils.reportFailure("Unable to get message info for ".concat(messageClass.getName()), e);
					return null;
				}
				MessageSchema messageSchema;
				// When bit 2 is set in the info flags, a MessageSetHandler is built around the
				// default instance. Otherwise the factory is used, with the lite extension handler
				// unless getSyntax() returns 2, in which case no extensions are passed.
				if ((2 & info.flags) == 2) {
					UnknownFieldsSchema fieldsSchema = SchemaUtils.UNKNOWN_FIELDS;
					GeneratedMessageBase defaultInstance = info.defaultInstance;
					messageSchema = new MessageSetHandler(fieldsSchema, defaultInstance);
				} else {
					messageSchema = MessageSchemaFactory.newSchema(info, SchemaUtils.UNKNOWN_FIELDS, info.getSyntax() - 1 != 1 ? LiteExtensionHandler.INSTANCE : noExtensions);
				}
				// putIfAbsent lets concurrent callers that built the same schema agree on the
				// first one stored, so each class maps to a single instance.
				MessageSchema existing = (MessageSchema) cache.putIfAbsent(messageClass, messageSchema);
				if (existing != null) {
					return existing;
				}
				return messageSchema;
			}
			ErrorUtils.reportUnsupported("Unsupported message type: ".concat(messageClass.getName()));
			return null;
		}
		return (MessageSchema) cached;
	}
}
