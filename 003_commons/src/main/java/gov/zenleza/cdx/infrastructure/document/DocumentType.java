package gov.zenleza.cdx.infrastructure.document;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Type of a document's content, named as in the node protocol's document type element.
 */
public class DocumentType implements Serializable {

	private String id;

	private static HashMap table = new HashMap();

	public static final DocumentType XML = new DocumentType("XML");

	public static final DocumentType FLAT = new DocumentType("FLAT");

	public static final DocumentType BIN = new DocumentType("BIN");

	public static final DocumentType ZIP = new DocumentType("ZIP");

	public static final DocumentType OTHER = new DocumentType("OTHER");

	private DocumentType(String anID) {
		id = anID;
		table.put(anID, this);
	}

	/**
	 * Matches the name ignoring case; null for an unknown type.
	 */
	public static DocumentType fromString(String value) {
		return (value == null) ? null : (DocumentType) table.get(value.trim().toUpperCase());
	}

	public String toString() {
		return id;
	}
}
