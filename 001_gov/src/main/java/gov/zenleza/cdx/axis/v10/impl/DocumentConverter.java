package gov.zenleza.cdx.axis.v10.impl;

import gov.zenleza.cdx.axis.v10.vo.NodeDocument;
import gov.zenleza.cdx.infrastructure.document.DataFlowType;
import gov.zenleza.cdx.infrastructure.document.DocumentList;
import gov.zenleza.cdx.infrastructure.document.DocumentType;
import gov.zenleza.cdx.infrastructure.document.DocumentVO;

import java.util.Iterator;

/**
 * Converts between the node protocol's documents and the server's DocumentList.
 */
public class DocumentConverter {

    /**
     * The list holds one DocumentVO per document, in order, and the dataflow type of the given id
     * (null when that dataflow isn't configured). A document type that DocumentType doesn't know
     * becomes null. A null array gives an empty list.
     */
    public static DocumentList CdxToDocumentList(NodeDocument[] documents, String dataflow) {
        DocumentList documentList = new DocumentList();
        documentList.setDataFlowType(DataFlowType.getDataFlowTypeById(dataflow));
        for (int i = 0; documents != null && i < documents.length; i++) {
            DocumentVO document = new DocumentVO();
            document.setDocumentName(documents[i].getName());
            document.setDocumentType(DocumentType.fromString(documents[i].getType()));
            document.setData(documents[i].obtainContentBytes());
            documentList.addDocument(document);
        }
        return documentList;
    }

    /**
     * One NodeDocument per DocumentVO; mode is passed to NodeDocument.putContent (1 sends the
     * content as an attachment).
     */
    public static NodeDocument[] DocumentListToCdx(DocumentList documentList, int mode) {
        NodeDocument[] documents = new NodeDocument[documentList.getDocuments().size()];
        int i = 0;
        for (Iterator it = documentList.getDocuments().iterator(); it.hasNext(); i++) {
            DocumentVO document = (DocumentVO) it.next();
            documents[i] = new NodeDocument();
            documents[i].setName(document.getDocumentName());
            if (document.getDocumentType() != null) {
                documents[i].setType(document.getDocumentType().toString());
            }
            documents[i].putContent(document.getData(), mode);
        }
        return documents;
    }
}
