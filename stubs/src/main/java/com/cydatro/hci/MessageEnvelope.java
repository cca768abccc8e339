/*
 * Stand-in for the maker's HCI library: a message (header and body) exchanged with a server.
 * marshal writes it as readable XML: every operation and result with its fields, passwords
 * masked.
 */
package com.cydatro.hci;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessageEnvelope implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final int MAX_DEPTH = 10;

	private MessageHeader header;
	private MessageBody body;

	public MessageHeader getHeader() {
		return header;
	}

	public void setHeader(MessageHeader header) {
		this.header = header;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setBody(MessageBody body) {
		this.body = body;
	}

	public void marshal(XMLOutputterWriter writer) {
		writer.startElement("envelope");
		if (header != null) {
			writer.startElement("header");
			writer.textElement("transactionMode", String.valueOf(header.getTransactionMode()));
			MessageOriginator originator = header.getOriginator();
			if (originator != null) {
				writer.startElement("originator");
				writer.textElement("name", originator.getName());
				writer.textElement("password", originator.getAuthentication() == null ? null : "****");
				writer.endElement("originator");
			}
			writer.endElement("header");
		}
		if (body != null) {
			writer.startElement("body");
			for (Operation operation : body.getOperations()) {
				writeValue(writer, elementName(operation), operation, 0);
			}
			for (OperationResult result : body.getResults()) {
				writeValue(writer, elementName(result), result, 0);
			}
			writer.endElement("body");
		}
		writer.endElement("envelope");
	}

	private static String elementName(Object value) {
		String name = value == null ? "" : value.getClass().getSimpleName();
		return name.isEmpty() ? "object" : name;
	}

	private static boolean isPlain(Object value) {
		return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
				|| value instanceof Character || value instanceof Enum;
	}

	private static void writeValue(XMLOutputterWriter writer, String name, Object value, int depth) {
		if (value == null || isPlain(value)) {
			writer.textElement(name, value == null ? null : value.toString());
		}
		else if (value instanceof Date) {
			writer.textElement(name, XMLUtils.formatDateTime((Date) value));
		}
		else if (value instanceof Map) {
			writer.startElement(name);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				writeValue(writer, String.valueOf(entry.getKey()), entry.getValue(), depth + 1);
			}
			writer.endElement(name);
		}
		else if (value instanceof Collection || value.getClass().isArray()) {
			writer.startElement(name);
			for (Object item : items(value)) {
				writeValue(writer, item == null || isPlain(item) ? "item" : elementName(item), item, depth + 1);
			}
			writer.endElement(name);
		}
		else if (depth >= MAX_DEPTH || isJavaClass(value.getClass()) && !(value instanceof Throwable)) {
			writer.textElement(name, value.toString());
		}
		else {
			writer.startElement(name);
			if (value instanceof Throwable) {
				writer.textElement("message", ((Throwable) value).getMessage());
			}
			for (Field field : fields(value.getClass())) {
				try {
					field.setAccessible(true);
					Object fieldValue = field.get(value);
					if (fieldValue != null && field.getName().toLowerCase(Locale.ROOT).contains("password")) {
						writer.textElement(field.getName(), "****");
					}
					else {
						writeValue(writer, field.getName(), fieldValue, depth + 1);
					}
				}
				catch (ReflectiveOperationException | RuntimeException e) {
					writer.textElement(field.getName(), "?");
				}
			}
			writer.endElement(name);
		}
	}

	private static List<?> items(Object value) {
		if (value instanceof Collection) {
			return new ArrayList<Object>((Collection<?>) value);
		}
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < Array.getLength(value); i++) {
			items.add(Array.get(value, i));
		}
		return items;
	}

	private static boolean isJavaClass(Class<?> c) {
		return c.getName().startsWith("java.") || c.getName().startsWith("javax.");
	}

	/** The instance fields of the class and of its non-JDK superclasses, the topmost first. */
	private static List<Field> fields(Class<?> c) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> k = c; k != null && !isJavaClass(k); k = k.getSuperclass()) {
			classes.add(k);
		}
		Collections.reverse(classes);
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> k : classes) {
			for (Field field : k.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
