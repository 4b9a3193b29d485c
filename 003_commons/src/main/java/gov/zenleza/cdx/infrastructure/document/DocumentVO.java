/*
 * Mutable holder for one document as it moves between request handling and storage.
 * CompressionManager swaps the data between plain and deflated bytes and flips isCompressed to
 * match, so the flag and the bytes must always change together.
 */
package gov.zenleza.cdx.infrastructure.document;

import java.io.Serializable;

/**
 * One document: its name, type and content. isCompressed is 1 while the data
 * holds CompressionManager's deflated form.
 */
public class DocumentVO implements Serializable {

	private String documentName;

	private DocumentType documentType;

	private byte[] data;

	/**
	 * Starts at 0, so a new document counts as plain.
	 */
	private int isCompressed = 0;

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public DocumentType getDocumentType() {
		return documentType;
	}

	public void setDocumentType(DocumentType documentType) {
		this.documentType = documentType;
	}

	/**
	 * Returns the array itself, not a copy, so writing into it changes this document.
	 */
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getIsCompressed() {
		return isCompressed;
	}

	public void setIsCompressed(int isCompressed) {
		this.isCompressed = isCompressed;
	}
}
